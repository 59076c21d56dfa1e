/*
 * RecyclerView adapter for the list of chosen images. Each item shows a thumbnail for its Uri and
 * has a delete button. The Uri list belongs to the caller and is read live. The caller changes it
 * and then calls addData or removeData so the RecyclerView updates. Thumbnails are requested from
 * the shared IconBitmapPool and arrive through a callback. Every holder ever created is kept so
 * that dispose can clear all of their images, including those off screen. On small screens the
 * item views are resized in code after inflation.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.OnBitmapCropListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.view.image.IgnoreRecycleImageView;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.IconBitmapPool;

import java.util.ArrayList;
import java.util.List;

public class GallerySelectedListAdapter extends RecyclerView.Adapter<GallerySelectedListAdapter.SelectedListHolder> {

    private Context mContext;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Kept by reference, not copied: getItemCount and binding always reflect the caller's current
     * list.
     */
    private List<Uri> uris;
    /**
     * Grows with each created holder and is never trimmed, so dispose reaches every view this
     * adapter has produced.
     */
    private List<SelectedListHolder> holders = new ArrayList<>();
    private IconBitmapPool iconBitmapPool;

    public GallerySelectedListAdapter(Context context, List<Uri> uris){
        iconBitmapPool = IconBitmapPool.getSingleton();
        mContext = context;
        this.uris = uris;
    }

    @Override
    public SelectedListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params set on the next lines decide the size:
        // width wraps the content and height fills the list.
        View view = inflater.inflate(R.layout.view_gallery_selected_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // Small screens get a 70dp-wide root, a 65dp square background pinned to the right and
        // centred vertically, and a 55dp square icon.
        if(SysConfig.isMinScreen()) {
            View root_layout = view.findViewById(R.id.root_layout);
            root_layout.setLayoutParams(new ViewGroup.LayoutParams(ScreenInfoUtil.dip2px(mContext, 70), ViewGroup.LayoutParams.MATCH_PARENT));
            root_layout.setMinimumWidth(ScreenInfoUtil.dip2px(mContext, 70));
            int itemW = ScreenInfoUtil.dip2px(mContext, 65);
            int icon = ScreenInfoUtil.dip2px(mContext, 55);
            View bg_item_layout = view.findViewById(R.id.bg_item_layout);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(itemW, itemW);
            fl.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
            bg_item_layout.setLayoutParams(fl);
            View bg_icon_image = view.findViewById(R.id.bg_icon_image);
            // Reuses the icon's existing params, which assumes its parent in the layout is a
            // FrameLayout.
            fl = (FrameLayout.LayoutParams) bg_icon_image.getLayoutParams();
            fl.width = icon;
            fl.height = icon;
            bg_icon_image.setLayoutParams(fl);
        }
        SelectedListHolder holder = new SelectedListHolder(view);
        // Remembered here so dispose can clear it later.
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectedListHolder holder, final int position) {
        // A null Uri skips the whole bind, including the new delete listener.
        if(uris.get(position) == null) return;
        // When the pool caches, the old image is only detached from the view; otherwise the view
        // goes to BitmapUtil.RecycleImageView before a new thumbnail is requested.
        if(iconBitmapPool.isCache()){
            holder.icon.setImageBitmap(null);
        }else{
            BitmapUtil.RecycleImageView(holder.icon);
        }
        OnBitmapCropListener listener = new OnBitmapCropListener(){
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                // Ignores null or already recycled bitmaps, so the view is never given a recycled
                // one.
                if(bitmap != null && !bitmap.isRecycled()){
                    holder.icon.setImageBitmap(bitmap);
                }
            }
        };

        iconBitmapPool.getBitmap(mContext, uris.get(position), listener, 80);

        if(holder.delete != null){
            // Reports the position captured at bind time. removeData rebinds the items from the
            // removed index onward, which refreshes the position each of them reports.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parent, view and id are dummies; only the position carries information.
                    if(itemClickListener != null) itemClickListener.onItemClick(null, null, position, 0L);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    /**
     * Nothing is released when a holder is recycled; its image is replaced at the next bind or
     * cleared by dispose.
     */
    @Override
    public void onViewRecycled(SelectedListHolder holder) {

    }

    public class SelectedListHolder extends RecyclerView.ViewHolder {
        private IgnoreRecycleImageView icon;
        private ImageView delete;
        public SelectedListHolder(View itemView) {
            super(itemView);
            // The layout's icon must be an IgnoreRecycleImageView, or this cast throws.
            icon = (IgnoreRecycleImageView) itemView.findViewById(R.id.bg_icon_image);
            delete = (ImageView) itemView.findViewById(R.id.item_delete);
        }
    }

    /**
     * 设置item点击监听事件
     *
     * @param itemClickListener
     */
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears the images of both the icon and the delete button in every holder, whether on screen
     * or not.
     */
    public void dispose(){
        for(SelectedListHolder holder : holders){
            BitmapUtil.RecycleImageView(holder.icon);
            BitmapUtil.RecycleImageView(holder.delete);
        }
    }

    /**
     * Only notifies: the caller must already have inserted the Uri at this position.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * The caller removes the Uri first. For example, removing index 1 from five items leaves four,
     * then notifies a removal at 1 and a change of four items starting at 1.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,uris.size());
    }

}
