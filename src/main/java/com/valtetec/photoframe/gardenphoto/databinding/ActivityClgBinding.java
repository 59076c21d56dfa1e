/*
 * Binds the collage picker screen. Its RelativeLayout root holds back, camera and next images, a
 * clear label, a folder-image grid, a folder list and a selected-image list, a folder name and a
 * selected-count text, plus two inner LinearLayouts. Both inflate overloads build
 * R.layout.activity_clg and pass the root to bind, which looks up eleven ids in a fixed order.
 * Only when all eleven are found is the constructor called; otherwise the first missing id becomes
 * the message of a NullPointerException. Callers then read the views from the public final fields.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * The root here is a RelativeLayout, unlike the LinearLayout roots of the other bindings in this
 * package, so getRoot and bind use that type.
 */
public final class ActivityClgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView clgBack;

    @NonNull
    public final ImageView clgCamera;

    @NonNull
    public final TextView clgClear;

    @NonNull
    public final GridView clgFolderImgGridview;

    /**
     * clgFolderRecyclerview and clgSelectedImgRecycler are two distinct RecyclerViews with
     * different ids, so code that changes one list must use the matching field.
     */
    @NonNull
    public final RecyclerView clgFolderRecyclerview;

    @NonNull
    public final RecyclerView clgSelectedImgRecycler;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final LinearLayout linearClg;

    @NonNull
    public final ImageView nextBtn;

    @NonNull
    public final TextView selectedImgNum;

    @NonNull
    public final LinearLayout selectedLay;

    /**
     * Argument order must match the order bind passes them. Several parameters share a type, such
     * as the three ImageViews and the three TextViews, so a swapped argument would compile yet
     * bind the wrong view.
     */
    private ActivityClgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clgBack,
                               @NonNull ImageView clgCamera, @NonNull TextView clgClear,
                               @NonNull GridView clgFolderImgGridview,
                               @NonNull RecyclerView clgFolderRecyclerview,
                               @NonNull RecyclerView clgSelectedImgRecycler,
                               @NonNull TextView folderName, @NonNull LinearLayout linearClg,
                               @NonNull ImageView nextBtn, @NonNull TextView selectedImgNum,
                               @NonNull LinearLayout selectedLay) {
        this.rootView = rootView;
        this.clgBack = clgBack;
        this.clgCamera = clgCamera;
        this.clgClear = clgClear;
        this.clgFolderImgGridview = clgFolderImgGridview;
        this.clgFolderRecyclerview = clgFolderRecyclerview;
        this.clgSelectedImgRecycler = clgSelectedImgRecycler;
        this.folderName = folderName;
        this.linearClg = linearClg;
        this.nextBtn = nextBtn;
        this.selectedImgNum = selectedImgNum;
        this.selectedLay = selectedLay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClgBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent supplied but attach false, the returned view is the layout root, which bind
        // later casts to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_clg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClgBinding bind(@NonNull View rootView) {


        // id has no initial value. Java's definite-assignment rule accepts the read after the
        // block only because every break is preceded by an assignment.
        int id;
        missingId:
        {
            ImageView clgBack = ViewBindings.findChildViewById(rootView, R.id.clgBack);
            if (clgBack == null) {
                id = R.id.clgBack;
                break missingId;
            }

            ImageView clgCamera = ViewBindings.findChildViewById(rootView, R.id.clgCamera);
            if (clgCamera == null) {
                id = R.id.clgCamera;
                break missingId;
            }

            TextView clgClear = ViewBindings.findChildViewById(rootView, R.id.clgClear);
            if (clgClear == null) {
                id = R.id.clgClear;
                break missingId;
            }

            GridView clgFolderImgGridview = ViewBindings.findChildViewById(rootView, R.id.clg_folderImgGridview);
            if (clgFolderImgGridview == null) {
                id = R.id.clg_folderImgGridview;
                break missingId;
            }

            RecyclerView clgFolderRecyclerview = ViewBindings.findChildViewById(rootView,
                    R.id.clg_folder_recyclerview);
            if (clgFolderRecyclerview == null) {
                id = R.id.clg_folder_recyclerview;
                break missingId;
            }

            RecyclerView clgSelectedImgRecycler = ViewBindings.findChildViewById(rootView,
                    R.id.clg_selectedImgRecycler);
            if (clgSelectedImgRecycler == null) {
                id = R.id.clg_selectedImgRecycler;
                break missingId;
            }

            TextView folderName = ViewBindings.findChildViewById(rootView, R.id.folderName);
            if (folderName == null) {
                id = R.id.folderName;
                break missingId;
            }

            LinearLayout linearClg = ViewBindings.findChildViewById(rootView, R.id.linear_clg);
            if (linearClg == null) {
                id = R.id.linear_clg;
                break missingId;
            }

            ImageView nextBtn = ViewBindings.findChildViewById(rootView, R.id.nextBtn);
            if (nextBtn == null) {
                id = R.id.nextBtn;
                break missingId;
            }

            // Example: if every view through nextBtn is found but selectedImgNum is missing, ten
            // lookups run, id becomes R.id.selectedImgNum, and selectedLay is never checked.
            TextView selectedImgNum = ViewBindings.findChildViewById(rootView, R.id.selectedImgNum);
            if (selectedImgNum == null) {
                id = R.id.selectedImgNum;
                break missingId;
            }

            LinearLayout selectedLay = ViewBindings.findChildViewById(rootView, R.id.selected_lay);
            if (selectedLay == null) {
                id = R.id.selected_lay;
                break missingId;
            }

            // The root is cast only here, after all eleven lookups succeed. A root that is not a
            // RelativeLayout would throw ClassCastException at this point rather than a
            // missing-view error.
            return new ActivityClgBinding((RelativeLayout) rootView, clgBack, clgCamera, clgClear,
                    clgFolderImgGridview, clgFolderRecyclerview, clgSelectedImgRecycler, folderName,
                    linearClg, nextBtn, selectedImgNum, selectedLay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
