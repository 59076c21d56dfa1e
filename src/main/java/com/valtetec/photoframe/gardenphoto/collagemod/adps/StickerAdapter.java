/*
 * Backs a sticker grid that shows one category at a time. A StickerAssetsManager built for the
 * current StickerTypeEnum supplies the items, and a flag table indexed by category row and
 * position remembers which stickers are marked. notifyStickerType switches category, setSelected
 * toggles a mark and moves the current row, and setShowDelete puts the grid into a delete mode. In
 * that mode toggling is refused and a delete icon reports the sticker to an OnItemDeleteListener.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerHistory;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerTypeEnum;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerAdapter extends ArrayAdapter<StickerRes> {
    /**
     * getView appends one holder per call, so dispose can recycle the item image of every view
     * bound so far.
     */
    private final List<ViewHolder> holders;
    private ViewHolder holder;
    private StickerTypeEnum typeEnum;
    /**
     * Marks are held as clickFlag[categoryRow][position]; ensureFlagCapacity can make some rows
     * longer than others.
     */
    private boolean[][] clickFlag;
    private int stickerIndex;
    private final Context mContext;
    private boolean isShowDelete;
    private OnItemDeleteListener listener;
    private StickerAssetsManager stickerAssetsManager;

    public StickerAdapter(Context context, StickerTypeEnum type) {
        super(context, 0);
        this.holders = new ArrayList<>();
        this.mContext = context;
        this.typeEnum = type;
        // Starts on row 1 when the sticker history has entries, otherwise on row 0.
        if (StickerHistory.getInstance(context).getStickerResHistory().size() > 0) {
            this.stickerIndex = 1;
        } else {
            this.stickerIndex = 0;
        }
        // Builds the asset manager that getCount dereferences, then allocates the flag table that
        // getView reads.
        notifyStickerType(this.stickerIndex, this.typeEnum);
        initSelected();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            boolean useBigLayout = typeEnum == StickerTypeEnum.NEWYEAR;
            view = inflater.inflate(useBigLayout ? R.layout.layout_item_big : R.layout.layout_grid_item, null, true);
        }
        // A fresh holder is built even for a recycled view, and the old bitmap is recycled before
        // the new icon is set.
        this.holder = new ViewHolder(view);
        this.holders.add(this.holder);
        BitmapUtil.RecycleImageView(this.holder.item);
        final StickerRes res = (StickerRes) this.stickerAssetsManager.getRes(position);
        this.holder.item.setImageBitmap(res.getIconBitmap());
        if (isShowDelete) {
            this.holder.delete.setVisibility(View.VISIBLE);
            this.holder.delete.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (StickerAdapter.this.listener != null) {
                        StickerAdapter.this.listener.itemDelete(res);
                        // The mark is cleared only after the listener has handled the delete; with
                        // no listener set the tap does nothing.
                        if (StickerAdapter.this.clickFlag[StickerAdapter.this.stickerIndex][position]) {
                            StickerAdapter.this.clickFlag[StickerAdapter.this.stickerIndex][position] = false;
                        }
                    }
                }
            });
        } else {
            this.holder.delete.setVisibility(View.GONE);
        }
        // Grows the current row so the lookup below stays in range, for example position 160 on a
        // row of 150 copies it to length 161 with the new slots false.
        ensureFlagCapacity(this.stickerIndex, position);
        if (this.clickFlag[this.stickerIndex][position]) {
            this.holder.selected.setVisibility(View.VISIBLE);
        } else {
            this.holder.selected.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public int getCount() {
        return this.stickerAssetsManager.getCount();
    }

    @Override
    public StickerRes getItem(int pos) {
        return (StickerRes) this.stickerAssetsManager.getRes(pos);
    }

    public void dispose() {
        for (ViewHolder holder : this.holders) {
            BitmapUtil.RecycleImageView(holder.item);
        }
    }

    private void initSelected() {
        // Fixed at 25 categories; each row starts at 150 positions and grows on demand. A larger
        // index throws ArrayIndexOutOfBoundsException.
        this.clickFlag = (boolean[][]) Array.newInstance(Boolean.TYPE, 25, 150);
        for (int i = 0; i < 25; i++) {
            for (int j = 0; j < 150; j++) {
                this.clickFlag[i][j] = false;
            }
        }
    }

    private void ensureFlagCapacity(int index, int pos) {
        if (pos >= this.clickFlag[index].length) {
            // Only this row widens, to exactly pos + 1 entries, and its existing flags are kept.
            this.clickFlag[index] = Arrays.copyOf(this.clickFlag[index], pos + 1);
        }
    }

    /**
     * Toggles the mark at index/pos and makes index the current row, so two calls on one slot
     * leave it unmarked; negative indexes and calls made in delete mode are ignored.
     */
    public void setSelected(int index, int pos) {
        if (index >= 0 && !this.isShowDelete) {
            ensureFlagCapacity(index, pos);
            boolean[] flags = this.clickFlag[index];
            flags[pos] = !flags[pos];
            this.stickerIndex = index;
            notifyDataSetChanged();
        }
    }

    public void notifyStickerType(int index, StickerTypeEnum type) {
        // A negative index leaves type, row and manager unchanged but still redraws; otherwise a
        // new manager is built even when the type is unchanged.
        if (index >= 0) {
            this.typeEnum = type;
            if (this.stickerIndex != index) {
                this.stickerIndex = index;
            }
            this.stickerAssetsManager = new StickerAssetsManager(this.mContext, type);
        }
        notifyDataSetChanged();
    }

    public boolean isShowDelete() {
        return this.isShowDelete;
    }

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    public StickerAssetsManager getStickerAssetsManager() {
        // The constructor calls notifyStickerType with index 0 or 1, so after construction this
        // returns a non-null manager.
        if (this.stickerAssetsManager != null) {
            return this.stickerAssetsManager;
        }
        return null;
    }

    static class ViewHolder {
        private final ImageView item;
        private final ImageView selected;
        private final ImageView delete;

        public ViewHolder(final View view) {
            this.item = (ImageView) view.findViewById(R.id.item_icon);
            this.selected = (ImageView) view.findViewById(R.id.item_selected);
            this.delete = (ImageView) view.findViewById(R.id.item_delete);
        }
    }

    public interface OnItemDeleteListener {
        void itemDelete(StickerRes stickerRes);
    }
}
