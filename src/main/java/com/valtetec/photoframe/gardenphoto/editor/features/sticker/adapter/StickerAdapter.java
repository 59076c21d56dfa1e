/*
 * Fills a grid from a list of sticker asset paths: each cell shows the image decoded from its
 * path, and a tap decodes that path once more and hands the bitmap to the listener. The list is
 * used as given, so its order and size are the grid's.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.utils.AssetUtils;

import java.util.List;

/**
 * A grid of asset stickers, given as paths from AssetUtils. A tap hands the full image on.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private final Context context;
    private final List<String> lstStickers;
    private final OnClickStickerListener onClickStickerListener;

    public interface OnClickStickerListener {
        void addSticker(Bitmap bitmap);
    }

    /**
     * position is the sticker page this grid fills.
     */
    public StickerAdapter(Context context, List<String> lstStickers, int position, OnClickStickerListener onClickStickerListener) {
        this.context = context;
        this.lstStickers = lstStickers;
        this.onClickStickerListener = onClickStickerListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Decodes on every bind, so a cell scrolled back into view loads its image again rather
        // than keeping one.
        holder.sticker.setImageBitmap(AssetUtils.loadBitmapFromAssets(context, lstStickers.get(position)));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped, not captured at bind, so a recycled holder reports
            // the sticker it shows now.
            Bitmap bitmap = AssetUtils.loadBitmapFromAssets(context, lstStickers.get(holder.getAdapterPosition()));
            // A null from the loader is dropped and the listener is not called.
            if (bitmap != null) {
                onClickStickerListener.addSticker(bitmap);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstStickers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sticker;

        ViewHolder(View itemView) {
            super(itemView);
            // The image view sits under the id txt_vp_item_list in sticker_item.
            sticker = itemView.findViewById(R.id.txt_vp_item_list);
        }
    }
}
