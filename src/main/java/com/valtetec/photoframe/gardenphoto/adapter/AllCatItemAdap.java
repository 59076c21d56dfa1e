/*
 * Shows a list of CatModel thumbnails as rounded images and passes a tapped item with its position
 * to the GetClickOnCat callback given at construction. Glide loads each thumbnail and shows the
 * same placeholder drawable while loading and when getThumb gives null. The list is stored by
 * reference, so when its owner changes it, the change appears only after this adapter is notified.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.List;

public class AllCatItemAdap extends RecyclerView.Adapter<AllCatItemAdap.ItemViewHolder> {

    private List<CatModel> itemList;  // This will hold the list of CatModel
    private Interfaces.GetClickOnCat getClickOnItem;
    private Activity context;

    public AllCatItemAdap(Activity context, List<CatModel> itemList,Interfaces.GetClickOnCat getClickOnItem) {
        this.context = context;
        this.itemList = itemList;
        this.getClickOnItem = getClickOnItem;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cat_model, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CatModel item = itemList.get(position);
        Glide.with(context)
                .load(item.getThumb())
                .placeholder(R.drawable.placeholder)
                .fallback(R.drawable.placeholder)
                .into(holder.itemImageView);

        // The listener keeps the item and position from this bind. If items shift and the row is
        // not rebound, a tap reports the old values.
        holder.itemImageView.setOnClickListener(v -> {
            // A null callback is allowed, and taps then do nothing.
            if (getClickOnItem != null) {
                getClickOnItem.clickOnCat(item,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView itemImageView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_cat_model must hold a RoundedImageView with id item_image, or this assignment
            // fails with a ClassCastException.
            itemImageView = itemView.findViewById(R.id.item_image);
        }
    }
}
