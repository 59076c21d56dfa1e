/*
 * Shows the chosen images as 50x50 Glide thumbnails in a RecyclerView, each with a delete control.
 * Removing an item first tells the hosting activity to drop the image's path and clear its
 * selection, then removes it locally and redraws, so the activity must be a ClgActivity. Every
 * holder ever created is remembered so dispose can recycle its bitmap.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.ImageModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.act.ClgActivity;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.ViewHolder> {

    Activity activity;
    private List<ImageModel> selectedImagesList = new ArrayList<>();
    /**
     * onCreateViewHolder adds each holder it creates, so dispose can also reach views that are no
     * longer bound.
     */
    private List<ViewHolder> holders = new ArrayList<>();

    public SelectedImagesAdapter(List<ImageModel> selectedImagesList, Activity activity) {
        // Replaces the default empty list with the caller's list, so addData and
        // removeSelectedItem change the caller's list too.
        this.selectedImagesList = selectedImagesList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        holders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ImageModel imageModel = selectedImagesList.get(position);
        // Cancels any pending load on the reused view before the new one starts, so an earlier
        // image cannot land on this row.
        Glide.with(holder.itemView.getContext()).clear(holder.selectedImageView);
        Glide.with(holder.itemView.getContext()).load(imageModel.getData()).override(50, 50).into(holder.selectedImageView);
        // The listener keeps the bind-time position; every change calls notifyDataSetChanged,
        // which rebinds the rows and renews that position.
        holder.delete_img.setOnClickListener(view -> {
            removeSelectedItem(position);
        });
    }

    @Override
    public int getItemCount() {
        return selectedImagesList.size();
    }

    public void addData(String path) {
        selectedImagesList.add(new ImageModel(path));
        notifyDataSetChanged();
    }

    public void removeSelectedItem(final int position) {
        // Out-of-range positions are ignored; the activity is told about the model before it
        // leaves the list, and the cast throws ClassCastException for any other activity type.
        if (position >= 0 && position < selectedImagesList.size()) {
            ImageModel gallery = selectedImagesList.get(position);
            ((ClgActivity) activity).removeItemFromSelectedPathsList(gallery.getData());
            ((ClgActivity) activity).clearSelectionForItem(gallery);
            selectedImagesList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void dispose() {
        for (ViewHolder holder : this.holders) {
            BitmapUtil.RecycleImageView(holder.selectedImageView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView selectedImageView;
        LinearLayout delete_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedImageView = itemView.findViewById(R.id.selectedImageView);
            delete_img = itemView.findViewById(R.id.delete_img);
        }
    }
}
