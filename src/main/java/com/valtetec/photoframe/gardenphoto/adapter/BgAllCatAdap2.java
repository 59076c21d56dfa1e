/*
 * Shows one row per category key of the given map. Each row has the category name, a horizontal
 * strip of thumbnails from ItemAdapter2, and a button that hands the full list of that category to
 * onBgShowCat. Thumbnail taps go on unchanged to onBgClicled of the same callback. Row order
 * follows the key-set order copied at construction, which a HashMap neither sorts nor keeps
 * stable, and keys added to the map later are not seen.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public class BgAllCatAdap2 extends RecyclerView.Adapter<BgAllCatAdap2.ViewHolder> {

    private HashMap<String, ArrayList<CatModel>> categoryMap;
    private ArrayList<String> categoryNames;

    private Activity context;
    Interfaces.OnGetClickBgs onGetClickBgs;

    public BgAllCatAdap2(Activity context, HashMap<String, ArrayList<CatModel>>  categoryMap, Interfaces.OnGetClickBgs onGetClickBgs) {
        this.context = context;
        this.categoryMap = categoryMap;
        this.onGetClickBgs = onGetClickBgs;
        categoryNames = new ArrayList<>(categoryMap.keySet()); // Categories ki list banaye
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
        String categoryName = categoryNames.get(position); // Current category ka naam
        holder.categoryNameTextView.setText(categoryName);

        // Looked up by name on each bind, so the current list for that key is used. A key removed
        // from the map after construction gives null here.
        ArrayList<CatModel> itemList = categoryMap.get(categoryName); // Iss category ki list
        // Wraps the outer callback so the item adapter sees only the narrower OnGetClickBgsOnly
        // interface.
        ItemAdapter2 itemAdapter = new ItemAdapter2(itemList,context, new Interfaces.OnGetClickBgsOnly() {
            @Override
            public void onBgClicled(CatModel catModel) {
                onGetClickBgs.onBgClicled(catModel);
            }
        });

        holder.getAllImageView.setOnClickListener(v -> {
            // Passes the same list object held in the map, not a copy.
            onGetClickBgs.onBgShowCat(itemList);
        });

        // Replaces the grid manager set in the ViewHolder constructor, so rows scroll
        // horizontally.
        holder.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.itemsRecyclerView.setAdapter(itemAdapter);

    }

    @Override
    public int getItemCount() {
        return categoryNames.size(); // Total categories ka count return kare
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
            itemsRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }
    }
}
