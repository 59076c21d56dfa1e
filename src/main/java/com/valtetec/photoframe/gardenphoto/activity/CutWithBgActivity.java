/*
 * Shows the image whose URI string is stored under removeBgImg in shared preferences on top of a
 * background image, then flattens both into one JPEG when the user asks. onCreate loads that image
 * into the zoomable view and starts LoadImageAsyncTask for the background named in the intent.
 * onResume starts another load when the static Common.curBgs holds a value, then clears it so it
 * applies once. The task reads a local file or downloads a URL off the main thread, drives the
 * shared progress dialog, and sets the decoded image as the layout's background. Download waits
 * four seconds behind a dialog, draws the layout to a bitmap, saves it and hands the path to
 * ShareActivity.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.dialogs.ImageProgressDialog;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.ZoomableImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CutWithBgActivity extends AppCompatActivity {

    private ImageView back_cut_bg;
    private ZoomableImageView cutBgImg;
    private TextView cutBgDownload;
    private TextView cutBgBackChange;
    private File savedFile;
    private LinearLayout cut_cwBgLayout;
    private SharedPreferences sharedPreferences;
    private String processedImageUriString;
    private Uri uri;
    private Bitmap bitmap1;
    /**
     * One dialog instance is shared by every load, including those started from onResume, so
     * overlapping loads show and dismiss the same dialog.
     */
    private ImageProgressDialog imageProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_with_bg);


        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        back_cut_bg = findViewById(R.id.back_cut_bg);
        cutBgImg = findViewById(R.id.cutBgImg);
        cutBgDownload = findViewById(R.id.cutBgDownload);
        cutBgBackChange = findViewById(R.id.cutBgBackChange);
        cut_cwBgLayout = findViewById(R.id.cut_cwBgLayout);

        // Null when nothing was stored under the key; the image view then keeps whatever the
        // layout gives it.
        processedImageUriString = sharedPreferences.getString("removeBgImg", null);

        if (processedImageUriString != null) {
            uri = Uri.parse(processedImageUriString);
            cutBgImg.setImageURI(uri);
            Log.e("ImgUrllll", uri.getPath());
        } else {
            Log.e("CutImage", "Image not found");
        }

        String urlBg = getIntent().getStringExtra("imageUrl");
        // Expected byte count of a remote background, used only as the progress denominator; 0
        // when the extra is absent.
        int imageSize = getIntent().getIntExtra("ImageSize",0);


        imageProgressDialog = new ImageProgressDialog(this);
        new LoadImageAsyncTask(urlBg, cut_cwBgLayout,imageSize, imageProgressDialog).execute();

        cutBgDownload.setOnClickListener(v -> openDownloadDlg());


        back_cut_bg.setOnClickListener(v -> onBackPressed());


        // This screen is not finished, so coming back runs onResume, which applies any background
        // left in Common.curBgs.
        cutBgBackChange.setOnClickListener(v -> {
            Intent i = new Intent(CutWithBgActivity.this, BgChangeActivity.class);
            startActivity(i);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A background picked in CatItemShowActivity replaces the current one, once.
        if (Common.curBgs != null) {
            new LoadImageAsyncTask(Common.curBgs, cut_cwBgLayout, Common.curBgSize, imageProgressDialog).execute();
            Common.curBgs = null;
        }
    }
/**
 * True only for an absolute path to an existing file; a URL string or null returns false and takes
 * the download branch.
 */
private boolean isLocalFilePath(String path) {
    return path != null && path.startsWith("/") && new File(path).exists();
}

    /**
     * Inner class, so it can call isLocalFilePath and reach the activity for Glide, Toast and the
     * layout it paints.
     */
    public class LoadImageAsyncTask extends AsyncTask<Void, Integer, Bitmap> {
        private String imageUrl;
        private LinearLayout imageView;
        private int totalSize;
        private ImageProgressDialog progressDialog;

        public LoadImageAsyncTask(String imageUrl, LinearLayout imageView,int totalSize, ImageProgressDialog progressDialog) {
            this.imageUrl = imageUrl;
            this.imageView = imageView;
            this.totalSize = totalSize;
            this.progressDialog = progressDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                if (isLocalFilePath(imageUrl)) {
                    // Local file path
                    File imageFile = new File(imageUrl);
                    if (imageFile.exists()) {
                        return BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    } else {
                        Log.e("LoadImageAsyncTask", "Image file not found");
                        return null;
                    }
                } else {
                    // Remote URL
                    URL url = new URL(imageUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    InputStream input = new BufferedInputStream(url.openStream());
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] data = new byte[1024];
                    // Progress counts from 100 plus bytes read, e.g. totalSize 10000 and a first
                    // read of 1024 give total 1124 and a published value of 11.
                    long total = 100;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress((int) ((total / (float) totalSize) * 100));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    byte[] imageData = output.toByteArray();
                    // decodeByteArray returns null for bytes it cannot decode, and that null
                    // reaches onPostExecute's failure toast.
                    return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
            // Closes the dialog as soon as exactly 100 is published; otherwise onPostExecute
            // closes it when the task ends.
            if (values[0] == 100) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            if (bitmap != null) {
                // Glide wraps the bitmap in a Drawable, because a layout background takes a
                // Drawable rather than a Bitmap.
                Glide.with(CutWithBgActivity.this)
                        .load(bitmap)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                cut_cwBgLayout.setBackground(resource);
                            }
                        });
            } else {
                Toast.makeText(CutWithBgActivity.this, getString(R.string.failed_to_load_image), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openDownloadDlg() {
        final Dialog dialog = new Dialog(CutWithBgActivity.this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_download);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.show();
        // The Handler is created on the main thread, so run() executes there, where drawing the
        // views is allowed; the 4000 ms delay keeps the dialog on screen before capture.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                bitmap1 = convertLayoutToBitmap(cut_cwBgLayout);
                if (bitmap1 != null) {
                    saveBitmap(bitmap1);
                } else {
                    Toast.makeText(CutWithBgActivity.this, getString(R.string.not_download_yet), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        }, 4000);
        dialog.show();
    }

    private Bitmap convertLayoutToBitmap(LinearLayout layout) {
        // Sized to the layout's current measured size; createBitmap throws if either side is 0, so
        // this must run after layout.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the layout's background plus its children, so the saved image is the composite the
        // user sees.
        layout.draw(canvas);
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap) {
        File folderDir = new File(CommonUtils.getFolderDirImagePathCompine());
        folderDir.mkdirs();
        String timeNow = CommonUtils.getTimeNow();
        // Named from CommonUtils.getTimeNow(); an existing file with the same name is deleted and
        // replaced.
        savedFile = new File(folderDir, "IMG_" + timeNow + ".jpg");
        if (savedFile.exists()) {
            savedFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the screen stays open and no share screen starts.
            Toast.makeText(this, getString(R.string.failed_to_download), Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.refreshMediaStore(this, savedFile);

        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("imagePath", savedFile.getAbsolutePath());
        startActivity(shareIntent);
        // Finishing here means Back from ShareActivity skips this screen.
        finish();
    }
}
