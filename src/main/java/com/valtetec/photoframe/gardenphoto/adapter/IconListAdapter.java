/*
 * Builds one IconCollageView per LayoutPuzzle when constructed and serves them as horizontal
 * thumbnail cells in a RecyclerView. setImages then fills every puzzle's ImageLayouts with the
 * supplied bitmaps, flipped as each layout's extras ask, and gives puzzles either a blurred copy
 * of one photo or a named background image behind them. Each bind places the prebuilt view for
 * that position into a fresh FrameLayout cell, marks the cell at lastSelected as selected and
 * reports clicks through OnSelectPosition. Call setImages before thumbnails should show photos,
 * and onDestroy last, since it empties the list and releases bitmaps.
 */
package com.valtetec.photoframe.gardenphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageManager;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.IconCollageView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.ImageExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.cpu.normal.FastBlurFilter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.CollageHolder> {
    private Context context;
    private List<LayoutPuzzle> puzzles;
    /**
     * Built in the constructor in the same order as puzzles, so index n here always belongs to
     * puzzles.get(n), and setImages relies on that with its count variable.
     */
    private List<IconCollageView> collageViews;
    /**
     * One background shared by all puzzles: once a blurred bitmap exists it is reused for every
     * later blur-background puzzle, and an image-background puzzle replaces it with its icon.
     */
    private Bitmap bgBitmap;
    private OnSelectPosition onSelectPosition;

    private Handler handler = new Handler();

    public IconListAdapter(Context context, List<LayoutPuzzle> puzzles) {
        this.context = context;
        this.puzzles = puzzles;
        collageViews = new ArrayList<>();
        for (LayoutPuzzle puzzle : puzzles) {
            addTemplate(puzzle);
        }
    }

    /**
     * The puzzle's own ImageLayout objects become children of the view, so setImages can later
     * update those same layouts and the thumbnail changes without being rebuilt.
     */
    private void addTemplate(LayoutPuzzle puzzle) {
        IconCollageView collageView = new IconCollageView(context);
        collageView.setLayoutParams(new ViewPager.LayoutParams());

        for (ImageLayout imageLayout : puzzle.getImageLayouts()) {
            collageView.addView(imageLayout);
        }
        collageView.setPuzzle(puzzle);
        collageViews.add(collageView);
    }

    /**
     * Every image index a layout resolves to must exist in bitmaps; count walks collageViews in
     * step with puzzles.
     */
    public void setImages(List<Bitmap> bitmaps) {
        CollageConfig collageConfig = CollageConfig.getSingleton();


        int count = 0;
        for (LayoutPuzzle puzzle : puzzles) {
            PuzzleExtras puzzleExtras = puzzle.getPuzzleExtras();
            if (puzzleExtras != null && puzzleExtras.isBlurBackground()) {
                if (bgBitmap == null || bgBitmap.isRecycled()) {
                    // The blur image number is 1-based: 1 picks bitmaps.get(0), and 0 or less
                    // gives a negative index that the range check skips.
                    int num = puzzleExtras.getBlurImageNumber() - 1;
                    if (bitmaps.size() > num && num >= 0) {
                        Bitmap bitmap = bitmaps.get(num);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The photo is center-cropped down to 256x256 before the radius-10
                            // blur, so the blur works on a small bitmap.
                            Bitmap bitmap2 = BitmapCrop.cropCenterScaleBitmap(bitmap, 256, 256);
                            if (bitmap2 != null && !bitmap2.isRecycled()) {
                                bgBitmap = FastBlurFilter.blur(bitmap2, 10, true);
                                collageViews.get(count).setBgBitmap(bgBitmap);
                            }
                        }
                    }
                }
                // This runs even when no new blur was made, so the puzzle gets the bitmap built
                // for an earlier puzzle, or null if none exists yet.
                collageViews.get(count).setBgBitmap(bgBitmap);
            }
            if (puzzleExtras != null && puzzleExtras.isImageBackground() && count < collageViews.size()) {
                puzzleExtras.getBlurImageNumber();


                // The cast requires the manager to return a BgImageRes for this background name.
                BgImageRes res = (BgImageRes) BgImageManager.getInstance(context).getRes(puzzleExtras.getImageBgName());
                bgBitmap = res.getIconBitmap();
                IconCollageView collageView = collageViews.get(count);
                collageView.setBgBitmap(bgBitmap);
                collageConfig.layout2screen(2.0F);
                collageView.setShadowVisibility(View.VISIBLE);
            }

            // layouts without an explicit image order take the next image in sequence
            int next = 0;


            // next counts only the layouts without an order. For example, orders 2, 0, 0 resolve
            // to indexes 1, 0, 1.
            for (ImageLayout imageLayout : puzzle.getImageLayouts()) {
                ImageExtras imageExtras = imageLayout.getImageExtras();
                int i = imageExtras.getImageOrder() - 1;
                if (i < 0) i = next++;

                // If the index is at or past the end of bitmaps, an IndexOutOfBoundsException is
                // thrown.
                Bitmap bp = bitmaps.get(i);

                // When both flags are set, the vertical flip happens first and the horizontal flip
                // is applied to its result.
                if (imageExtras.isFlipVertical()) {
                    bp = BitmapUtil.FlipVertical(bp, false);
                }
                if (imageExtras.isFlipHorizontal()) {
                    bp = BitmapUtil.FlipHorizontal(bp, false);
                }
                imageLayout.setImageBitmap(bp, null, 1f, 1f);
                imageLayout.setPaddingLayout(collageConfig.layout2screen(3.0F));
            }
            count++;
        }
    }

    @Override
    public CollageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Cells are 70dp wide on small screens and 100dp otherwise, and they fill the list's
        // height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenInfoUtil.dip2px(context, SysConfig.isMinScreen() ? 70.0F : 100.0F), RecyclerView.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        return new CollageHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(CollageHolder holder, int position) {
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        // A view can have only one parent, so the cell is cleared before the prebuilt collage view
        // is attached; onViewRecycled detaches it again so the view can move to another cell.
        frameLayout.removeAllViews();

        IconCollageView collageView = collageViews.get(position);
        // lastSelected starts at 0, so the first thumbnail is selected until setSelected is
        // called.
        if (position == lastSelected) {
            collageView.setSelected(true);
            Log.d("SELECTED1", String.valueOf(collageView.isSelected()));
        } else {
            collageView.setSelected(false);
            Log.d("SELECTED2", String.valueOf(collageView.isSelected()));
        }
        frameLayout.addView(collageView);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPosition != null) {
                    // The position is captured at bind time; setSelected rebinds every cell, so
                    // the captured value is refreshed after each change of selection.
                    onSelectPosition.onClickPosition(position);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // The count comes from the prebuilt views, so it is 0 after onDestroy.
        return collageViews.size();

    }

    @Override
    public void onViewRecycled(@NonNull CollageHolder holder) {
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        frameLayout.removeAllViews();
    }

    public interface OnSelectPosition {
        void onClickPosition(int position);
    }

    public void setOnSelectPosition(OnSelectPosition onSelectPosition) {
        this.onSelectPosition = onSelectPosition;
    }

    private int lastSelected = 0;

    /**
     * This only changes the highlight; it does not call the OnSelectPosition listener.
     */
    public void setSelected(int pos) {
        lastSelected = pos;
        notifyDataSetChanged();
    }

    public static class CollageHolder extends RecyclerView.ViewHolder {
        public CollageHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Views are emptied and recycled before their layouts lose their bitmaps, and afterwards the
     * adapter reports no items.
     */
    public void onDestroy() {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        for (IconCollageView collageView : collageViews) {
            collageView.removeAllViews();
            collageView.recycle();
        }
        collageViews.clear();
        for (LayoutPuzzle puzzle : puzzles) {
            for (ImageLayout imageLayout : puzzle.getImageLayouts()) {
                imageLayout.setImageBitmap(null);
            }
        }
    }
}
