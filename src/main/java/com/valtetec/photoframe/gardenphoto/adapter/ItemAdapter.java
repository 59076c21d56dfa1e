package com.valtetec.photoframe.gardenphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.model.Item;

import java.util.List;

/**
 * Grid of AI image styles with one chosen at a time. The chosen style's name is kept in PrefManager
 * under "type", where ImageGeneratorActivity reads it. With none stored yet, the first style is the
 * chosen one, so a prompt always goes out with a style.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final List<Item> items;
    private final Context context;
    private final PrefManager prefManager;
    private int selected;

    public ItemAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
        prefManager = new PrefManager(context);
        selected = 0;
        String stored = prefManager.getString("type");
        for (int i = 0; i < items.size(); i++) {
            if (stored.equals(items.get(i).getName())) {
                selected = i;
                break;
            }
        }
        if (!items.isEmpty()) {
            prefManager.setString("type", items.get(selected).getName());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = items.get(position);
        holder.nameTextView.setText(item.getName());
        // The sample picture is a drawable named in items.json; an unknown name shows the placeholder.
        int image = context.getResources().getIdentifier(item.getImage(), "drawable", context.getPackageName());
        holder.imageView.setImageResource(image != 0 ? image : R.drawable.placeholder);
        holder.itenCheck.setVisibility(position == selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION || clicked == selected) {
                return;
            }
            int old = selected;
            selected = clicked;
            prefManager.setString("type", items.get(clicked).getName());
            notifyItemChanged(old);
            notifyItemChanged(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ImageView itenCheck;
        final TextView nameTextView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            itenCheck = itemView.findViewById(R.id.itenCheck);
            nameTextView = itemView.findViewById(R.id.nameTextView);
        }
    }
}
