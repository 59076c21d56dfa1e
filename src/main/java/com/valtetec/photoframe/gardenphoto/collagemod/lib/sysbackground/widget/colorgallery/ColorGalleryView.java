/*
 * Shows a fixed palette of 22 opaque colours in a horizontal Gallery, with a pointer frame over
 * its centre, and reports a chosen colour to one listener. A tap on a swatch, or the row coming to
 * rest on a new item after a fling, goes through choose, which records the position and passes the
 * colour on. setSelectedColor moves the row without reporting. lastPosition is the shared state
 * that lets the selection listener tell these cases apart.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.colorgallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.pointer.GalleryPointerView;

/**
 * A row of colour swatches. The swatch under the pointer is the chosen colour; tapping a swatch
 * or flinging the row chooses one.
 */
public class ColorGalleryView extends FrameLayout {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Opaque ARGB values. setSelectedColor forces full alpha on its input before comparing, so the
     * palette must stay fully opaque to be matched.
     */
    private static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFF424242,
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1,
            0xFF3949AB, 0xFF1E88E5, 0xFF039BE5, 0xFF00ACC1,
            0xFF00897B, 0xFF43A047, 0xFF7CB342, 0xFFC0CA33,
            0xFFFDD835, 0xFFFFB300, 0xFFFB8C00, 0xFFF4511E,
            0xFF6D4C41, 0xFF546E7A};

    private Gallery gallery;
    private OnColorChangedListener listener;
    /**
     * The position last reported or set, so the gallery's own selection on layout is not taken
     * for a choice.
     */
    private int lastPosition;
    private int itemSize;

    public ColorGalleryView(Context context) {
        super(context);
        init();
    }

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_colorgallery, this, true);
        float density = getResources().getDisplayMetrics().density;
        // The swatch side is 32dp. At density 3 this is 96 pixels, and the pointer frame gets 6dp
        // more, 114 pixels, so it rings the centred swatch.
        itemSize = (int) (32 * density);
        gallery = (Gallery) findViewById(R.id.gallery);
        ((GalleryPointerView) findViewById(R.id.pointer)).setPointerSize((int) (itemSize + 6 * density));
        gallery.setSpacing((int) (8 * density));
        // An alpha of 1 draws the swatches away from the centre at full colour instead of dimmed.
        gallery.setUnselectedAlpha(1f);
        // With no selection callbacks while the row flings, only the item it comes to rest on is
        // reported.
        gallery.setCallbackDuringFling(false);
        gallery.setAdapter(new ColorAdapter());
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips selection events for the position already recorded, such as the first
                // layout at position 0 or the move made by setSelectedColor.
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
                // Reports even when the swatch is already the chosen one. Because choose updates
                // lastPosition, a later selection event for the same position is skipped.
                choose(position);
            }
        });
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the given colour under the pointer without reporting it. A colour not in the row
     * leaves the first swatch there.
     */
    public void setSelectedColor(int color) {
        int position = 0;
        for (int i = 0; i < COLORS.length; i++) {
            // Only alpha is ignored: a value with the same RGB but partial alpha still finds its
            // swatch. Any other colour leaves position 0.
            if (COLORS[i] == (color | 0xFF000000)) {
                position = i;
                break;
            }
        }
        // Recorded before setSelection, so the selection event it causes matches lastPosition and
        // is not reported.
        lastPosition = position;
        gallery.setSelection(position);
    }

    private void choose(int position) {
        lastPosition = position;
        if (listener != null) {
            // position comes from the adapter, whose count is COLORS.length, so the index is in
            // range.
            listener.onColorChanged(COLORS[position]);
        }
    }

    private class ColorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return COLORS.length;
        }

        @Override
        public Object getItem(int position) {
            return COLORS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep their layout params; only the background is rebuilt for the new
            // position.
            View view = convertView;
            if (view == null) {
                view = new View(parent.getContext());
                view.setLayoutParams(new Gallery.LayoutParams(itemSize, itemSize));
            }
            // A thin grey edge keeps white visible on a light bar.
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(COLORS[position]);
            // The stroke is itemSize/32 pixels, about one per dp (3 at 96 px), and never below 1.
            swatch.setStroke(Math.max(1, itemSize / 32), Color.GRAY);
            view.setBackground(swatch);
            return view;
        }
    }
}
