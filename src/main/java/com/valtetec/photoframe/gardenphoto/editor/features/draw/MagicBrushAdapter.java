/*
 * Shows the magic brush models in a RecyclerView by their main icons and passes the tapped model
 * to a BrushMagicListener. The models come from the static lstDrawBitmapModel, so other code can
 * build the same set. Selection is a single index: binding compares each row against it to set the
 * scale, and a tap stores the new index, notifies the listener and rebinds every row.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.DrawBitmapModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The magic brushes, each shown by its icon. The chosen one is drawn full size, the others smaller.
 */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.ViewHolder> {
    private final List<DrawBitmapModel> lstDrawBitmapModel;
    private final BrushMagicListener brushMagicListener;
    /**
     * Starts at 0, so the first brush is drawn full size before any tap, although the listener has
     * not been told about it.
     */
    private int selectedColorIndex;

    public MagicBrushAdapter(Context context, BrushMagicListener brushMagicListener) {
        // The adapter keeps its own list, so the models it hands to the listener are not shared
        // with any other call to lstDrawBitmapModel.
        this.lstDrawBitmapModel = lstDrawBitmapModel(context);
        this.brushMagicListener = brushMagicListener;
    }

    /**
     * A new list each call; the images of a model are decoded when it first paints.
     */
    public static List<DrawBitmapModel> lstDrawBitmapModel(Context context) {
        List<DrawBitmapModel> list = new ArrayList<>();
        // Each model pairs the icon shown in the row with the drawables it paints with; here the
        // icon is one resource and the brush images are five others.
        list.add(new DrawBitmapModel(R.drawable.b1_icon, Arrays.asList(R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5)));
        list.add(new DrawBitmapModel(R.drawable.f1_icon, Arrays.asList(R.drawable.f1, R.drawable.f3, R.drawable.f5)));
        list.add(new DrawBitmapModel(R.drawable.s1_icon, Arrays.asList(R.drawable.s1, R.drawable.s17, R.drawable.s21)));
        // For this model the icon resource is also the first of its brush images.
        list.add(new DrawBitmapModel(R.drawable.magic21, Arrays.asList(R.drawable.magic21, R.drawable.magic22, R.drawable.magic23, R.drawable.magic24)));
        return list;
    }

    /**
     * Only stores the index; it neither calls the listener nor rebinds any row, so the rows keep
     * their old scale until the next rebind.
     */
    public void setSelectedColorIndex(int selectedColorIndex) {
        this.selectedColorIndex = selectedColorIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.magic_brush_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.magicBrush.setImageResource(lstDrawBitmapModel.get(position).getMainIcon());
        // The chosen brush stays full size and the others are drawn at 70 percent.
        float scale = position == selectedColorIndex ? 1f : 0.7f;
        holder.magicBrush.setScaleX(scale);
        holder.magicBrush.setScaleY(scale);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so a recycled holder reports the row it
            // currently shows.
            selectedColorIndex = holder.getAdapterPosition();
            brushMagicListener.onMagicChanged(lstDrawBitmapModel.get(selectedColorIndex));
            // Rebinds every row so both the previous and the new choice get their new scale.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return lstDrawBitmapModel.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView magicBrush;

        ViewHolder(View itemView) {
            super(itemView);
            magicBrush = itemView.findViewById(R.id.magicBrush);
        }
    }
}
