/*
 * Turns the activity_edit_image layout into one object that holds typed references to its views,
 * so callers read fields instead of searching the tree themselves. Control runs from inflate,
 * which builds the view tree from the layout resource, into bind, which casts the root to
 * LinearLayout, searches for 60 descendants by id in a fixed order and hands them all to the
 * private constructor. Every field is final and set once, so a binding always points at the tree
 * it was built from. Binding either succeeds whole or fails: the first id that matches no view
 * stops the searches and raises a NullPointerException naming that id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter.RecyclerTabLayout;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditorView;

/**
 * Implements ViewBinding, whose contract here is only getRoot. Instances come only from the static
 * bind and inflate methods because the constructor is private.
 */
public final class ActivityEditImageBinding implements ViewBinding {
    /**
     * The root LinearLayout given to bind and returned by getRoot. It is the same object as
     * activitylayout, kept private so the interface accessor is the way to reach it.
     */
    @NonNull
    private final LinearLayout rootView_;
    /**
     * Public alias of the root: bind casts the same view into this field and into rootView_, so
     * both always refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout activitylayout;
    @NonNull
    public final ImageView addNewSticker;
    @NonNull
    public final ImageView addNewText;
    @NonNull
    public final ConstraintLayout adjustControl;
    @NonNull
    public final LinearLayout adjustLayout;
    @NonNull
    public final SeekBar adjustLevel;
    @NonNull
    public final TextView brushBlur;
    @NonNull
    public final ConstraintLayout brushLayout;
    @NonNull
    public final TextView brushMagic;
    @NonNull
    public final ConstraintLayout brushMenu;
    @NonNull
    public final SeekBar brushSize;
    @NonNull
    public final ImageView compareAdjust;
    @NonNull
    public final ImageView compareFilter;
    @NonNull
    public final ImageView compareOverlay;
    @NonNull
    public final TextView draw;
    @NonNull
    public final ImageView erase;
    @NonNull
    public final SeekBar eraseSize;
    @NonNull
    public final ImageView exitEditMode;
    @NonNull
    public final ConstraintLayout filterControl;
    @NonNull
    public final SeekBar filterIntensity;
    @NonNull
    public final LinearLayout filterLayout;
    /**
     * Guidelines are views inside a ConstraintLayout, so they are searched for and held like any
     * other child even though they draw nothing.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineBottomBar;
    @NonNull
    public final ImageView imgCloseAdjust;
    @NonNull
    public final ImageView imgCloseBrush;
    @NonNull
    public final ImageView imgCloseFilter;
    @NonNull
    public final ImageView imgCloseOverlay;
    @NonNull
    public final ImageView imgCloseSticker;
    @NonNull
    public final ImageView imgCloseText;
    @NonNull
    public final ImageView imgSaveAdjust;
    @NonNull
    public final ImageView imgSaveBrush;
    @NonNull
    public final ImageView imgSaveFilter;
    @NonNull
    public final ImageView imgSaveOverlay;
    @NonNull
    public final ImageView imgSaveSticker;
    @NonNull
    public final ImageView imgSaveText;
    @NonNull
    public final RelativeLayout loadingView;
    @NonNull
    public final LinearLayout nativeLay;
    @NonNull
    public final ConstraintLayout overlayControl;
    @NonNull
    public final SeekBar overlayIntensity;
    @NonNull
    public final LinearLayout overlayLayout;
    /**
     * Declared with an app class type. The view carrying this id must be an instance of that
     * class, or bind throws ClassCastException when it assigns the search result.
     */
    @NonNull
    public final PhotoEditorView photoEditorView;
    @NonNull
    public final RecyclerTabLayout recyclerTabLayout;
    @NonNull
    public final ImageView redo;
    /**
     * Not the root of the tree. This is the descendant ConstraintLayout whose id is rootView,
     * which bind fills from its local rootView2.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvAdjustView;
    @NonNull
    public final RecyclerView rvColorBush;
    @NonNull
    public final RecyclerView rvConstraintTools;
    @NonNull
    public final RecyclerView rvFilterView;
    @NonNull
    public final RecyclerView rvMagicBush;
    @NonNull
    public final RecyclerView rvOverlayView;
    @NonNull
    public final TextView save;
    @NonNull
    public final LinearLayout saveControl;
    @NonNull
    public final SeekBar stickerAlpha;
    @NonNull
    public final ConstraintLayout stickerControl;
    @NonNull
    public final ConstraintLayout stickerLayout;
    @NonNull
    public final ViewPager stickerViewpaper;
    @NonNull
    public final ConstraintLayout textControl;
    @NonNull
    public final ImageView undo;
    @NonNull
    public final RelativeLayout wrapPhotoView;
    @NonNull
    public final LinearLayout wrapStickerList;
    @NonNull
    public final FrameLayout wrapperNtbHorizontal;

    private ActivityEditImageBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout activitylayout,
            @NonNull ImageView addNewSticker, @NonNull ImageView addNewText,
            @NonNull ConstraintLayout adjustControl, @NonNull LinearLayout adjustLayout,
            @NonNull SeekBar adjustLevel, @NonNull TextView brushBlur,
            @NonNull ConstraintLayout brushLayout, @NonNull TextView brushMagic,
            @NonNull ConstraintLayout brushMenu, @NonNull SeekBar brushSize,
            @NonNull ImageView compareAdjust, @NonNull ImageView compareFilter,
            @NonNull ImageView compareOverlay, @NonNull TextView draw,
            @NonNull ImageView erase, @NonNull SeekBar eraseSize,
            @NonNull ImageView exitEditMode, @NonNull ConstraintLayout filterControl,
            @NonNull SeekBar filterIntensity, @NonNull LinearLayout filterLayout,
            @NonNull Guideline guideline, @NonNull Guideline guidelineBottomBar,
            @NonNull ImageView imgCloseAdjust, @NonNull ImageView imgCloseBrush,
            @NonNull ImageView imgCloseFilter, @NonNull ImageView imgCloseOverlay,
            @NonNull ImageView imgCloseSticker, @NonNull ImageView imgCloseText,
            @NonNull ImageView imgSaveAdjust, @NonNull ImageView imgSaveBrush,
            @NonNull ImageView imgSaveFilter, @NonNull ImageView imgSaveOverlay,
            @NonNull ImageView imgSaveSticker, @NonNull ImageView imgSaveText,
            @NonNull RelativeLayout loadingView, @NonNull LinearLayout nativeLay,
            @NonNull ConstraintLayout overlayControl, @NonNull SeekBar overlayIntensity,
            @NonNull LinearLayout overlayLayout, @NonNull PhotoEditorView photoEditorView,
            @NonNull RecyclerTabLayout recyclerTabLayout, @NonNull ImageView redo,
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAdjustView,
            @NonNull RecyclerView rvColorBush, @NonNull RecyclerView rvConstraintTools,
            @NonNull RecyclerView rvFilterView, @NonNull RecyclerView rvMagicBush,
            @NonNull RecyclerView rvOverlayView, @NonNull TextView save,
            @NonNull LinearLayout saveControl, @NonNull SeekBar stickerAlpha,
            @NonNull ConstraintLayout stickerControl, @NonNull ConstraintLayout stickerLayout,
            @NonNull ViewPager stickerViewpaper, @NonNull ConstraintLayout textControl,
            @NonNull ImageView undo, @NonNull RelativeLayout wrapPhotoView,
            @NonNull LinearLayout wrapStickerList, @NonNull FrameLayout wrapperNtbHorizontal) {
        // The assignments mirror the parameter list one for one. Each is independent, so their
        // order matters only for keeping the two lists easy to compare.
        this.rootView_ = rootView_;
        this.activitylayout = activitylayout;
        this.addNewSticker = addNewSticker;
        this.addNewText = addNewText;
        this.adjustControl = adjustControl;
        this.adjustLayout = adjustLayout;
        this.adjustLevel = adjustLevel;
        this.brushBlur = brushBlur;
        this.brushLayout = brushLayout;
        this.brushMagic = brushMagic;
        this.brushMenu = brushMenu;
        this.brushSize = brushSize;
        this.compareAdjust = compareAdjust;
        this.compareFilter = compareFilter;
        this.compareOverlay = compareOverlay;
        this.draw = draw;
        this.erase = erase;
        this.eraseSize = eraseSize;
        this.exitEditMode = exitEditMode;
        this.filterControl = filterControl;
        this.filterIntensity = filterIntensity;
        this.filterLayout = filterLayout;
        this.guideline = guideline;
        this.guidelineBottomBar = guidelineBottomBar;
        this.imgCloseAdjust = imgCloseAdjust;
        this.imgCloseBrush = imgCloseBrush;
        this.imgCloseFilter = imgCloseFilter;
        this.imgCloseOverlay = imgCloseOverlay;
        this.imgCloseSticker = imgCloseSticker;
        this.imgCloseText = imgCloseText;
        this.imgSaveAdjust = imgSaveAdjust;
        this.imgSaveBrush = imgSaveBrush;
        this.imgSaveFilter = imgSaveFilter;
        this.imgSaveOverlay = imgSaveOverlay;
        this.imgSaveSticker = imgSaveSticker;
        this.imgSaveText = imgSaveText;
        this.loadingView = loadingView;
        this.nativeLay = nativeLay;
        this.overlayControl = overlayControl;
        this.overlayIntensity = overlayIntensity;
        this.overlayLayout = overlayLayout;
        this.photoEditorView = photoEditorView;
        this.recyclerTabLayout = recyclerTabLayout;
        this.redo = redo;
        // The rootView parameter here is the inner ConstraintLayout, not the root; the root
        // arrives as rootView_.
        this.rootView = rootView;
        this.rvAdjustView = rvAdjustView;
        this.rvColorBush = rvColorBush;
        this.rvConstraintTools = rvConstraintTools;
        this.rvFilterView = rvFilterView;
        this.rvMagicBush = rvMagicBush;
        this.rvOverlayView = rvOverlayView;
        this.save = save;
        this.saveControl = saveControl;
        this.stickerAlpha = stickerAlpha;
        this.stickerControl = stickerControl;
        this.stickerLayout = stickerLayout;
        this.stickerViewpaper = stickerViewpaper;
        this.textControl = textControl;
        this.undo = undo;
        this.wrapPhotoView = wrapPhotoView;
        this.wrapStickerList = wrapStickerList;
        this.wrapperNtbHorizontal = wrapperNtbHorizontal;
    }

    /**
     * Returns the root of the tree this binding was built from. The return type is narrowed from
     * View to LinearLayout because bind always casts the root to that type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    /**
     * Convenience form that passes no parent and no attach. The root therefore gets no layout
     * params derived from a parent, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. If it is null, addView throws
     * NullPointerException after the tree has already been inflated, and no binding is returned.
     */
    @NonNull
    public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params suited to that
        // parent without attaching the root. Attaching is done just below, so it happens before
        // bind runs. When parent is null, no params come from it.
        View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent. Because bind runs afterwards, a missing
            // view throws while the root stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that has already been built, not only one from inflate. The root must be a
     * LinearLayout, and every searched id must exist among its descendants, or no binding is
     * returned.
     */
    @NonNull
    public static ActivityEditImageBinding bind(@NonNull View rootView) {
        // Holds the id of the search in progress. It is declared outside the labelled block so the
        // code after the block can still read the value left by the failed search.
        int id;
        // This cast comes before any search, so a root of another type throws ClassCastException
        // rather than the missing-view NullPointerException. The same view also becomes rootView_
        // through a second cast in the constructor call.
        LinearLayout activitylayout = (LinearLayout) rootView;

        // Each lookup records its id so the failure path can name the missing view.
        missingId: {
        // Each step sets id, searches the views under rootView for it, and leaves the block at the
        // first null. findChildViewById is generic, so the local's declared type is the cast
        // target: a view of another class under this id throws ClassCastException here rather than
        // the missing-view error.
        id = R.id.addNewSticker;
        ImageView addNewSticker = ViewBindings.findChildViewById(rootView, id);
        if (addNewSticker == null) {
            break missingId;
        }

        id = R.id.addNewText;
        ImageView addNewText = ViewBindings.findChildViewById(rootView, id);
        if (addNewText == null) {
            break missingId;
        }

        id = R.id.adjustControl;
        ConstraintLayout adjustControl = ViewBindings.findChildViewById(rootView, id);
        if (adjustControl == null) {
            break missingId;
        }

        id = R.id.adjustLayout;
        LinearLayout adjustLayout = ViewBindings.findChildViewById(rootView, id);
        if (adjustLayout == null) {
            break missingId;
        }

        id = R.id.adjustLevel;
        SeekBar adjustLevel = ViewBindings.findChildViewById(rootView, id);
        if (adjustLevel == null) {
            break missingId;
        }

        // The resource id uses the layout's snake_case name while the local and field use
        // camelCase, so brush_blur ends up in brushBlur. The link between the two exists only in
        // this pairing of lines.
        id = R.id.brush_blur;
        TextView brushBlur = ViewBindings.findChildViewById(rootView, id);
        if (brushBlur == null) {
            break missingId;
        }

        id = R.id.brushLayout;
        ConstraintLayout brushLayout = ViewBindings.findChildViewById(rootView, id);
        if (brushLayout == null) {
            break missingId;
        }

        id = R.id.brush_magic;
        TextView brushMagic = ViewBindings.findChildViewById(rootView, id);
        if (brushMagic == null) {
            break missingId;
        }

        id = R.id.brushMenu;
        ConstraintLayout brushMenu = ViewBindings.findChildViewById(rootView, id);
        if (brushMenu == null) {
            break missingId;
        }

        // Order decides what is reported. If brushSize and undo were both absent, the block would
        // be left here, and the exception would name
        // com.valtetec.photoframe.gardenphoto:id/brushSize.
        id = R.id.brushSize;
        SeekBar brushSize = ViewBindings.findChildViewById(rootView, id);
        if (brushSize == null) {
            break missingId;
        }

        id = R.id.compareAdjust;
        ImageView compareAdjust = ViewBindings.findChildViewById(rootView, id);
        if (compareAdjust == null) {
            break missingId;
        }

        id = R.id.compareFilter;
        ImageView compareFilter = ViewBindings.findChildViewById(rootView, id);
        if (compareFilter == null) {
            break missingId;
        }

        id = R.id.compareOverlay;
        ImageView compareOverlay = ViewBindings.findChildViewById(rootView, id);
        if (compareOverlay == null) {
            break missingId;
        }

        id = R.id.draw;
        TextView draw = ViewBindings.findChildViewById(rootView, id);
        if (draw == null) {
            break missingId;
        }

        id = R.id.erase;
        ImageView erase = ViewBindings.findChildViewById(rootView, id);
        if (erase == null) {
            break missingId;
        }

        id = R.id.eraseSize;
        SeekBar eraseSize = ViewBindings.findChildViewById(rootView, id);
        if (eraseSize == null) {
            break missingId;
        }

        id = R.id.exitEditMode;
        ImageView exitEditMode = ViewBindings.findChildViewById(rootView, id);
        if (exitEditMode == null) {
            break missingId;
        }

        id = R.id.filterControl;
        ConstraintLayout filterControl = ViewBindings.findChildViewById(rootView, id);
        if (filterControl == null) {
            break missingId;
        }

        id = R.id.filterIntensity;
        SeekBar filterIntensity = ViewBindings.findChildViewById(rootView, id);
        if (filterIntensity == null) {
            break missingId;
        }

        id = R.id.filterLayout;
        LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
        if (filterLayout == null) {
            break missingId;
        }

        // Two guidelines are searched for separately, guideline and guideline_bottom_bar, and
        // either missing fails the whole bind.
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }

        id = R.id.guideline_bottom_bar;
        Guideline guidelineBottomBar = ViewBindings.findChildViewById(rootView, id);
        if (guidelineBottomBar == null) {
            break missingId;
        }

        id = R.id.imgCloseAdjust;
        ImageView imgCloseAdjust = ViewBindings.findChildViewById(rootView, id);
        if (imgCloseAdjust == null) {
            break missingId;
        }

        id = R.id.imgCloseBrush;
        ImageView imgCloseBrush = ViewBindings.findChildViewById(rootView, id);
        if (imgCloseBrush == null) {
            break missingId;
        }

        id = R.id.imgCloseFilter;
        ImageView imgCloseFilter = ViewBindings.findChildViewById(rootView, id);
        if (imgCloseFilter == null) {
            break missingId;
        }

        id = R.id.imgCloseOverlay;
        ImageView imgCloseOverlay = ViewBindings.findChildViewById(rootView, id);
        if (imgCloseOverlay == null) {
            break missingId;
        }

        id = R.id.imgCloseSticker;
        ImageView imgCloseSticker = ViewBindings.findChildViewById(rootView, id);
        if (imgCloseSticker == null) {
            break missingId;
        }

        id = R.id.imgCloseText;
        ImageView imgCloseText = ViewBindings.findChildViewById(rootView, id);
        if (imgCloseText == null) {
            break missingId;
        }

        id = R.id.imgSaveAdjust;
        ImageView imgSaveAdjust = ViewBindings.findChildViewById(rootView, id);
        if (imgSaveAdjust == null) {
            break missingId;
        }

        id = R.id.imgSaveBrush;
        ImageView imgSaveBrush = ViewBindings.findChildViewById(rootView, id);
        if (imgSaveBrush == null) {
            break missingId;
        }

        id = R.id.imgSaveFilter;
        ImageView imgSaveFilter = ViewBindings.findChildViewById(rootView, id);
        if (imgSaveFilter == null) {
            break missingId;
        }

        id = R.id.imgSaveOverlay;
        ImageView imgSaveOverlay = ViewBindings.findChildViewById(rootView, id);
        if (imgSaveOverlay == null) {
            break missingId;
        }

        id = R.id.imgSaveSticker;
        ImageView imgSaveSticker = ViewBindings.findChildViewById(rootView, id);
        if (imgSaveSticker == null) {
            break missingId;
        }

        id = R.id.imgSaveText;
        ImageView imgSaveText = ViewBindings.findChildViewById(rootView, id);
        if (imgSaveText == null) {
            break missingId;
        }

        id = R.id.loadingView;
        RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            break missingId;
        }

        // Another snake_case id, native_lay, which maps to the camelCase local nativeLay.
        id = R.id.native_lay;
        LinearLayout nativeLay = ViewBindings.findChildViewById(rootView, id);
        if (nativeLay == null) {
            break missingId;
        }

        id = R.id.overlayControl;
        ConstraintLayout overlayControl = ViewBindings.findChildViewById(rootView, id);
        if (overlayControl == null) {
            break missingId;
        }

        id = R.id.overlayIntensity;
        SeekBar overlayIntensity = ViewBindings.findChildViewById(rootView, id);
        if (overlayIntensity == null) {
            break missingId;
        }

        id = R.id.overlayLayout;
        LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
        if (overlayLayout == null) {
            break missingId;
        }

        // An app-defined type found the same way as the platform widgets. The generic search casts
        // the result to PhotoEditorView at this assignment.
        id = R.id.photoEditorView;
        PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
        if (photoEditorView == null) {
            break missingId;
        }

        id = R.id.recycler_tab_layout;
        RecyclerTabLayout recyclerTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (recyclerTabLayout == null) {
            break missingId;
        }

        id = R.id.redo;
        ImageView redo = ViewBindings.findChildViewById(rootView, id);
        if (redo == null) {
            break missingId;
        }

        // The parameter already owns the name rootView, so the child whose id is rootView goes
        // into rootView2 and, through the constructor, into the rootView field.
        id = R.id.rootView;
        ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
        if (rootView2 == null) {
            break missingId;
        }

        id = R.id.rvAdjustView;
        RecyclerView rvAdjustView = ViewBindings.findChildViewById(rootView, id);
        if (rvAdjustView == null) {
            break missingId;
        }

        id = R.id.rvColorBush;
        RecyclerView rvColorBush = ViewBindings.findChildViewById(rootView, id);
        if (rvColorBush == null) {
            break missingId;
        }

        id = R.id.rvConstraintTools;
        RecyclerView rvConstraintTools = ViewBindings.findChildViewById(rootView, id);
        if (rvConstraintTools == null) {
            break missingId;
        }

        id = R.id.rvFilterView;
        RecyclerView rvFilterView = ViewBindings.findChildViewById(rootView, id);
        if (rvFilterView == null) {
            break missingId;
        }

        id = R.id.rvMagicBush;
        RecyclerView rvMagicBush = ViewBindings.findChildViewById(rootView, id);
        if (rvMagicBush == null) {
            break missingId;
        }

        id = R.id.rvOverlayView;
        RecyclerView rvOverlayView = ViewBindings.findChildViewById(rootView, id);
        if (rvOverlayView == null) {
            break missingId;
        }

        id = R.id.save;
        TextView save = ViewBindings.findChildViewById(rootView, id);
        if (save == null) {
            break missingId;
        }

        id = R.id.saveControl;
        LinearLayout saveControl = ViewBindings.findChildViewById(rootView, id);
        if (saveControl == null) {
            break missingId;
        }

        id = R.id.stickerAlpha;
        SeekBar stickerAlpha = ViewBindings.findChildViewById(rootView, id);
        if (stickerAlpha == null) {
            break missingId;
        }

        id = R.id.stickerControl;
        ConstraintLayout stickerControl = ViewBindings.findChildViewById(rootView, id);
        if (stickerControl == null) {
            break missingId;
        }

        id = R.id.stickerLayout;
        ConstraintLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
        if (stickerLayout == null) {
            break missingId;
        }

        // The id sticker_viewpaper keeps its spelling in the local stickerViewpaper and in the
        // field of the same name.
        id = R.id.sticker_viewpaper;
        ViewPager stickerViewpaper = ViewBindings.findChildViewById(rootView, id);
        if (stickerViewpaper == null) {
            break missingId;
        }

        id = R.id.textControl;
        ConstraintLayout textControl = ViewBindings.findChildViewById(rootView, id);
        if (textControl == null) {
            break missingId;
        }

        id = R.id.undo;
        ImageView undo = ViewBindings.findChildViewById(rootView, id);
        if (undo == null) {
            break missingId;
        }

        id = R.id.wrap_photo_view;
        RelativeLayout wrapPhotoView = ViewBindings.findChildViewById(rootView, id);
        if (wrapPhotoView == null) {
            break missingId;
        }

        id = R.id.wrapStickerList;
        LinearLayout wrapStickerList = ViewBindings.findChildViewById(rootView, id);
        if (wrapStickerList == null) {
            break missingId;
        }

        // Last search. Reaching the return below means all 60 searches found a view, so every
        // constructor argument is non-null.
        id = R.id.wrapper_ntb_horizontal;
        FrameLayout wrapperNtbHorizontal = ViewBindings.findChildViewById(rootView, id);
        if (wrapperNtbHorizontal == null) {
            break missingId;
        }

        // The root is passed twice, once as rootView_ and once as activitylayout, and both are the
        // same object. Passing rootView2 into the rootView slot keeps the inner ConstraintLayout
        // separate from the root.
        return new ActivityEditImageBinding((LinearLayout) rootView, activitylayout, addNewSticker, addNewText,
                adjustControl, adjustLayout, adjustLevel, brushBlur, brushLayout, brushMagic, brushMenu, brushSize,
                compareAdjust, compareFilter, compareOverlay, draw, erase, eraseSize, exitEditMode, filterControl,
                filterIntensity, filterLayout, guideline, guidelineBottomBar, imgCloseAdjust, imgCloseBrush,
                imgCloseFilter, imgCloseOverlay, imgCloseSticker, imgCloseText, imgSaveAdjust, imgSaveBrush,
                imgSaveFilter, imgSaveOverlay, imgSaveSticker, imgSaveText, loadingView, nativeLay, overlayControl,
                overlayIntensity, overlayLayout, photoEditorView, recyclerTabLayout, redo, rootView2, rvAdjustView,
                rvColorBush, rvConstraintTools, rvFilterView, rvMagicBush, rvOverlayView, save, saveControl,
                stickerAlpha, stickerControl, stickerLayout, stickerViewpaper, textControl, undo, wrapPhotoView,
                wrapStickerList, wrapperNtbHorizontal);
        }
        // This is reached only through a break, so id still holds the first lookup that returned
        // null. Later views are never checked, and only that one is reported, in the order of the
        // lookups above. getResourceName returns the form package:type/entry. If undo were absent,
        // the name would be com.valtetec.photoframe.gardenphoto:id/undo.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so it ends the caller's bind or inflate call and no
        // partly filled binding ever exists. The id passed to getResourceName is always one of the
        // R.id constants used above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
