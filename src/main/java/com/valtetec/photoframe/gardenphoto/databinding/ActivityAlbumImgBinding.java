/*
 * Holds typed references to the album image screen's views: a title text, a back image and a grid
 * of images under a LinearLayout root. Callers inflate R.layout.activity_album_img through either
 * inflate overload, or pass an existing tree to bind. Both routes end in bind, which resolves the
 * three child ids in a fixed order and builds the binding only when all of them are found.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityAlbumImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView albumName;

    @NonNull
    public final ImageView backAlbumImg;

    @NonNull
    public final GridView bgAlbumImgGridview;

    private ActivityAlbumImgBinding(@NonNull LinearLayout rootView, @NonNull TextView albumName,
                                    @NonNull ImageView backAlbumImg, @NonNull GridView bgAlbumImgGridview) {
        this.rootView = rootView;
        this.albumName = albumName;
        this.backAlbumImg = backAlbumImg;
        this.bgAlbumImgGridview = bgAlbumImgGridview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params suited to
        // parent without adding the view. The explicit addView below then attaches it only on
        // request, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_album_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumImgBinding bind(@NonNull View rootView) {


        // id is assigned only on the path that breaks out of the block, just before the break, so
        // the code after the block always reads a set value.
        int id;
        missingId:
        {
            TextView albumName = ViewBindings.findChildViewById(rootView, R.id.albumName);
            if (albumName == null) {
                id = R.id.albumName;
                break missingId;
            }

            ImageView backAlbumImg = ViewBindings.findChildViewById(rootView, R.id.back_album_img);
            if (backAlbumImg == null) {
                id = R.id.back_album_img;
                break missingId;
            }

            GridView bgAlbumImgGridview = ViewBindings.findChildViewById(rootView, R.id.bgAlbumImgGridview);
            if (bgAlbumImgGridview == null) {
                id = R.id.bgAlbumImgGridview;
                break missingId;
            }

            return new ActivityAlbumImgBinding((LinearLayout) rootView, albumName, backAlbumImg,
                    bgAlbumImgGridview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
