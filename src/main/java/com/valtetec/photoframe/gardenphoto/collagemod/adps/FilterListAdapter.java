/*
 * Backs the filter bar's list. Each bind takes a GPUFilterRes from the manager, reuses or rebuilds
 * its thumbnail in icons, and sets a click that moves the highlight through selectFilter before
 * telling the optional listener. selectPos is the one selection state: bind reads it and
 * selectFilter writes it. Every holder ever created is remembered so that dispose() can detach the
 * bitmaps from the rows before recycling them.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.FilterArtManager;
import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.resource.GPUFilterRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists FilterArtManager's entries in its order, so a row's position is the manager's index.
 * Each thumbnail is filtered once, on its first bind, and kept until dispose().
 */
public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.ViewHolder> {
    private Context context;
    private FilterArtManager manager;
    /**
     * One slot per manager entry. A null or recycled slot means the thumbnail is built again on
     * the next bind, so an icon that comes back null is retried on every bind.
     */
    private Bitmap[] icons;
    /**
     * Holders are only ever added, so dispose() reaches rows that have scrolled off screen as well
     * as visible ones.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * Starts at 0, so the first entry is highlighted before any click.
     */
    private int selectPos = 0;
    private AdapterView.OnItemClickListener itemClickListener;

    public FilterListAdapter(Context context) {
        this.context = context;
        this.manager = FilterArtManager.getSingletManager(context);
        // The row count is fixed here, because getItemCount returns icons.length and the array is
        // never replaced; entries the manager gains later are not listed.
        this.icons = new Bitmap[manager.getCount()];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        View selected;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.list_item_image);
            name = itemView.findViewById(R.id.filter_item_name_text);
            selected = itemView.findViewById(R.id.selected_item_layout);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every entry the manager returns must be a GPUFilterRes, or this cast throws
        // ClassCastException.
        GPUFilterRes res = (GPUFilterRes) manager.getRes(position);
        // After dispose() the slots are null, so a later bind filters a new thumbnail instead of
        // showing a recycled bitmap.
        if (icons[position] == null || icons[position].isRecycled()) {
            icons[position] = res.getIconBitmap();
        }
        holder.image.setImageBitmap(icons[position]);
        if (res.isShowText()) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(res.getShowText());
            holder.name.setTextColor(res.getTextColor());
        } else {
            holder.name.setVisibility(View.GONE);
        }
        // INVISIBLE, not GONE, keeps the marker's space reserved when the row is not the selected
        // one.
        holder.selected.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured from the bind, because the
                // holder may since have been rebound to another row; NO_POSITION means a layout
                // update is still pending.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectFilter(pos);
                if (itemClickListener != null) {
                    // The listener gets no parent view and gets the row position as both its
                    // position and its id.
                    itemClickListener.onItemClick(null, v, pos, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Moves the highlight; only the old and the new rows are rebound.
     */
    public void selectFilter(int pos) {
        // Both rows are rebound. For example, with selectPos 2 and pos 5, row 2 loses the marker
        // and row 5 gains it; when pos equals the old value, the same row is simply notified
        // twice.
        int last = selectPos;
        selectPos = pos;
        notifyItemChanged(last);
        notifyItemChanged(selectPos);
    }

    /**
     * Recycles the thumbnails. The rows let go of them first, since a bar removed with a hide
     * animation is still drawn for a moment.
     */
    public void dispose() {
        // Images are cleared from the rows before recycling, so no row keeps drawing a recycled
        // bitmap.
        for (ViewHolder holder : holders) {
            holder.image.setImageBitmap(null);
        }
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            // Nulling each slot makes a later bind rebuild it.
            icons[i] = null;
        }
    }
}
