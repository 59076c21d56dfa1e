/*
 * Feeds a three-column grid of thumbnails, one cell per ImageModel, and reuses recycled cells
 * through a ViewHolder kept as the view's tag. Tapping a thumbnail passes the model's id and
 * position to the GetOnClickPressImage callback given at construction. Selection state lives on
 * each ImageModel, and the clear methods reset it and redraw. release empties the backing list and
 * cancels the Glide load on the cell bound last.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.ImageModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    /**
     * Keeps the child views of one inflated cell so a recycled cell skips the findViewById
     * lookups.
     */
    protected class ViewHolder {
        ImageView check;
        RoundedImageView imageView;
        RelativeLayout lay_linearlay;
        RoundedImageView check_select;

    }

    Activity act;
    private LayoutInflater mInflater;
    private SparseBooleanArray selectedItems;
    /**
     * Holds the holder of whichever cell getView handled last, which is the one image view release
     * can reach.
     */
    ImageAdapter.ViewHolder holder;
    ArrayList<Uri> uri;
    ArrayList<ImageModel> imageModels;

    Interfaces.GetOnClickPressImage onLongPressImage;

    /**
     * The list is kept by reference, so release clearing it, or the caller changing it, also
     * changes what getCount reports.
     */
    public ImageAdapter(ArrayList<ImageModel> imageModels, Activity context, Interfaces.GetOnClickPressImage onLongClickGetImage) {
        this.imageModels = imageModels;
        this.act = context;
        this.onLongPressImage = onLongClickGetImage;
        selectedItems = new SparseBooleanArray();
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.imageModels.size();
    }

    public ImageModel getItem(int position) {
        return this.imageModels.get(position);
    }

    public long getItemId(int position) {
        // Positions double as ids, so an id names a different model once the list changes.
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ImageModel gallery = this.imageModels.get(position);
        if (view == null) {
            view = this.mInflater.inflate(R.layout.collage_image_item, viewGroup, false);
            this.holder = new ImageAdapter.ViewHolder();
            this.holder.imageView = (RoundedImageView) view.findViewById(R.id.item_image);
            this.holder.lay_linearlay = (RelativeLayout) view.findViewById(R.id.lay_linearlay);
            this.holder.check_select = (RoundedImageView) view.findViewById(R.id.check_select);
            this.holder.check = (ImageView) view.findViewById(R.id.check);
            // Sets each cell to one third of the display width less 10, for example 1080 / 3 - 10
            // = 350.
            this.holder.lay_linearlay.getLayoutParams().height = (AlbumAdp.getDisplayWidth(this.act) / 3) - 10;
            view.setTag(holder);
        } else {
            this.holder = (ImageAdapter.ViewHolder) view.getTag();
        }


        // The listener is set again on every bind so a recycled cell reports its current model and
        // position, not the first one it showed.
        holder.imageView.setOnClickListener(view1 -> {
            onLongPressImage.onClickImage(gallery.get_Id(), position);
        });
        // Loads at 90x90 so grid thumbnails do not decode at full size; Glide owns the bitmap.
        Glide.with(act).load(gallery.getData()).override(90, 90).into(holder.imageView);

        return view;
    }

    public void clearSelection() {
        for (ImageModel gallery : imageModels) {
            gallery.setSelected(false); // Deselect each item
        }
        // Redraws every visible cell after all flags are reset.
        notifyDataSetChanged();
    }

    public void clearSelectionForItem(ImageModel gallery) {
        gallery.setSelected(false);
        notifyDataSetChanged(); // Refresh the adapter
    }

    public void release() {
        this.imageModels.clear();
        if (this.holder != null) {
            Glide.with(act).clear(this.holder.imageView);
        }
    }
}
