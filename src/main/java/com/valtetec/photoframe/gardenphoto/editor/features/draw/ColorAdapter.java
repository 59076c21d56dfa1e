/*
 * Turns the colour strings of a string-array resource into round dots in a RecyclerView and
 * reports a chosen colour to a BrushColorListener. A tap goes through setSelectedColorIndex, which
 * stores the index and sends that colour's string to the listener; notifyDataSetChanged then
 * rebinds every row so the new pick is drawn full size and the old one shrinks back. The selected
 * index is the only state that binding and clicks share.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;

import java.util.Arrays;
import java.util.List;

/**
 * A row of colour dots from the androidcolors array. The chosen dot is drawn full size, the others
 * smaller.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private final List<String> colors;
    private final BrushColorListener brushColorListener;
    /**
     * -1 matches no position, so until a tap or a setSelectedColorIndex call every dot is drawn at
     * 0.7 scale.
     */
    private int selectedColorIndex = -1;

    public ColorAdapter(Context context, BrushColorListener brushColorListener) {
        // Every bind passes these strings to Color.parseColor, so each entry must parse; the
        // array's order is the row order.
        this.colors = Arrays.asList(context.getResources().getStringArray(R.array.androidcolors));
        this.brushColorListener = brushColorListener;
    }

    /**
     * Also passes the colour on, so what is marked is what gets painted.
     */
    public void setSelectedColorIndex(int selectedColorIndex) {
        this.selectedColorIndex = selectedColorIndex;
        brushColorListener.onColorChanged(colors.get(selectedColorIndex));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor(colors.get(position)));
        holder.color.setBackground(dot);
        // Only the row whose position equals the stored index stays at scale 1; every other row is
        // drawn at 70 percent.
        float scale = position == selectedColorIndex ? 1f : 0.7f;
        holder.color.setScaleX(scale);
        holder.color.setScaleY(scale);
        holder.itemView.setOnClickListener(v -> {
            // The lambda reads the holder's position when the tap happens rather than capturing
            // the bound position, because a recycled holder may since have been rebound to another
            // row.
            setSelectedColorIndex(holder.getAdapterPosition());
            // Everything is rebound because two rows change scale: the one just chosen and the one
            // chosen before it.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View color;

        ViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.color);
        }
    }
}
