/*
 * Shows a WBManager's entries as a horizontal Gallery of square icons and reports the chosen entry
 * to a listener as a TextureRes. setManager must run before the row is used: it sizes the icon
 * cache, resets the last reported position and installs the adapter. The adapter reads each icon
 * from its resource the first time its position is shown and keeps it in the shared array. Both
 * tap and settled selection go through choose, which records the position and notifies. dispose
 * detaches the adapter and recycles every cached icon.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.TextureRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.pointer.GalleryPointerView;

/**
 * A row of textures from a texture manager. Like the colour row, the item under the pointer is
 * chosen by a tap or a fling. Icons load when first shown.
 */
public class TextureGalleryView extends FrameLayout {

    public interface OnTextureChangedListener {
        void onTextureChanged(TextureRes res);
    }

    private Gallery gallery;
    private WBManager manager;
    private Bitmap[] icons;
    private OnTextureChangedListener listener;
    /**
     * The position last reported; the gallery selects the first item on layout by itself.
     */
    private int lastPosition;
    private int itemSize;

    public TextureGalleryView(Context context) {
        super(context);
        init();
    }

    public TextureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_texture_gallery, this, true);
        float density = getResources().getDisplayMetrics().density;
        // Items are 32 dp squares, and the pointer is 6 dp larger so it frames the item beneath
        // it.
        itemSize = (int) (32 * density);
        gallery = (Gallery) findViewById(R.id.gallery);
        ((GalleryPointerView) findViewById(R.id.pointer)).setPointerSize((int) (itemSize + 6 * density));
        gallery.setSpacing((int) (8 * density));
        gallery.setUnselectedAlpha(1f);
        // With fling callbacks off, a fling reports one selection when it settles, not every item
        // it passes.
        gallery.setCallbackDuringFling(false);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections at the last reported position are skipped, so the gallery's own
                // selection of item 0 after setManager is not reported as a choice.
                if (position != lastPosition) {
                    choose(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap always reports, even on the item already chosen.
                choose(position);
            }
        });
    }

    public void setManager(WBManager manager) {
        this.manager = manager;
        // The cache has one slot per entry, indexed by position, and every slot starts empty.
        icons = new Bitmap[manager.getCount()];
        // This matches the gallery's automatic first selection, so that selection is not reported.
        lastPosition = 0;
        gallery.setAdapter(new TextureAdapter());
    }

    public void setOnTextureChangedListener(OnTextureChangedListener listener) {
        this.listener = listener;
    }

    private void choose(int position) {
        lastPosition = position;
        if (listener != null) {
            // Every entry in the manager must be a TextureRes, or this cast throws.
            listener.onTextureChanged((TextureRes) manager.getRes(position));
        }
    }

    /**
     * Takes the icons off the gallery before recycling them.
     */
    public void dispose() {
        // Without an adapter the gallery drops its item views, so none of them still shows an icon
        // once it is recycled.
        gallery.setAdapter(null);
        if (icons != null) {
            for (Bitmap icon : icons) {
                if (icon != null && !icon.isRecycled()) {
                    icon.recycle();
                }
            }
            // Clearing the array makes a second dispose a no-op. A new setManager call is needed
            // before the row shows icons again.
            icons = null;
        }
    }

    private class TextureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return manager.getCount();
        }

        @Override
        public Object getItem(int position) {
            return manager.getRes(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled item views keep their layout parameters and scale type, so only new views
            // get them.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(parent.getContext());
                view.setLayoutParams(new Gallery.LayoutParams(itemSize, itemSize));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // A null icon is read again the next time that position is shown, so an unreadable
            // icon is retried each time.
            if (icons[position] == null) {
                icons[position] = manager.getRes(position).getIconBitmap();
            }
            // This is set even when the icon is null, so a reused view never keeps another
            // position's image.
            view.setImageBitmap(icons[position]);
            return view;
        }
    }
}
