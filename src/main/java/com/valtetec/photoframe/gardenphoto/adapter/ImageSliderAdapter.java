/*
 * Binds a list of drawable resource ids to ImageView pages and passes taps to the listener with
 * the page index. Each bind sets the image and a new click listener. The position is read from the
 * holder when the tap happens, not taken from the bind argument.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;

import java.util.List;

/**
 * Pages of the home screen's banner (a ViewPager2), one drawable each; a tap reports the page.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder> {
    private final Context context;
    /**
     * Drawable resource ids; the page count is the size of this list.
     */
    private final List<Integer> images;
    /**
     * Called for every tap on a live page, so it must not be null.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ImageSliderAdapter(Context context, List<Integer> images, OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.slider_item, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // The id goes straight to setImageResource; no loading or scaling happens here.
        holder.imageView.setImageResource(images.get(position));
        holder.imageView.setOnClickListener(v -> {
            // The position passed to onBindViewHolder can be out of date if the list changed after
            // binding, so the current one is read here.
            int page = holder.getAdapterPosition();
            // A holder being removed, or a list in mid-update, gives NO_POSITION; such taps are
            // dropped.
            if (page != RecyclerView.NO_POSITION) {
                listener.onItemClick(page);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout's root is the ImageView itself.
            imageView = (ImageView) itemView;
        }
    }
}
