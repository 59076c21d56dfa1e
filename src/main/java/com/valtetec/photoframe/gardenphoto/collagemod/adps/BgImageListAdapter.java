/*
 * Lists the backgrounds of one BgResType from the shared BgImageManager. The row count is read
 * once, at construction. Each row's icon is fetched from its resource on first bind, cached by
 * position, and fetched again if it has been recycled. A tap highlights the row through
 * setSelectPos and reports it through an AdapterView.OnItemClickListener. dispose detaches and
 * recycles the cached icons.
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
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageManager;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgResType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one background family of BgImageManager in the manager's order, so a row's position is
 * its index in getRes(position, type). Icons are read on first bind and kept until dispose().
 */
public class BgImageListAdapter extends RecyclerView.Adapter<BgImageListAdapter.ViewHolder> {
    private Context context;
    private BgResType resType;
    private BgImageManager manager;
    /**
     * One slot per resource. Its length fixes the item count.
     */
    private Bitmap[] icons;
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * Kept per adapter, unlike the static selection in BgImageBlurListAdapter.
     */
    private int selectPos = -1;
    private AdapterView.OnItemClickListener itemClickListener;

    public BgImageListAdapter(Context context, BgResType resType) {
        this.context = context;
        this.resType = resType;
        this.manager = BgImageManager.getInstance(context);
        // The count is read once, so resources added to the manager afterwards are not listed.
        this.icons = new Bitmap[manager.getCount(resType)];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View mask;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bg_icon_image);
            mask = itemView.findViewById(R.id.bg_icon_image_mask);
            name = itemView.findViewById(R.id.bg_itme_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bg_image_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BgImageRes res = (BgImageRes) manager.getRes(position, resType);
        // Checking isRecycled lets the adapter be bound again after dispose, because the icon is
        // then fetched anew.
        if (icons[position] == null || icons[position].isRecycled()) {
            icons[position] = res.getIconBitmap();
        }
        holder.image.setImageBitmap(icons[position]);
        // A resource without a name hides the label, and the image is shown alone.
        if (res.getShowName() != null) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(res.getShowName());
        } else {
            holder.name.setVisibility(View.GONE);
        }
        holder.mask.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectPos(pos);
                if (itemClickListener != null) {
                    // The listener receives a null parent, and the position doubles as the id.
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
     * -1 highlights nothing.
     */
    public void setSelectPos(int pos) {
        // Refreshing the whole list moves the mask from the old row to the new one.
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    /**
     * The rows let go of the icons before they are recycled, since a bar removed with a hide
     * animation is still drawn for a moment.
     */
    public void dispose() {
        for (ViewHolder holder : holders) {
            holder.image.setImageBitmap(null);
        }
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            // The slot is nulled, so a later bind fetches the icon again instead of using a
            // recycled bitmap.
            icons[i] = null;
        }
    }
}
