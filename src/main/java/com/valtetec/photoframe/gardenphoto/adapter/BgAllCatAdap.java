/*
 * Shows background categories as rows, each with its name, a three-column grid of thumbnails built
 * with AllCatItemAdap, and a button that opens CatItemShowActivity with the whole category. Rows
 * come from the CategoryWithItems list passed to updateData, which both getItemCount and
 * onBindViewHolder read, so updateData must run before the list is shown. A thumbnail tap comes
 * back through clickOnCat, which stores the item in clickedItem and starts the gallery picker
 * through the launcher given at construction.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.activity.CatItemShowActivity;
import com.valtetec.photoframe.gardenphoto.model.CategoryWithItems;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BgAllCatAdap extends RecyclerView.Adapter<BgAllCatAdap.ViewHolder> implements Interfaces.GetClickOnCat {

    private HashMap<String, ArrayList<CatModel>> categoryMap;
    /**
     * Static, so it outlives this adapter and is shared by every instance. Each thumbnail tap
     * overwrites it.
     */
    public static CatModel clickedItem;
    private List<CategoryWithItems> categoryList;
    private ArrayList<String> categoryNames;

    private Activity context;
    private ActivityResultLauncher<Intent> galleryLauncher;

    /**
     * Only the key set of categoryMap is read here, to build categoryNames, and the map itself is
     * not kept.
     */
    public BgAllCatAdap(Activity context, HashMap<String, ArrayList<CatModel>> categoryMap, ActivityResultLauncher<Intent> galleryLauncher) {
        this.categoryList = categoryList;
        this.context = context;
        this.galleryLauncher = galleryLauncher;
        this.categoryNames = new ArrayList<>(categoryMap.keySet());
    }

    public void updateData(List<CategoryWithItems> newList) {
        categoryList = newList;
        // Replaces the whole list and rebinds every row, so every row's inner adapter is built
        // again.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_bg_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryWithItems categoryWithItems = categoryList.get(position);
        holder.categoryNameTextView.setText(categoryWithItems.getCategoryName());

        List<CatModel> itemList = categoryWithItems.getItems();
        // A new inner adapter is made on every bind with this adapter as its callback, so a
        // thumbnail tap from any row reaches clickOnCat.
        AllCatItemAdap itemAdapter = new AllCatItemAdap(context, itemList,this);
        holder.itemsRecyclerView.setAdapter(itemAdapter);

        holder.getAllImageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CatItemShowActivity.class);
            intent.putExtra("categoryName", categoryWithItems.getCategoryName());
            // Copied into a new ArrayList because putParcelableArrayListExtra takes an ArrayList
            // of Parcelable items.
            intent.putParcelableArrayListExtra("allItems",new ArrayList<>(categoryWithItems.getItems()));
            context.startActivity(intent);
            // startActivity only queues the launch, so the flag is already set when the new
            // activity starts.
            CommonUtils.isFromHome = true;
        });
        }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryNameTextView;
        ImageView getAllImageView;
        RecyclerView itemsRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryNameTextView = itemView.findViewById(R.id.category_name);
            getAllImageView = itemView.findViewById(R.id.getAll);
            itemsRecyclerView = itemView.findViewById(R.id.items_recycler_view);
            // Each holder gets a three-column grid once, and it is kept while the holder is
            // reused.
            itemsRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }
    }

    @Override
    public void clickOnCat(CatModel catModel, int position) {
        // The position argument is not used, and only the item is passed on.
        onGalleryButtonClick(catModel);
    }
    public void onGalleryButtonClick(CatModel catModel) {
        // Remember the picked background for when the gallery result comes back
        clickedItem = catModel;

        // ACTION_PICK on the external images collection lets the user choose one photo, and the
        // result returns through galleryLauncher's callback.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryLauncher.launch(intent);
    }
}
