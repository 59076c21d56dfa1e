/*
 * Puts the cut-out image over a background and saves the composite to the gallery. The foreground
 * is the URI that BgRemoveActivity stored under "removeBgImg" in "MyPrefs". The background comes
 * from the static Common.cats if set, otherwise from the "bgImg" extra. A later Common.curBgs
 * value replaces it in onResume. Download renders the whole imgBgLay layout into a bitmap, and an
 * AsyncTask inserts it as a PNG into MediaStore. The change-background button shows an
 * interstitial first, then clears CommonUtils.isFromHome, the flag CatItemShowActivity checks, and
 * opens BgChangeActivity.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adss.IntAds;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.ZoomableImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CutImgShowActivity extends AppCompatActivity {
    private TextView cutDownload, cutBgChange;
    private ImageView cutBgImg, backgroudsImg, back_bgCut;
    private Uri uri;
    private SharedPreferences sharedPreferences;
    private String processedImageUriString;
    private RelativeLayout imgBgLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_img_show);

        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        imgBgLay = findViewById(R.id.imgBgLay);
        back_bgCut = findViewById(R.id.back_bgCut);
        backgroudsImg = findViewById(R.id.backgroudsImg);
        // The layout view must really be a ZoomableImageView or this cast throws; the field keeps
        // only the ImageView type.
        cutBgImg = (ZoomableImageView) findViewById(R.id.cutBgImg);
        cutDownload = findViewById(R.id.cutDownload);
        cutBgChange = findViewById(R.id.cutBgChange);


        // Null when no removal has completed yet; otherwise the most recent result, since each
        // success overwrites this key.
        processedImageUriString = sharedPreferences.getString("removeBgImg", null);

        // Common.cats takes priority over the intent extra, and it is cleared only inside
        // onResourceReady, so a failed load leaves it set.
        if (Common.cats != null) {
            Glide.with(CutImgShowActivity.this)
                    .asBitmap()
                    .load(Common.cats.getOriginal())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            backgroudsImg.setImageDrawable(new BitmapDrawable(getResources(), resource));
                            setImageLay();
                            Common.cats = null;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            if (getIntent().hasExtra("bgImg")) {

                String bgImageUrl = getIntent().getStringExtra("bgImg");

                Glide.with(CutImgShowActivity.this)
                        .asBitmap()
                        .load(bgImageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                backgroudsImg.setImageDrawable(new BitmapDrawable(getResources(), resource));
                                setImageLay();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                Log.e("CutImage", "Image found" + bgImageUrl);
            } else {
                Log.e("CutImage", "Image not found");
            }
        }


        // The foreground is set right away from the stored URI, independent of the background
        // load.
        if (processedImageUriString != null) {
            uri = Uri.parse(processedImageUriString);
            cutBgImg.setImageURI(uri);
        } else {
            Log.e("CutImage", "Image not found2");
        }


        back_bgCut.setOnClickListener(v -> {
            onBackPressed();
        });

        cutDownload.setOnClickListener(v -> {

            // The bitmap captures what the layout currently draws, including the background and
            // the cut-out at its on-screen position and zoom.
            Bitmap bitmap = convertLayoutToBitmap(imgBgLay);

            if (bitmap != null) {
                // The quality of 100 has no effect because the image is saved as PNG.
                new DownloadImageTask(bitmap, 100).execute();
            } else {
                Toast.makeText(this, getString(R.string.not_download_yet), Toast.LENGTH_SHORT).show();
            }

        });

        cutBgChange.setOnClickListener(v -> {

            // Navigation happens only in onAdsClose, so BgChangeActivity opens after the
            // interstitial flow reports closing.
            IntAds.showIntWithCount(CutImgShowActivity.this, new PrefFile.CallBack() {
                @Override
                public void onAdsClose() {
                    CommonUtils.isFromHome = false;
                    Intent i = new Intent(CutImgShowActivity.this, BgChangeActivity.class);
                    startActivity(i);
                }
            }, BgChangeActivity.class, null);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Common.curBgs is set when a category item is tapped with isFromHome false. Nulling it
        // after loading makes each choice apply once, even though onResume runs on every return.
        if (Common.curBgs != null) {
            Glide.with(CutImgShowActivity.this).load(Common.curBgs).into(backgroudsImg);
            Common.curBgs = null;
            setImageLay();
        }
    }

    /**
     * Runs the MediaStore write off the main thread. Any exception from the save becomes false,
     * and onPostExecute turns the result into a success or failure toast.
     */
    private class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {
        private Bitmap bitmap;
        private int quality;

        public DownloadImageTask(Bitmap bitmap, int quality) {
            this.bitmap = bitmap;
            this.quality = quality;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                saveImageToGalleryQ(bitmap, quality);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Toast.makeText(CutImgShowActivity.this, getString(R.string.successfully_downloaded), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CutImgShowActivity.this, getString(R.string.failed_to_download), Toast.LENGTH_SHORT).show();
            }
        }
    }

    void setImageLay() {

    }


    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap convertLayoutToBitmap(RelativeLayout layout) {
        // Sized to the layout's measured width and height; both must be nonzero, or createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Files are named IMG_ plus a yyyyMMdd_HHmmss timestamp and placed under Pictures/<app name>
     * through RELATIVE_PATH, a MediaStore column from API 29 on. If insert returns null, nothing
     * is written and the method returns normally. On an IOException the inserted row is deleted
     * and the error is rethrown as RuntimeException for the task to catch.
     */
    private void saveImageToGalleryQ(Bitmap bitmap, int quality) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "IMG_" + timeStamp + ".png";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name));
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

        ContentResolver contentResolver = getContentResolver();
        Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (imageUri != null) {
            try {
                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                if (outputStream != null) {
                    // PNG is lossless, so the quality argument is ignored by compress.
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                contentResolver.delete(imageUri, null, null);
                throw new RuntimeException(e);
            }
        }
    }


}
