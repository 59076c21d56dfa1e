/*
 * Binds the cut image screen: back and background images, change and download labels, a
 * ZoomableImageView from the app's utilities package, an inner RelativeLayout and an inner
 * LinearLayout, all beneath a LinearLayout root. Inflation of R.layout.activity_cut_img_show and
 * binding of an existing tree both go through bind. bind resolves the seven ids in the order they
 * are declared and constructs the binding only if every lookup returns a view. Otherwise it throws
 * with the name of the first missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.ZoomableImageView;

public final class ActivityCutImgShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBgCut;

    @NonNull
    public final ImageView backgroudsImg;

    @NonNull
    public final TextView cutBgChange;

    /**
     * Typed as the app's ZoomableImageView, so the view with this id must be of that class; the
     * assignment of the lookup result fails with ClassCastException otherwise.
     */
    @NonNull
    public final ZoomableImageView cutBgImg;

    @NonNull
    public final TextView cutDownload;

    /**
     * imgBgLay is a RelativeLayout nested inside the LinearLayout root; the two are different
     * views.
     */
    @NonNull
    public final RelativeLayout imgBgLay;

    @NonNull
    public final LinearLayout linearBgCut;

    private ActivityCutImgShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBgCut,
                                      @NonNull ImageView backgroudsImg, @NonNull TextView cutBgChange,
                                      @NonNull ZoomableImageView cutBgImg, @NonNull TextView cutDownload,
                                      @NonNull RelativeLayout imgBgLay, @NonNull LinearLayout linearBgCut) {
        this.rootView = rootView;
        this.backBgCut = backBgCut;
        this.backgroudsImg = backgroudsImg;
        this.cutBgChange = cutBgChange;
        this.cutBgImg = cutBgImg;
        this.cutDownload = cutDownload;
        this.imgBgLay = imgBgLay;
        this.linearBgCut = linearBgCut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCutImgShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCutImgShowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root, not parent, is returned here because attachToParent false is passed to
        // the inflater; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_cut_img_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCutImgShowBinding bind(@NonNull View rootView) {


        // A failed lookup stores its id here and breaks. Because the block's only normal exit is
        // the return, the statements after it run only for a missing view.
        int id;
        missingId:
        {
            ImageView backBgCut = ViewBindings.findChildViewById(rootView, R.id.back_bgCut);
            if (backBgCut == null) {
                id = R.id.back_bgCut;
                break missingId;
            }

            ImageView backgroudsImg = ViewBindings.findChildViewById(rootView, R.id.backgroudsImg);
            if (backgroudsImg == null) {
                id = R.id.backgroudsImg;
                break missingId;
            }

            TextView cutBgChange = ViewBindings.findChildViewById(rootView, R.id.cutBgChange);
            if (cutBgChange == null) {
                id = R.id.cutBgChange;
                break missingId;
            }

            // Example: with backBgCut, backgroudsImg and cutBgChange present but cutBgImg absent,
            // this is the fourth lookup to run and the last, and id becomes R.id.cutBgImg.
            ZoomableImageView cutBgImg = ViewBindings.findChildViewById(rootView, R.id.cutBgImg);
            if (cutBgImg == null) {
                id = R.id.cutBgImg;
                break missingId;
            }

            TextView cutDownload = ViewBindings.findChildViewById(rootView, R.id.cutDownload);
            if (cutDownload == null) {
                id = R.id.cutDownload;
                break missingId;
            }

            RelativeLayout imgBgLay = ViewBindings.findChildViewById(rootView, R.id.imgBgLay);
            if (imgBgLay == null) {
                id = R.id.imgBgLay;
                break missingId;
            }

            LinearLayout linearBgCut = ViewBindings.findChildViewById(rootView, R.id.linear_bgCut);
            if (linearBgCut == null) {
                id = R.id.linear_bgCut;
                break missingId;
            }

            return new ActivityCutImgShowBinding((LinearLayout) rootView, backBgCut, backgroudsImg,
                    cutBgChange, cutBgImg, cutDownload, imgBgLay, linearBgCut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
