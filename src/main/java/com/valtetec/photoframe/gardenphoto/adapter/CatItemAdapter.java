/*
 * Shows CatItemModel thumbnails in rounded image views, loaded with Glide over a placeholder. A
 * tapped item and its position go to GetClickOnCatItem, and the whole row view takes the tap, not
 * only the image.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatItemModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;

public class CatItemAdapter extends RecyclerView.Adapter<CatItemAdapter.ViewHolder> {

    Activity activity;
    ArrayList<CatItemModel> cateModelList;
    Interfaces.GetClickOnCatItem getClickOnItem;

    public CatItemAdapter(Activity activity,ArrayList<CatItemModel> cateModelList,Interfaces.GetClickOnCatItem getClickOnItem) {
        this.activity = activity;
        this.cateModelList = cateModelList;
        this.getClickOnItem = getClickOnItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cateitem, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Item and position are taken at bind time, and the click passes these, so a list change
        // without a rebind reports stale values.
        CatItemModel item = cateModelList.get(position);

        Glide.with(activity).load(cateModelList.get(position).getThumb())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(holder.catImgItem);

        holder.itemView.setOnClickListener(v -> {
            // A null callback is allowed, and taps then do nothing.
            if (getClickOnItem != null) {
                getClickOnItem.clickOnCatItem(item,position);
            }
        });
    }




    @Override
    public int getItemCount() {
        return cateModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView catImgItem;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_cateitem must hold a RoundedImageView with id catImgItem.
            catImgItem = itemView.findViewById(R.id.catImgItem);
        }
    }
}
