/*
 * Shows the thumbnails of at most the first four CatModel entries in item_style1 cells, loaded
 * with Glide, and hands the tapped entry to an OnGetClickBgsOnly callback.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;

public class ItemAdapter2 extends RecyclerView.Adapter<ItemAdapter2.ItemViewHolder> {
    private ArrayList<CatModel> itemList;
    private Context context;
    private PrefManager prefManager;
    Interfaces.OnGetClickBgsOnly onGetClickBgsOnly;



    public ItemAdapter2(ArrayList<CatModel> itemList, Context context, Interfaces.OnGetClickBgsOnly onGetClickBgsOnly) {
        this.itemList = itemList;
        this.context = context;
        this.onGetClickBgsOnly = onGetClickBgsOnly;
        prefManager = new PrefManager(context);



    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_style1, parent, false);
        return new ItemViewHolder(view);
    }
    private int mypos = 0;
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CatModel item = itemList.get(position);

        // Glide loads the thumbnail asynchronously and tracks the request against the given
        // context, so the image may show after binding completes.
        Glide.with(context).load(item.getThumb()).into(holder.imageView);

        holder.itemView.setOnClickListener(v -> {

                // The callback must be non-null; it receives the model itself rather than its
                // position.
                onGetClickBgsOnly.onBgClicled(item);

        });

    }

    @Override
    public int getItemCount() {

        // The list is capped at four cells: 10 entries show 4, and 2 entries show 2.
        return Math.min(itemList.size(), 4);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, itenCheck;
        ProgressBar downloadProgress;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            itenCheck = itemView.findViewById(R.id.itenCheck);
            downloadProgress = itemView.findViewById(R.id.downloadProgress);

        }
    }


}
