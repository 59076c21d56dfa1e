/*
 * Lets the user pick photos from device albums and pass them to a collage screen, or return one
 * photo to the caller. onResume fills an album grid from the static GetAllData.fn_imagespath list,
 * rebuilding that list in the background with GetAlldatas when needed. Tapping an album sets
 * imgFolder and runs GetImageFromBucket, which loads that folder into imageModelsalbum and shows
 * it in a grid. Tapping an image adds it to two parallel selection lists, capped by selectSum. The
 * Next button turns the paths into FileProvider URIs and starts CollagePerformActivity according
 * to the mode read from the launch intent.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.act;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.FileUtl;
import com.valtetec.photoframe.gardenphoto.ImageModel;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.AlbumAdp;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.ImageAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.SelectedImagesAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.activity.FragmentActivityTemplate;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.model.Model_images;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.GetAllData;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.IconBitmapPool;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as the click callback for both the album adapter and the folder image adapter, which are
 * handed this activity when they are built.
 */
public class ClgActivity extends FragmentActivityTemplate implements Interfaces.GetOnClickAlbum, Interfaces.GetOnClickPressImage {
    /**
     * Request code for every permission request made by requestPermission, including the camera
     * permission.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    /**
     * Mode values for START_ACTIVITY_KEY; goToAnotherActivity acts on COLLAGE_ACTIVITY and
     * COLLAGE_ACTIVITY_SELECT_TEMPLATE, and other modes reach its default branch.
     */
    public static final int SELECT_SINGLE = 3;
    public static final int MAGZINE_ACTIVITY = 2;
    public static final int COLLAGE_ACTIVITY_SELECT_TEMPLATE = 5;
    public static final int COLLAGE_ACTIVITY = 1;
    /**
     * Result extra key holding the picked image's data string, parsed as a Uri, in SELECT_SINGLE
     * mode.
     */
    public static final String SELECT_SINGLE_RESULT_URI_KEY = "select_single_result_key";
    public static final String START_ACTIVITY_KEY = "start_activity_key";
    public static final String SELECT_ID_KEY = "select_id_key";
    public static final String MAX_SELECT_PIC_KEY = "max_select_pic_key";
    public static final String TEMPLATE_NUMBER_KEY = "template_number_key";
    public static final int REQUEST_CAMERA = 1;
    /**
     * Static flag: when set, the next onResume reloads the album list even if it is cached, then
     * clears the flag.
     */
    public static boolean isFromImageShowActivity;
    public static final int SCRAP_ACTIVITY = 4;
    /**
     * Default selection cap used when the intent carries no MAX_SELECT_PIC_KEY extra.
     */
    public static final int MAX_IMAGE_SUM = 15;
    /**
     * Models shown in the selected strip; added to together with selectedImagePathsList, which
     * holds the same images' paths.
     */
    private final ArrayList<ImageModel> selectedImagesList = new ArrayList<>();
    /**
     * Images of the open folder, indexed by the position passed to onClickImage; replaced by each
     * folder load and cleared when leaving the folder.
     */
    ArrayList<ImageModel> imageModelsalbum = new ArrayList<>();
    Model_images imgFolder;
    LinearLayout selected_lay;
    RecyclerView clg_folder_recyclerview;
    /**
     * Selected paths; its size drives the cap checks, and GetImageFromBucket matches against it to
     * re-mark selections.
     */
    private final ArrayList<String> selectedImagePathsList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private RecyclerView clg_selectedImgRecycler;
    private AlbumAdp albumAdp;
    /**
     * Maximum number of images; the initial 10 is overwritten in onCreate whenever the launch
     * intent is present.
     */
    private int selectSum = 10;
    private ImageView clgCamera;
    private ImageView sqImageView;
    /**
     * MediaStore row the camera writes into; saved across recreation so a cancelled capture can
     * still delete it.
     */
    private Uri tempUri;
    private int templateNumber = 0;
    private ImageView clgBack;
    private Handler handler = new Handler();
    private TextView clgClear;
    private TextView folderName;
    private int startActivtyType = COLLAGE_ACTIVITY;
    private TextView selectedImgNum;
    private int magzineID = 0;
    private GridView clg_folderImgGridview;
    /**
     * True while the folder image grid replaces the album list; drives back handling and the
     * stale-load check in GetImageFromBucket.
     */
    private boolean isClg_folderImgGridview = false;
    private ImageView nextBtn;
    private SelectedImagesAdapter selectedImagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Restores the camera target after the activity is recreated, for example while the camera
        // app was in front.
        if (savedInstanceState != null) {
            tempUri = savedInstanceState.getParcelable("tempUri");
        }
        setContentView(R.layout.activity_clg);
        clg_folder_recyclerview=findViewById(R.id.clg_folder_recyclerview);
        clgBack = findViewById(R.id.clgBack);
        clgClear = findViewById(R.id.clgClear);
        folderName = findViewById(R.id.folderName);
        selectedImgNum = findViewById(R.id.selectedImgNum);
        clg_folderImgGridview = findViewById(R.id.clg_folderImgGridview);
        clg_selectedImgRecycler = findViewById(R.id.clg_selectedImgRecycler);
        clgCamera = findViewById(R.id.clgCamera);
        nextBtn = findViewById(R.id.nextBtn);
        selected_lay = findViewById(R.id.selected_lay);

        Intent intent = getIntent();
        if (intent != null) {
            // Example: mode SELECT_SINGLE forces selectSum to 1 whatever MAX_SELECT_PIC_KEY says;
            // the template mode keeps the cap and also reads the template number.
            startActivtyType = intent.getIntExtra(START_ACTIVITY_KEY, COLLAGE_ACTIVITY);
            selectSum = intent.getIntExtra(MAX_SELECT_PIC_KEY, MAX_IMAGE_SUM);
            if (startActivtyType == MAGZINE_ACTIVITY) {
                magzineID = intent.getIntExtra(SELECT_ID_KEY, 0);
            } else if (startActivtyType == SELECT_SINGLE) {
                selectSum = 1;
            } else if (startActivtyType == COLLAGE_ACTIVITY_SELECT_TEMPLATE) {
                selectSum = intent.getIntExtra(MAX_SELECT_PIC_KEY, MAX_IMAGE_SUM);
                templateNumber = intent.getIntExtra("template_number_key", 0);
            }
        }
        // Starts on the album list, with the selection strip hidden until the first image tap.
        selected_lay.setVisibility(View.GONE);
        clg_folderImgGridview.setVisibility(View.GONE);
        isClg_folderImgGridview = false;
        clg_folder_recyclerview.setVisibility(View.VISIBLE);

        nextBtn.setOnClickListener(v -> {
            goToAnotherActivity();
        });
        clgBack.setOnClickListener(v -> {
            onBackPressed();
        });
        clgCamera.setOnClickListener(v -> {
            // requestPermission returns false while it asks for the permission; nothing here
            // resumes the capture after a grant, so the user taps again.
            if (requestPermission(Manifest.permission.CAMERA)) {
                // Example: with selectSum 3 and 3 paths selected, a toast showing the limit
                // appears instead of the camera.
                if (selectedImagePathsList.size() < selectSum) {

                    takePicture();
                } else {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(MyApplication.context, getResources().getString(R.string.selected_left) + "\t" + selectSum + "\t" + getResources().getString(R.string.selected_right), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });
        clgClear.setOnClickListener(v -> {
            // Unmarks items in the grid adapter, then empties the activity's lists; this needs
            // imageAdapter, which exists only after a folder has loaded.
            imageAdapter.clearSelection();
            clearSelection();
            selected_lay.setVisibility(View.GONE);
        });
    }

    /**
     * Inserts an empty JPEG row into MediaStore first, so the camera app has a URI to write the
     * full image to; if the insert returns null, the intent goes out without EXTRA_OUTPUT.
     */
    public void takePicture() {
        ContentValues cv = new ContentValues(1);
        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cv.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        tempUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read and write access to the inserted URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (tempUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void clearSelection() {
        selectedImagePathsList.clear();
        selectedImagesList.clear();
        if (selectedImagesAdapter != null)
            selectedImagesAdapter.notifyDataSetChanged();
        // Resets the counter text directly, since the adapter is rebuilt only on the next image
        // tap.
        selectedImgNum.setText("0");
    }

    /**
     * Called with a path; the counter then shows selectedImagePathsList's size after the removal.
     */
    public void removeItemFromSelectedPathsList(String imagePath) {
        selectedImagePathsList.remove(imagePath);
        selectedImagesList.remove(imagePath);
        selectedImgNum.setText(String.valueOf(selectedImagePathsList.size()));
    }

    /**
     * Requires a loaded folder, since imageAdapter is created only in GetImageFromBucket.
     */
    public void clearSelectionForItem(ImageModel item) {
        imageAdapter.clearSelectionForItem(item);
    }

    @Override
    public void onBackPressed() {
        // Back inside a folder returns to the album list instead of leaving the activity.
        if (isClg_folderImgGridview) {
            folderName.setText(getString(R.string.gallery));
            clg_folderImgGridview.setVisibility(View.GONE);
            clg_folder_recyclerview.setVisibility(View.VISIBLE);
            isClg_folderImgGridview = false;
            imageModelsalbum.clear();
        } else {
            super.onBackPressed();
            Log.d("ClgActivity", "Default onBackPressed behavior triggered");
        }
    }

    /**
     * Rebuilds the strip adapter on selectedImagesList at every image tap. The counter is set to
     * the current item count plus one, read before the tap's image is added; example: 2 selected,
     * a tap shows 3.
     */
    public void visibleSelectedImages() {
        selected_lay.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayout = new LinearLayoutManager(MyApplication.context, RecyclerView.HORIZONTAL, false);
        clg_selectedImgRecycler.setLayoutManager(linearLayout);
        selectedImagesAdapter = new SelectedImagesAdapter(selectedImagesList, this);
        clg_selectedImgRecycler.setAdapter(selectedImagesAdapter);
        selectedImgNum.setText(String.valueOf(selectedImagesAdapter.getItemCount() + 1));
    }

    @Override
    public void onClickOnAlbum(Model_images item, int position) {
        imgFolder = item;
        clg_folderImgGridview.setVisibility(View.VISIBLE);
        isClg_folderImgGridview = true;
        clg_folder_recyclerview.setVisibility(View.GONE);
        new GetImageFromBucket().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GetAllData.fn_imagespath.size() == 0) {
            new GetAlldatas().execute();
        } else {
            if (isFromImageShowActivity) {
                isFromImageShowActivity = false;
                new GetAlldatas().execute();
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.context, 3, RecyclerView.VERTICAL, false);
                clg_folder_recyclerview.setLayoutManager(gridLayoutManager);
                // Passes the list's measured width, read at this point, to the album adapter.
                albumAdp = new AlbumAdp(this, GetAllData.fn_imagespath, this, clg_folder_recyclerview.getMeasuredWidth());
                clg_folder_recyclerview.setAdapter(albumAdp);
            }
        }
    }

    @Override
    public void onClickImage(String Fullimage, int pos) {
        visibleSelectedImages();
        // Accepts a tap while fewer than selectSum are already chosen.
        if (selectedImagePathsList.size() < selectSum) {
            addSelectedImageToRecycler(imageModelsalbum.get(pos));
        } else {
            // At the cap, this overwrites the plus-one count set by visibleSelectedImages with the
            // real size.
            selectedImgNum.setText(String.valueOf(selectedImagePathsList.size()));
            Toast.makeText(this, "not add more", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs selectedImagesAdapter, which visibleSelectedImages creates before this is called from
     * onClickImage.
     */
    public void addSelectedImageToRecycler(ImageModel selectedImage) {
        selectedImagesList.add(selectedImage);
        selectedImagePathsList.add(selectedImage.getData());
        Log.e("path of image ", selectedImage.getData());
        selectedImagesAdapter.notifyDataSetChanged();

        // In single-pick mode, the first image is returned at once with RESULT_OK and the activity
        // finishes.
        if (startActivtyType == SELECT_SINGLE) {
            Intent intent = new Intent();
            Uri uri = Uri.parse(selectedImage.getData());
            if (uri != null) {
                intent.putExtra(SELECT_SINGLE_RESULT_URI_KEY, uri.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Requires at least 2 selected images in every mode before any URI is built.
     */
    private void goToAnotherActivity() {

        if (selectedImagePathsList.size() < 2) {
            Toast.makeText(this, "Please select more than 1 image", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uriList = new ArrayList<>();
        for (String path : selectedImagePathsList) {
            File file = new File(path);
            Uri uri;
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            uri = FileProvider.getUriForFile(MyApplication.context, getPackageName() + ".Myprovider",
                    file);
            uriList.add(uri);
        }

        switch (startActivtyType) {

            // Sends every selected URI and their count.
            case COLLAGE_ACTIVITY:


                if (!uriList.isEmpty()) {
                    Intent intent = new Intent(MyApplication.context, CollagePerformActivity.class);
                    intent.putParcelableArrayListExtra("selectedImagePaths", uriList);
                    intent.putExtra("image_Number", uriList.size());
                    startActivity(intent);

                } else {
                    Toast.makeText(MyApplication.context, getString(R.string.no_images_selected), Toast.LENGTH_SHORT).show();
                }
                Log.e("path1", String.valueOf(uriList.size()));

                return;
            // Requires exactly selectSum images; example: selectSum 4 with 3 selected shows the
            // limit toast and opens nothing.
            case COLLAGE_ACTIVITY_SELECT_TEMPLATE:


                if (uriList.size() == selectSum) {
                    if (!uriList.isEmpty()) {
                        Intent intent = new Intent(MyApplication.context, CollagePerformActivity.class);
                        intent.putParcelableArrayListExtra("selectedImagePaths", uriList);
                        intent.putExtra("image_Number", selectSum);
                        intent.putExtra("templateNumber", templateNumber);
                        intent.putExtra("isFunnyTemplate", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyApplication.context, "No images selected", Toast.LENGTH_SHORT).show();
                    }
                    Log.e("path3", String.valueOf(uriList.size()));
                } else {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            Toast.makeText(MyApplication.context, getResources().getString(R.string.selected_left) + selectSum + getResources().getString(R.string.selected_right), Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e("path4", String.valueOf(uriList.size()));
                }
                return;

            // Any other mode only logs the count and stays on this screen.
            default:

                Log.e("path2", String.valueOf(uriList.size()));
                return;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Drop the placeholder MediaStore entry when the camera capture was cancelled
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CAMERA) {
            deleteTemp();
        }

    }

    /**
     * Removes the row inserted by takePicture so no empty image stays in MediaStore.
     */
    private void deleteTemp() {
        if (tempUri != null) getContentResolver().delete(tempUri, null, null);
    }

    /**
     * Returns true only when the permission is already granted; otherwise it asks for it with
     * EXTERNAL_STORAGE_REQ_CODE and returns false, whether or not a rationale should be shown.
     */
    public boolean requestPermission(String permission) {
        int readPermission = ContextCompat.checkSelfPermission(MyApplication.context, permission);
        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(ClgActivity.this, permission)) {
            ActivityCompat.requestPermissions(ClgActivity.this, new String[]{permission}, EXTERNAL_STORAGE_REQ_CODE);
        } else {
            ActivityCompat.requestPermissions(ClgActivity.this, new String[]{permission}, EXTERNAL_STORAGE_REQ_CODE);
        }
        return false;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Empties the shared icon bitmap pool when this screen is destroyed.
        IconBitmapPool.getSingleton().clear();
        BitmapUtil.RecycleImageView(sqImageView);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target URI so onCreate can restore it.
        outState.putParcelable("tempUri", tempUri);
    }

    @Override
    public void onStop() {
        if (!IconBitmapPool.getSingleton().isCache()) {
            this.release();
        }
        super.onStop();
    }

    public void release() {

        if (imageAdapter != null) {
            imageAdapter.release();
        }
    }

    /**
     * Loads one folder's images off the main thread and publishes them on the main thread.
     */
    class GetImageFromBucket extends AsyncTask<Void, Void, Void> {
        private ArrayList<ImageModel> loadedImages;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Loads into the task's own list; marking and publishing happen on the main thread.
            loadedImages = FileUtl.getAllImagesByBucket(ClgActivity.this, imgFolder.getBucketPath());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The user left the folder before loading finished.
            if (!isClg_folderImgGridview) {
                return;
            }
            // Replaces the list rather than filling it, so the adapter built below holds this
            // new list.
            imageModelsalbum = loadedImages;
            // Marks images whose path is already selected, so picks made in other folders show as
            // selected here.
            for (ImageModel imageModel : imageModelsalbum) {
                if (selectedImagePathsList.contains(imageModel.getData())) {
                    imageModel.setSelected(true);
                }
            }

            // An empty folder triggers onBackPressed, which returns to the album list because the
            // folder flag is still true.
            if (imageModelsalbum.size() > 0) {
                clg_folderImgGridview.setVisibility(View.VISIBLE);
                imageAdapter = new ImageAdapter(imageModelsalbum, ClgActivity.this, ClgActivity.this);

                clg_folderImgGridview.setNumColumns(3);
                clg_folderImgGridview.setAdapter(imageAdapter);
                folderName.setText(imgFolder.getStr_folder());

            } else {
                ClgActivity.this.onBackPressed();
            }

        }
    }

    /**
     * Rebuilds the static album list off the main thread, then attaches a new 3-column album
     * adapter on the main thread.
     */
    public class GetAlldatas extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Replaces the shared static list that onResume checks on later visits.
            GetAllData.fn_imagespath = GetAllData.fn_imagespath();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.context, 3, RecyclerView.VERTICAL, false);
            clg_folder_recyclerview.setLayoutManager(gridLayoutManager);
            albumAdp = new AlbumAdp(ClgActivity.this, GetAllData.fn_imagespath, ClgActivity.this, clg_folder_recyclerview.getMeasuredWidth());
            clg_folder_recyclerview.setAdapter(albumAdp);
        }
    }

}
