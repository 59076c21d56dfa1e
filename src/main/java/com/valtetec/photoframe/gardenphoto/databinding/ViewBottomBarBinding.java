/*
 * Holds typed references to the views of the view_bottom_bar layout so callers can reach them
 * without repeated id lookups. A binding comes either from inflate, which inflates the layout and
 * then hands the new view to bind, or from bind called directly on a view that is already
 * inflated. bind looks up sixteen child views by id in a fixed order and builds the object only
 * when every one is found, so all public fields are non-null for the life of the binding. The root
 * must be a LinearLayout, because bind casts it to that type.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * The constructor is private, so instances come only from the static inflate and bind methods, and
 * every instance has passed the lookups in bind.
 */
public final class ViewBottomBarBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout, and getRoot returns
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bottomBarScroll and bottomRootLayout are separate views found under their own ids; neither
     * is the root.
     */
    @NonNull
    public final HorizontalScrollView bottomBarScroll;

    @NonNull
    public final LinearLayout bottomRootLayout;

    /**
     * Each btnX container below is paired with a btnXImg image view, and bind looks up each of the
     * two separately, so a layout that lacks either one makes bind throw.
     */
    @NonNull
    public final LinearLayout btnAdjust;

    @NonNull
    public final ImageView btnAdjustImg;

    @NonNull
    public final LinearLayout btnBlur;

    @NonNull
    public final ImageView btnBlurImg;

    @NonNull
    public final LinearLayout btnFilter;

    @NonNull
    public final ImageView btnFilterImg;

    @NonNull
    public final LinearLayout btnFont;

    @NonNull
    public final ImageView btnFontImg;

    @NonNull
    public final LinearLayout btnShadow;

    @NonNull
    public final ImageView btnShadowImg;

    @NonNull
    public final LinearLayout btnSticker;

    @NonNull
    public final ImageView btnStickerImg;

    @NonNull
    public final LinearLayout btnTemplate;

    @NonNull
    public final ImageView btnTemplateImg;

    /**
     * Only stores the references it receives; every null check happens in bind before this runs.
     */
    private ViewBottomBarBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView bottomBarScroll, @NonNull LinearLayout bottomRootLayout,
            @NonNull LinearLayout btnAdjust, @NonNull ImageView btnAdjustImg,
            @NonNull LinearLayout btnBlur, @NonNull ImageView btnBlurImg,
            @NonNull LinearLayout btnFilter, @NonNull ImageView btnFilterImg,
            @NonNull LinearLayout btnFont, @NonNull ImageView btnFontImg,
            @NonNull LinearLayout btnShadow, @NonNull ImageView btnShadowImg,
            @NonNull LinearLayout btnSticker, @NonNull ImageView btnStickerImg,
            @NonNull LinearLayout btnTemplate, @NonNull ImageView btnTemplateImg) {
        this.rootView = rootView;
        this.bottomBarScroll = bottomBarScroll;
        this.bottomRootLayout = bottomRootLayout;
        this.btnAdjust = btnAdjust;
        this.btnAdjustImg = btnAdjustImg;
        this.btnBlur = btnBlur;
        this.btnBlurImg = btnBlurImg;
        this.btnFilter = btnFilter;
        this.btnFilterImg = btnFilterImg;
        this.btnFont = btnFont;
        this.btnFontImg = btnFontImg;
        this.btnShadow = btnShadow;
        this.btnShadowImg = btnShadowImg;
        this.btnSticker = btnSticker;
        this.btnStickerImg = btnStickerImg;
        this.btnTemplate = btnTemplate;
        this.btnTemplateImg = btnTemplateImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and its layout parameters are not
     * resolved against a container; the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters for the
        // root; attaching is done by hand below so the binding wraps the inflated root and not
        // parent.
        View root = inflater.inflate(R.layout.view_bottom_bar, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nothing is cached: each call repeats all sixteen lookups and returns a new binding for the
     * given view.
     */
    @NonNull
    public static ViewBottomBarBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is not found.
        int id;
        // The lookups run in field order and stop at the first null, so if bottom_bar_scroll and
        // btn_blur are both missing, only bottom_bar_scroll is reported and the later views are
        // never searched.
        missingId: {
            id = R.id.bottom_bar_scroll;
            HorizontalScrollView bottomBarScroll = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarScroll == null) {
                break missingId;
            }

            id = R.id.bottom_root_layout;
            LinearLayout bottomRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomRootLayout == null) {
                break missingId;
            }

            id = R.id.btn_adjust;
            LinearLayout btnAdjust = ViewBindings.findChildViewById(rootView, id);
            if (btnAdjust == null) {
                break missingId;
            }

            id = R.id.btn_adjust_img;
            ImageView btnAdjustImg = ViewBindings.findChildViewById(rootView, id);
            if (btnAdjustImg == null) {
                break missingId;
            }

            id = R.id.btn_blur;
            LinearLayout btnBlur = ViewBindings.findChildViewById(rootView, id);
            if (btnBlur == null) {
                break missingId;
            }

            id = R.id.btn_blur_img;
            ImageView btnBlurImg = ViewBindings.findChildViewById(rootView, id);
            if (btnBlurImg == null) {
                break missingId;
            }

            id = R.id.btn_filter;
            LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_filter_img;
            ImageView btnFilterImg = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterImg == null) {
                break missingId;
            }

            id = R.id.btn_font;
            LinearLayout btnFont = ViewBindings.findChildViewById(rootView, id);
            if (btnFont == null) {
                break missingId;
            }

            id = R.id.btn_font_img;
            ImageView btnFontImg = ViewBindings.findChildViewById(rootView, id);
            if (btnFontImg == null) {
                break missingId;
            }

            id = R.id.btn_shadow;
            LinearLayout btnShadow = ViewBindings.findChildViewById(rootView, id);
            if (btnShadow == null) {
                break missingId;
            }

            id = R.id.btn_shadow_img;
            ImageView btnShadowImg = ViewBindings.findChildViewById(rootView, id);
            if (btnShadowImg == null) {
                break missingId;
            }

            id = R.id.btn_sticker;
            LinearLayout btnSticker = ViewBindings.findChildViewById(rootView, id);
            if (btnSticker == null) {
                break missingId;
            }

            id = R.id.btn_sticker_img;
            ImageView btnStickerImg = ViewBindings.findChildViewById(rootView, id);
            if (btnStickerImg == null) {
                break missingId;
            }

            id = R.id.btn_template;
            LinearLayout btnTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnTemplate == null) {
                break missingId;
            }

            id = R.id.btn_template_img;
            ImageView btnTemplateImg = ViewBindings.findChildViewById(rootView, id);
            if (btnTemplateImg == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException rather than with the missing-view error.
            return new ViewBottomBarBinding((LinearLayout) rootView, bottomBarScroll,
                    bottomRootLayout, btnAdjust, btnAdjustImg, btnBlur, btnBlurImg, btnFilter,
                    btnFilterImg, btnFont, btnFontImg, btnShadow, btnShadowImg, btnSticker,
                    btnStickerImg, btnTemplate, btnTemplateImg);
        }
        // getResourceName turns the numeric id into its full resource name, such as the package
        // followed by :id/btn_blur, so the message names the view the way the layout does.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller gets either a complete binding or an
        // exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
