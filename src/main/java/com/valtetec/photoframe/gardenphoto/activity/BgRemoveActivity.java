/*
 * Shows the photo whose file path arrives in the "pic1" extra. A button tap wraps that path in a
 * FileProvider content URI, decodes it to a bitmap and hands it to BgRemoveHelper.clearBackground.
 * On success the result is scaled to 1000 pixels wide and saved as a PNG in the cache directory.
 * Its content URI is stored under "removeBgImg" in the "MyPrefs" preferences, and
 * CutImgShowActivity then reads it from there rather than from an intent extra. An optional
 * "clickedBg" extra is forwarded to that screen as "bgImg".
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valtetec.photoframe.gardenphoto.BgRemoveCallback;
import com.valtetec.photoframe.gardenphoto.BgRemoveHelper;
import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adss.Native_Progress_Dialog;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.dialogs.Progress_Dialog;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import dev.eren.removebg.RemoveBg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BgRemoveActivity extends AppCompatActivity {

    private Uri imgUri,processedImageUri;
    private ImageView back_bgRemove,imgBgRemove;
    private TextView btnBgRemove;
    /**
     * imgBgg stays null unless the caller supplied "clickedBg"; imagePath is treated as a plain
     * file system path, not a content URI.
     */
    private String imagePath,imgBgg;

    private Progress_Dialog progressBar;
    private SharedPreferences sharedPreferences;

    private BillingSubScribe billingSubScribe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_remove);
        progressBar = new Progress_Dialog(this);

        billingSubScribe = new BillingSubScribe(this,null);


            // The native progress dialog is created only for users without an active subscription,
            // and only when the stored flag is exactly "yes"; a missing key reads as "no".
            if (!billingSubScribe.isSubscriptionActive()) {
                if (PrefFile.getTextFromSharedPref(this, "n_native_Progress_Dialog", "no").equals("yes")) {
                    new Native_Progress_Dialog(false);
                }
            }
        // CutImgShowActivity opens the same "MyPrefs" file, so the name must match there.
        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        imagePath = getIntent().getStringExtra("pic1");
        if (getIntent().hasExtra("clickedBg")) {
            imgBgg = getIntent().getStringExtra("clickedBg");
        }


        back_bgRemove = findViewById(R.id.back_bgRemove);
        imgBgRemove = findViewById(R.id.imgBgRemove);
        btnBgRemove = findViewById(R.id.btnBgRemove);

        // A scheme-less path parses to a Uri whose getPath() gives back the same string, which is
        // how the click handler rebuilds the File.
        imgUri = Uri.parse(imagePath);
        imgBgRemove.setImageURI(imgUri);

        new RemoveBg(this);
        btnBgRemove.setOnClickListener(v -> {
            if (imgUri != null) {
                // The dialog is dismissed in each handled branch below: success, helper error and
                // bitmap load failure.
                progressBar.show();

                try {
                    // The authority is the package name plus ".Myprovider" and must match the
                    // provider declared for the app; getUriForFile rejects a file outside the
                    // directories that provider shares.
                    Uri uri = FileProvider.getUriForFile(
                            BgRemoveActivity.this,
                            getPackageName() + ".Myprovider",
                            new File(imgUri.getPath())
                    );

                    // The source bitmap is decoded in full before the helper is called; a decode
                    // IOException lands in the catch below and the helper is never reached.
                    BgRemoveHelper.clearBackground(
                            BgRemoveActivity.this,
                            MediaStore.Images.Media.getBitmap(getContentResolver(), uri),
                            new BgRemoveCallback() {
                                @Override
                                public void onSuccess(Bitmap resultBitmap) {
                                    progressBar.dismiss();

                                    // Width is fixed at 1000 and height keeps the aspect ratio,
                                    // computed in float then truncated: a 1200x800 result gives
                                    // 1000*800/1200 = 666.67, so 1000x666.
                                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                                            resultBitmap,
                                            1000,
                                            (int) (1000f * resultBitmap.getHeight() / resultBitmap.getWidth()), true);

                                    Uri processedImageUri = saveBitmapAndGetUri(BgRemoveActivity.this, resizedBitmap);
                                    // A null URI means the PNG could not be written, so the flow
                                    // stops here without saving a preference or opening the next
                                    // screen.
                                    if (processedImageUri == null) {
                                        Toast.makeText(BgRemoveActivity.this, "Failed to save image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // apply() updates the in-memory preferences at once, so
                                    // CutImgShowActivity sees the new value in its onCreate even
                                    // if the disk write is still pending.
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("removeBgImg", processedImageUri.toString());
                                        editor.apply();


                                    Intent intent = new Intent(BgRemoveActivity.this, CutImgShowActivity.class);

                                    // An empty string is handled like a missing background: the
                                    // extra is not added.
                                    if (imgBgg != null && !imgBgg.isEmpty()) {
                                        intent.putExtra("bgImg", imgBgg);
                                    } else {
                                        Log.d("BgRemoveActivity", "No background image selected");
                                    }

                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Exception e) {
                                    progressBar.dismiss();
                                    Toast.makeText(BgRemoveActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.e("BgRemoveActivity", "Error: " + e.getMessage(), e);
                                }
                            }
                    );
                } catch (IOException e) {
                    progressBar.dismiss();
                    Toast.makeText(BgRemoveActivity.this, "Failed to load image", Toast.LENGTH_SHORT).show();
                }
            }
        });

        back_bgRemove.setOnClickListener(v -> onBackPressed());
    }





    /**
     * Writes the bitmap as a lossless PNG in the cache directory, where the quality value has no
     * effect. The millisecond timestamp gives each result its own file. On a failed compress or
     * write, the partial file is deleted and null is returned. Otherwise it returns a FileProvider
     * URI, which requires the provider to share the cache directory.
     */
    private Uri saveBitmapAndGetUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "processed_image_" + System.currentTimeMillis() + ".png");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("PNG compression failed");
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }

        return FileProvider.getUriForFile(context, context.getPackageName() + ".Myprovider", file);
    }



    public static Uri base64ToUri(String base64Image) {
        try {
            // Decode Base64 to byte array
            byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);

            // Convert byte array to Bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            // Ensure Bitmap is valid before compressing
            if (bitmap != null) {
                // Create a fresh Bitmap to avoid reusing a recycled one
                Bitmap reusableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                // Create a temporary file in the app's internal storage
                File file = new File(MyApplication.getInstance().getFilesDir(), "temp_image.png");

                try (FileOutputStream out = new FileOutputStream(file)) {
                    reusableBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    return Uri.fromFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("base64ToUri", "Decoded Bitmap is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




    }
