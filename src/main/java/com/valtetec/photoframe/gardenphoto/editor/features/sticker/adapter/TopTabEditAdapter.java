/*
 * Binds one icon per tab from a fixed table and fades every tab but the one RecyclerTabLayout
 * marks as current, which it sets and then refreshes through notifyDataSetChanged as the pager
 * scrolls. A tap only moves the pager; the pager's page listener then updates the mark.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * The sticker pages' tabs, one icon each, in the pager's page order: emoji, tattoo, diadem, other.
 * The tab of the current page is opaque, the others faded.
 */
public class TopTabEditAdapter extends RecyclerTabLayout.Adapter<TopTabEditAdapter.ViewHolder> {
    /**
     * The tab count is this table's length, so a new page needs an icon added here at its page
     * index.
     */
    private static final int[] ICONS = {R.drawable.emoij, R.drawable.tatoo, R.drawable.diadem, R.drawable.other};
    public TopTabEditAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.image.setImageResource(ICONS[position]);
        // Full opacity for the current tab, half for the rest.
        holder.image.setAlpha(position == getCurrentIndicatorPosition() ? 1f : 0.5f);
        // The adapter position is read at tap time, so a rebound holder switches to the page it
        // shows now.
        holder.itemView.setOnClickListener(v -> getViewPager().setCurrentItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ICONS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
