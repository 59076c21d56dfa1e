/*
 * Shows the sticker category menu in a RecyclerView; a StickerMenuManager supplies its items and
 * icons, and the row at selectedPos gets a visible mark. A tap reports the view and position to
 * the OnItemClickListener, then moves the mark, redrawing only the old and new rows. All created
 * holders are kept so dispose can recycle their icon bitmaps.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BannerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerHistory;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerMenuManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerMenuAdapter extends RecyclerView.Adapter<StickerMenuAdapter.ViewHolder> {
    private List<ViewHolder> holders;
    private Context mContext;
    private OnItemClickListener listener;
    private int selectedPos;
    private StickerMenuManager menuManager;


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item;
        private ImageView selected;

        public ViewHolder(View itemView) {
            super(itemView);
            this.item = (ImageView) itemView.findViewById(R.id.menu_item);
            this.selected = (ImageView) itemView.findViewById(R.id.menu_item_selected);
        }
    }

    public StickerMenuAdapter(Context context, boolean showDiy) {
        this.holders = new ArrayList<>();
        this.selectedPos = 1;
        this.mContext = context;
        this.menuManager = new StickerMenuManager(this.mContext, showDiy, true);
        // Sets the first mark from two facts: a non-empty history and showDiy both true give 2,
        // exactly one of them gives 1, and neither gives 0. Every branch overwrites the 1 assigned
        // above.
        if (StickerHistory.getInstance(context).getStickerResHistory().size() > 0) {
            if (showDiy) {
                this.selectedPos = 2;
            } else {
                this.selectedPos = 1;
            }
        } else if (showDiy) {
            this.selectedPos = 1;
        } else {
            this.selectedPos = 0;
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_menu_ite, null, true);
        ViewHolder viewHolder = new ViewHolder(view);
        this.holders.add(viewHolder);
        return viewHolder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Recycles the bitmap the reused view still holds before the new icon is set.
        BitmapUtil.RecycleImageView(holder.item);
        BannerRes res = (BannerRes) this.menuManager.getRes(position);
        holder.item.setImageBitmap(res.getIconBitmap());
        // Tags the row with its BannerRes so a click listener can read the resource from the view.
        holder.itemView.setTag(res);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (StickerMenuAdapter.this.listener != null) {
                    // The listener runs before the mark moves and gets the position captured at
                    // bind time.
                    StickerMenuAdapter.this.listener.itemClick(holder.itemView, position);
                }
                StickerMenuAdapter.this.selectedPos(position);
            }
        });
        if (this.selectedPos == position) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.INVISIBLE);
        }
    }

    public int getItemCount() {
        return this.menuManager.getCount();
    }

    public void selectedPos(int postion) {
        // Redraws only the previously and newly marked rows; choosing the row already marked
        // notifies that row twice.
        int lastSeleted = this.selectedPos;
        this.selectedPos = postion;
        notifyItemChanged(lastSeleted);
        notifyItemChanged(this.selectedPos);
    }

    public void setOnItemClickLidtener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        for (ViewHolder holder : this.holders) {
            BitmapUtil.RecycleImageView(holder.item);
        }
    }

    public void updateAdLock() {
        // Redraws every row without changing the items or the mark.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void itemClick(View view, int position);
    }
}
