/*
 * Shows each category of the map as a rounded cover image with its name, and the cover is the
 * thumbnail of the first item. Tapping a cover opens CatItemShowActivity with the category name
 * and a copy of its items, then finishes the hosting activity, so going back from the item screen
 * does not return here. Categories follow the key-set order copied in the constructor.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.activity.CatItemShowActivity;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public class BgCatAdap extends RecyclerView.Adapter<BgCatAdap.ViewHolder> {
    HashMap<String, ArrayList<CatModel>> categoryMap;
    private ArrayList<String> categoryNames;
    Activity activity;
    Interfaces.GetClickOnCat getClickOnCat;

    public BgCatAdap(Activity activity, HashMap<String, ArrayList<CatModel>> categoryMap) {
        this.activity = activity;
        // Copies the keys once, and this copy sets each row's position-to-category mapping.
        this.categoryNames = new ArrayList<>(categoryMap.keySet());
        this.categoryMap = categoryMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bg_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String categoryName = categoryNames.get(position);

        // Also read again below for the cover, and both reads return the same list.
        ArrayList<CatModel> itemList = categoryMap.get(categoryName);

        // Reads item 0, so every category list must hold at least one item, or get(0) throws
        // IndexOutOfBoundsException.
        Glide.with(activity).load(categoryMap.get(categoryName).get(0).getThumb())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(holder.catImg);

        holder.catName.setText(categoryName);

        holder.catImg.setOnClickListener(v -> {
            // Open CatItemShowActivity and pass data if necessary
            Intent intent = new Intent(activity, CatItemShowActivity.class);
            intent.putExtra("categoryName", categoryName);
            // Sent as a Parcelable array list extra, so CatModel must implement Parcelable.
            intent.putParcelableArrayListExtra("allItems", new ArrayList<>(itemList));
            activity.startActivity(intent);
            // Runs right after the launch, so this activity is closed once the new screen opens.
            activity.finish();

        });

        if (position < categoryMap.size()) {
            // Visible items
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Return the total number of categories in the HashMap
        return categoryMap.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView catImg;
        TextView catName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catImg = itemView.findViewById(R.id.catImg);
            catName = itemView.findViewById(R.id.catName);

        }
    }
}
