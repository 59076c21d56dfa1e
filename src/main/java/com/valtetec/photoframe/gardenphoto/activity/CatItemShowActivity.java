/*
 * Shows the CatModel list from the "allItems" extra as a three-column grid titled by
 * "categoryName", and receives the adapter's item clicks. A tap behaves according to the shared
 * flag CommonUtils.isFromHome. When the flag is false, the item's original URL and size are
 * published through static fields on Common and the screen closes. When it is true, a gallery
 * picker opens with request code 1908, and the picked photo's path plus the tapped item's URL go
 * to BgRemoveActivity. clickedPosition carries the tapped index from the click to the picker
 * result.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.AllCatItemAdap;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

import java.util.ArrayList;

public class CatItemShowActivity extends AppCompatActivity implements Interfaces.GetClickOnCat{

    private RecyclerView catImgRecyclerview;
    /**
     * Replaced in onCreate by the list from the intent; the adapter and both click paths index
     * this same list, so positions line up.
     */
    private ArrayList<CatModel> catItemModelArrayList = new ArrayList<>();
    private AllCatItemAdap itemAdapter;
    private TextView categoryName;
    private ImageView back_catImg;
    private Uri imageUri;
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_img_show);

        catImgRecyclerview = findViewById(R.id.catImgRecyclerview);
        categoryName = findViewById(R.id.categoryName);
        back_catImg = findViewById(R.id.back_catImg);

        catImgRecyclerview.setLayoutManager(new GridLayoutManager(CatItemShowActivity.this,3));

        Intent intent = getIntent();
        String catName = intent.getStringExtra("categoryName");
        // getParcelableArrayListExtra returns null when the extra is absent, and that null would
        // then reach the adapter.
        catItemModelArrayList = intent.getParcelableArrayListExtra("allItems");

        categoryName.setText(catName);

        itemAdapter = new AllCatItemAdap(CatItemShowActivity.this, catItemModelArrayList,this);
        catImgRecyclerview.setAdapter(itemAdapter);

        back_catImg.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    @Override
    public void clickOnCat(CatModel catItemModel, int position) {
        // Saved because onActivityResult only gets the picker result, not the index of the item
        // that opened it.
        clickedPosition = position;
        if (!CommonUtils.isFromHome) {
            String imageUrl = catItemModelArrayList.get(position).getOriginal();
            int imageSize = catItemModelArrayList.get(position).getSize();
            Log.e("imageUrl",imageUrl);
            Log.e("imageUrl",String.valueOf(imageSize));
            // The cut-out screen under this one loads Common.curBgs on resume and then clears it.
            Common.curBgs = imageUrl;
            Common.curBgSize = imageSize;
            finish();
        }else {
            onGalleryButtonClick();
        }
    }

    public void onGalleryButtonClick() {
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);

        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Picture");
        // 1908 is the request code onActivityResult checks; changing one requires changing the
        // other.
        startActivityForResult(chooserIntent, 1908);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1908) {
                CommonUtils.isFromHome = true;
                imageUri = data.getData();
                try {
                    Intent intent = new Intent(getApplicationContext(), BgRemoveActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, an instance of BgRemoveActivity already in
                    // the task is brought forward, with the activities above it removed, rather
                    // than a second one being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pic1", CommonUtils.getPath(CatItemShowActivity.this, imageUri));
                    // Uses the index saved by clickOnCat, so the background paired with the photo
                    // is the item that was tapped before the picker opened.
                    intent.putExtra("clickedBg", catItemModelArrayList.get(clickedPosition).getOriginal());
                    startActivity(intent);
                } catch (Exception e) {
                    // On any failure nothing is started, but the slide transition below is still
                    // applied.
                    e.printStackTrace();
                }
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            }
        }

    }
}
