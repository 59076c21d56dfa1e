package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatItemModel;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.FileUtl;
import com.valtetec.photoframe.gardenphoto.ImageModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.BgCatAdap;
import com.valtetec.photoframe.gardenphoto.adapter.CatItemAdapter;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;
import com.valtetec.photoframe.gardenphoto.utilities.JSONParseTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks a new background for the cut-out. The "background" tab shows the categories cached from
 * the server under "bgdata"; a category opens CatItemShowActivity, whose pick comes back to the
 * cut-out screen through Common.curBgs. The "gallery" tab shows the device's photos; a pick opens
 * CutWithBgActivity with that file as "imageUrl".
 */
public class BgChangeActivity extends AppCompatActivity implements Interfaces.JSONParseCallback, Interfaces.GetClickOnCatItem {

    private ImageView back_bgChange;
    private TextView bgcBackground, bgcGallery;
    private View stroke_bg, stroke_gal;
    private RecyclerView bgRecyclerview, galRecyclerview;
    private boolean galleryLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_change);
        // A category pick from here must come back as Common.curBgs, not start a new photo pick.
        CommonUtils.isFromHome = false;

        back_bgChange = findViewById(R.id.back_bgChange);
        bgcBackground = findViewById(R.id.bgcBackground);
        bgcGallery = findViewById(R.id.bgcGallery);
        stroke_bg = findViewById(R.id.stroke_bg);
        stroke_gal = findViewById(R.id.stroke_gal);
        bgRecyclerview = findViewById(R.id.bgRecyclerview);
        galRecyclerview = findViewById(R.id.galRecyclerview);

        bgRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        galRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));

        back_bgChange.setOnClickListener(v -> onBackPressed());
        bgcBackground.setOnClickListener(v -> showTab(false));
        bgcGallery.setOnClickListener(v -> showTab(true));

        String data = getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE).getString("bgdata", "");
        if (data.isEmpty()) {
            // Only the home screen downloads the categories; until it has, there is nothing to list.
            Toast.makeText(this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
        } else {
            new JSONParseTask(this).execute(data);
        }
        showTab(false);
    }

    private void showTab(boolean gallery) {
        bgRecyclerview.setVisibility(gallery ? View.GONE : View.VISIBLE);
        stroke_bg.setVisibility(gallery ? View.INVISIBLE : View.VISIBLE);
        galRecyclerview.setVisibility(gallery ? View.VISIBLE : View.GONE);
        stroke_gal.setVisibility(gallery ? View.VISIBLE : View.INVISIBLE);
        if (gallery && !galleryLoaded) {
            galleryLoaded = true;
            loadGallery();
        }
    }

    /** Reads MediaStore off the main thread; the grid is filled back on it. */
    private void loadGallery() {
        new Thread(() -> {
            ArrayList<CatItemModel> photos = new ArrayList<>();
            for (ImageModel image : FileUtl.getAllImagesByBucket(this, null)) {
                photos.add(new CatItemModel(image.getData()));
            }
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (photos.isEmpty()) {
                    Toast.makeText(this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
                galRecyclerview.setAdapter(new CatItemAdapter(this, photos, this));
            });
        }).start();
    }

    @Override
    public void onJSONParsed(HashMap<String, ArrayList<CatModel>> catItemsMap) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // BgCatAdap reads each category's first item, so empty categories are left out.
        HashMap<String, ArrayList<CatModel>> categories = new HashMap<>();
        for (String name : catItemsMap.keySet()) {
            if (!catItemsMap.get(name).isEmpty()) {
                categories.put(name, catItemsMap.get(name));
            }
        }
        bgRecyclerview.setAdapter(new BgCatAdap(this, categories));
    }

    @Override
    public void clickOnCatItem(CatItemModel catItemModel, int pos) {
        Intent intent = new Intent(this, CutWithBgActivity.class);
        intent.putExtra("imageUrl", catItemModel.getThumb());
        startActivity(intent);
        finish();
    }
}
