/*
 * Shows albums in a three-column grid. The constructor works out the cell size once,
 * onCreateViewHolder fixes the thumbnail height to that size, and binding loads the album's first
 * picture through Glide at half that size. A tap looks up the album at the row's current adapter
 * position and hands it to the listener. The album list is kept by reference and read on every
 * bind.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.model.Model_images;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;

/**
 * The album grid of the collage picker: each album's newest photo and its name, three to a row.
 * A tap opens the album through the listener.
 */
public class AlbumAdp extends RecyclerView.Adapter<AlbumAdp.ViewHolder> {
    private static final int COLUMNS = 3;

    private Activity act;
    private ArrayList<Model_images> albums;
    private Interfaces.GetOnClickAlbum onClickAlbum;
    /**
     * The thumbnail edge in pixels: a third of the width minus 10, with a minimum of 2. A width of
     * 1080 gives 350, and Glide then decodes at 175 by 175.
     */
    private int itemSize;

    /**
     * listWidth is the grid's measured width; before layout it is 0 and the screen width is used.
     */
    public AlbumAdp(Activity act, ArrayList<Model_images> albums, Interfaces.GetOnClickAlbum onClickAlbum, int listWidth) {
        this.act = act;
        this.albums = albums;
        this.onClickAlbum = onClickAlbum;
        int width = listWidth > 0 ? listWidth : getDisplayWidth(act);
        // The floor keeps the size positive on tiny widths: a width of 30 gives 0, which is raised
        // to 2.
        this.itemSize = Math.max(width / COLUMNS - 10, 2);
    }

    public static int getDisplayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.image_thumb);
            name = itemView.findViewById(R.id.txt_album_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(act).inflate(R.layout.item_collage_album, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Only the height is set here; the width comes from the item layout inside its column.
        // Setting it once is enough because itemSize does not change after construction.
        holder.thumb.getLayoutParams().height = itemSize;
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Model_images album = albums.get(position);
        holder.name.setText(album.getStr_folder());
        // Decoding at half the cell size keeps memory low, and centerCrop fills the square without
        // distortion.
        Glide.with(act).load(album.getSetFirstPic()).override(itemSize / 2, itemSize / 2).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row that has moved reports its current
                // index. Clicks during pending layout updates give NO_POSITION and are ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onClickAlbum != null) {
                    onClickAlbum.onClickOnAlbum(albums.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return albums == null ? 0 : albums.size();
    }
}
