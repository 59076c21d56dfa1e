/*
 * Shows each collage cell's photo as a small blurred thumbnail. The constructor copies the cells'
 * Uris and starts an AsyncTask that decodes each photo, center-crops it to 120 by 120 and blurs
 * it. The task reports start and end to the loading listener, and on completion it swaps in the
 * thumbnails and refreshes the list; until then, rows show no image. A tap stores the static
 * selection, refreshes the rows and passes the Uri to the click listener. dispose cancels a
 * running load and recycles every thumbnail.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageOperationView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.cpu.normal.FastBlurFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per collage cell, showing a blur of that cell's original photo. A tap hands the photo's
 * Uri on, and the collage blurs it into its background.
 */
public class BgImageBlurListAdapter extends RecyclerView.Adapter<BgImageBlurListAdapter.ViewHolder> {
    /**
     * The thumbnail edge in pixels. Photos are decoded at twice this, 240, and then cut to 120 by
     * 120.
     */
    private static final int ICON_SIZE = 120;
    private static final int ICON_BLUR_RADIUS = 8;

    /**
     * Static, so the highlight outlives the adapter and survives the bar being rebuilt.
     */
    private static int selectPos = -1;

    private Context context;
    private Uri[] uris;
    /**
     * The same length as uris, so icons[position] is in range before loading finishes.
     * onPostExecute replaces the whole array.
     */
    private Bitmap[] icons;
    /**
     * Every holder created so far is kept, including rows scrolled off screen, so dispose can
     * detach the bitmaps from all of them.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    private CollageOperationView.CollageLoadingListener loadingListener;
    private ClickBlurListener clickBlurListener;
    /**
     * Kept so that dispose can cancel a load that is still running.
     */
    private AsyncTask<Void, Void, Bitmap[]> loadTask;

    /**
     * layouts may be null, which gives an empty list. Only their Uris are read, here, so the
     * cells may change afterwards.
     */
    public BgImageBlurListAdapter(Context context, List<ImageLayout> layouts,
                                  CollageOperationView.CollageLoadingListener loadingListener) {
        this.context = context;
        this.loadingListener = loadingListener;
        // A null list of layouts gives zero rows.
        int count = layouts == null ? 0 : layouts.size();
        uris = new Uri[count];
        for (int i = 0; i < count; i++) {
            uris[i] = layouts.get(i).getOriImageUri();
        }
        icons = new Bitmap[count];
        loadIcons();
    }

    public interface ClickBlurListener {
        void onClickItem(Uri uri);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View mask;
        View name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.bg_icon_image);
            mask = itemView.findViewById(R.id.bg_icon_image_mask);
            name = itemView.findViewById(R.id.bg_itme_name);
        }
    }

    /**
     * Decodes and blurs the thumbnails off the main thread, with the loading listener around it.
     */
    private void loadIcons() {
        // With no cells, no task starts and startLoading is not called, so startLoading and
        // endLoading stay paired.
        if (uris.length == 0) {
            return;
        }
        if (loadingListener != null) {
            // startLoading runs on the calling thread. endLoading follows in onPostExecute or
            // onCancelled, both of which run on the main thread.
            loadingListener.startLoading();
        }
        loadTask = new AsyncTask<Void, Void, Bitmap[]>() {
            @Override
            protected Bitmap[] doInBackground(Void... params) {
                Bitmap[] result = new Bitmap[uris.length];
                // Cancellation is checked between photos, so a cancelled load stops after the
                // current one and leaves the remaining slots null.
                for (int i = 0; i < uris.length && !isCancelled(); i++) {
                    Bitmap bitmap = BitmapCrop.CropItemImage(context, uris[i], ICON_SIZE * 2);
                    // A photo that cannot be decoded leaves its slot null, and its row shows no
                    // image.
                    if (bitmap == null) {
                        continue;
                    }
                    Bitmap small = BitmapCrop.cropCenterScaleBitmap(bitmap, ICON_SIZE, ICON_SIZE);
                    // The crop may return the same bitmap. The source is recycled only when it
                    // differs, so the bitmap still in use is kept.
                    if (small != bitmap) {
                        bitmap.recycle();
                    }
                    result[i] = FastBlurFilter.blur(small, ICON_BLUR_RADIUS, true);
                }
                return result;
            }

            @Override
            protected void onPostExecute(Bitmap[] result) {
                // The loaded array replaces the empty one created in the constructor.
                icons = result;
                notifyDataSetChanged();
                if (loadingListener != null) {
                    loadingListener.endLoading();
                }
            }

            @Override
            protected void onCancelled(Bitmap[] result) {
                recycle(result);
                if (loadingListener != null) {
                    loadingListener.endLoading();
                }
            }
        };
        loadTask.execute();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bg_image_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Holders are added and never removed, so dispose reaches every row.
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Before loading finishes, this slot is null and the row shows an empty image.
        holder.image.setImageBitmap(icons[position]);
        holder.name.setVisibility(View.GONE);
        // Because selectPos is static, a newly built adapter highlights the same position as the
        // previous one.
        holder.mask.setVisibility(position == selectPos ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Refreshing every row moves the mask from the old selection to the new one.
                selectPos = pos;
                notifyDataSetChanged();
                if (clickBlurListener != null) {
                    // The Uri was copied at construction, so it is the photo the cell had then.
                    clickBlurListener.onClickItem(uris[pos]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed when the adapter is built.
        return uris.length;
    }

    public void setClickBlurListener(ClickBlurListener listener) {
        this.clickBlurListener = listener;
    }

    /**
     * -1 highlights nothing.
     */
    public static void setSelectpos(int pos) {
        // Changes the highlight for every instance but refreshes no rows; the change appears on
        // the next bind.
        selectPos = pos;
    }

    /**
     * Stops a load still running and recycles the thumbnails, after the rows let go of them.
     */
    public void dispose() {
        if (loadTask != null) {
            // cancel(false) lets the photo currently being processed finish. onCancelled then
            // recycles the partial result and ends the loading.
            loadTask.cancel(false);
            loadTask = null;
        }
        for (ViewHolder holder : holders) {
            // The rows let go of the bitmaps first, so none of them draws a recycled bitmap.
            holder.image.setImageBitmap(null);
        }
        recycle(icons);
    }

    private static void recycle(Bitmap[] bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null && !bitmaps[i].isRecycled()) {
                bitmaps[i].recycle();
            }
            // Each slot is nulled, so recycling the same array twice does nothing more.
            bitmaps[i] = null;
        }
    }
}
