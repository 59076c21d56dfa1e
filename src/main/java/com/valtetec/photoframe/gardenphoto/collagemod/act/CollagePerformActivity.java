/*
 * Runs a collage editor for a list of image URIs and a chosen template. onStart builds small
 * preview layouts of every template for the image count to fill a horizontal icon strip, and
 * onResume then builds the chosen template at full size in CollageOperationView. Bottom-bar,
 * per-image-bar and secondary-menu actions add and remove bar views in the toolbar and
 * secondary-menu containers, and each bar field is set back to null when its view is removed so
 * the next tap rebuilds it. Filters crop each image again from its original URI, run a GPU filter
 * and swap the result in. Saving writes the result bitmap as a JPEG on a worker thread and then
 * opens ShareActivity.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.activity.ShareActivity;
import com.valtetec.photoframe.gardenphoto.adapter.IconListAdapter;
import com.valtetec.photoframe.gardenphoto.adss.Banner_CollagePerformActivity;
import com.valtetec.photoframe.gardenphoto.adss.IntAds;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.AdjustBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BackSuperiorMenuBar;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageListView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageManager;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BgImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.BottomBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageOperationView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.EditTextStickerInterface;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.FilterBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.LayoutPuzzleManage;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.PuzzleRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.SampleAsyncMultiBitmapCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.SinglePicBarView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerHistory;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerSwap;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerTypeEnum;
import com.valtetec.photoframe.gardenphoto.collagemod.adps.BgImageBlurListAdapter;
import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.GPUFilter;
import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.resource.GPUFilterRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.activity.FragmentActivityTemplate;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.AsyncBitmapCrop23;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.AsyncBitmapCropExecute;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.OnBitmapCropListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.multi.AsyncMultiBitmapsCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.DefaultLayoutBuilder;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutFactory;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.SampleLayoutBuilder;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.listener.OnPostFilteredListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.AndroidBug5497Workaround;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.InstaTextView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.swap.SwapBitmap;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.PreferencesUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens for the fragment back stack, text-sticker edit requests, bottom-bar buttons and template
 * icon taps, so those components call straight back into this activity.
 */
public class CollagePerformActivity extends FragmentActivityTemplate implements FragmentManager.OnBackStackChangedListener, EditTextStickerInterface, BottomBarView.BottomBarListener, IconListAdapter.OnSelectPosition {
    private CollageOperationView collageOperationView;
    private IconListAdapter iconListAdapter;
    /**
     * Holds the URIs exactly as received under "selectedImagePaths". uriList is the copy used by
     * every later step, and it stays null when the extra is missing, which makes onResume skip
     * building the collage.
     */
    private ArrayList<Uri> string_uris;
    private ArrayList<Uri> uriList;

    private RelativeLayout secondaryMenu;
    private AdjustBarView adjustBarView;
    private BackSuperiorMenuBar backSuperiorMenuBar;
    private BgImageListView bgImageListView;

    private FilterBarView filterView;
    private InstaTextView instaTextView;
    /**
     * Holds the filter last picked in the all-images filter bar. onClickAllFilter selects it again
     * when that bar is reopened.
     */
    private GPUFilterType allSeletType = GPUFilterType.NOFILTER;

    private BottomBarView bottomBarView;
    private SinglePicBarView singlePicBarView;

    /**
     * Request code for the sticker picker, matched in onActivityResult. Photo replacement uses
     * request code 3 instead.
     */
    public static int STICKER_RESULT = 1;

    private RecyclerView iconListView;
    private RelativeLayout toorBar;
    private TextView text;
    /**
     * sHeight and sWidth are the largest area in pixels that the collage may use: the full screen
     * width, and the screen height minus the top and bottom bars. Both are passed to
     * CollageConfig.InitMaxShowSize in onCreate and again on every onStart.
     */
    private int sHeight;
    private int sWidth;
    /**
     * Holds one small preview layout per template for imageNumber and backs the icon strip. A
     * position in this list is the templateNumber that iniPuzzle builds at full size.
     */
    private ArrayList<LayoutPuzzle> puzzles;
    private int imageNumber;
    private int templateNumber;
    private boolean isFunnyTemplate;
    private ImageView show_bootombar;
    /**
     * Created along with the activity on the main thread, so every Runnable posted through it runs
     * on the UI thread. The loading callbacks and the one-by-one filter chain rely on this.
     */
    private Handler handler = new Handler();
    private ImageView close_layout;
    private FrameLayout rootLayout;
    private ImageView sqImageView;
    /**
     * True while the background is a blurred photo rather than a background resource. While it is
     * true, clickBgListBar does not preselect a resource in the list.
     */
    private boolean isBgBlur = false;
    private int sys_img_quality;
    /**
     * Set once any blur background is picked and never cleared in this class. After that,
     * iniPuzzle leaves the background alone when the template changes instead of setting it up
     * again from the template.
     */
    private boolean isChangeBlur = false;
    /**
     * One-shot flag: onStart builds the icon strip and onResume builds the full collage only while
     * it is true. onResume clears it after the first build, so coming back from the sticker picker
     * or the photo picker does not rebuild the collage and drop edits.
     */
    private boolean isCreate = true;
    /**
     * Becomes true after the user taps the shadow button. From then on, iniPuzzle applies the
     * shared BottomBarView.ShadowSelected instead of each template's default shadow.
     */
    private boolean isTouch = false;
    /**
     * Assigned on the worker thread in toSaveImage and read in the UI-thread Runnable that
     * toSaveImage posts.
     */
    private File savedFile;
    private BillingSubScribe billingSubScribe;

    /**
     * Shows a banner only when no subscription is active and the stored flag
     * "n_banner_CollagePerformActivity" equals "yes". The default "no" and an active subscription
     * both hide the lay_parent container.
     */
    void callBannerApp() {

        if (!billingSubScribe.isSubscriptionActive()) {

            if (PrefFile.getTextFromSharedPref(this, "n_banner_CollagePerformActivity", "no").equals("yes")) {
                new Banner_CollagePerformActivity(this, findViewById(R.id.banner_lay), findViewById(R.id.lay_parent));
            } else {
                findViewById(R.id.lay_parent).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.lay_parent).setVisibility(View.GONE);

        }


    }

    // SharedPreferences
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_collage);
        // Created before callBannerApp because that method queries its subscription state.
        billingSubScribe = new BillingSubScribe(this, null);

        callBannerApp();


        sp = getSharedPreferences("myPREF", Context.MODE_PRIVATE);

        sp.getString(CommonUtils.PREF_FbIntCollageload, "0");


        Intent intent = getIntent();

        string_uris = intent.getParcelableArrayListExtra("selectedImagePaths");
        Log.d("list", String.valueOf(string_uris.get(0)));


        // The setup below runs only when the URI extra is present and non-empty. Otherwise no
        // views are wired and neither the template strip nor the collage gets built.
        if (string_uris != null) {
            uriList = new ArrayList<>();
            if (string_uris != null && string_uris.size() > 0) {
                for (int i = 0; i < string_uris.size(); i++) {
                    uriList.add(string_uris.get(i));
                }



                // imageNumber selects the group of templates for that many images, and
                // templateNumber indexes into that group. isFunnyTemplate makes onStart highlight
                // the template and scroll to it in the strip.
                imageNumber = intent.getIntExtra("image_Number", 1);
                templateNumber = intent.getIntExtra("templateNumber", 0);
                isFunnyTemplate = intent.getBooleanExtra("isFunnyTemplate", false);
                sys_img_quality = SysConfig.getImageQuality();

                // Worked example: on a 2000 px tall screen where 72dp and 190dp convert to 144 px
                // and 380 px, sHeight = 2000 - 380 - 144 = 1476 px. Small screens subtract 153dp
                // instead of 190dp because their bars are shorter.
                int titleBarH;
                titleBarH = ScreenInfoUtil.dip2px(this, 72);
                sWidth = ScreenInfoUtil.screenWidth(this);

                if (SysConfig.isMinScreen()) {
                    sHeight = ScreenInfoUtil.screenHeight(MyApplication.context) - ScreenInfoUtil.dip2px(MyApplication.context, 153) - titleBarH;
                } else {
                    sHeight = ScreenInfoUtil.screenHeight(MyApplication.context) - ScreenInfoUtil.dip2px(MyApplication.context, 190) - titleBarH;
                }

                CollageConfig.InitMaxShowSize(sWidth, sHeight);


                // Must run before onStart, which needs iconListView and the secondary menu to
                // exist.
                iniView();
                // stickerIndex starts at 1 when stickers were used before and at 0 otherwise. It
                // is handed to the sticker picker, and the picker's result replaces it.
                if (StickerHistory.getInstance(this).getStickerResHistory().size() > 0) {
                    stickerIndex = 1;
                } else {
                    stickerIndex = 0;
                }

                AndroidBug5497Workaround.assistActivity(this);
            }
        }


    }


    /**
     * Builds the full-size layout for templateNumber with DefaultLayoutBuilder and loads uriList
     * into it. It then settles the background. Once a blur was chosen, no background call is made.
     * If there is no background yet, it uses the template's named image background or resource 0.
     * Otherwise it reapplies the current background. Every branch requires bottomBarView, so while
     * the per-image bar has replaced the bottom bar, background and shadow are left as they are.
     */
    private void iniPuzzle() {
        LayoutFactory factory = new LayoutFactory();
        // templateNumber must be a valid index into the same template list that onStart turns into
        // puzzles, or get throws IndexOutOfBoundsException.
        PuzzleRes res = LayoutPuzzleManage.getSingletManager(getApplication()).getPuzzleRess(imageNumber).get(templateNumber);
        Log.e("template_number", String.valueOf(templateNumber));
        Log.e("image_number", String.valueOf(imageNumber));
        DefaultLayoutBuilder builder = new DefaultLayoutBuilder(
                getApplication());
        factory.buildLayouts(res.getJsonObject(), builder);
        LayoutPuzzle puzzle = builder.getResult();
        collageOperationView.setPuzzle(puzzle);
        puzzle.setName(res.getName());


        PuzzleExtras extras = puzzle.getPuzzleExtras();
        BgImageManager bgManager = BgImageManager.getInstance(getApplicationContext());

        collageOperationView.setImages(uriList);
        Log.e("images", uriList.get(0).getPath());


        // Blur already chosen and no resource background: the shadow is the only thing set. Both
        // inner branches treat the shadow the same way.
        if (isChangeBlur && collageOperationView != null && bottomBarView != null && collageOperationView.getcurBackgroundRes() == null) {

            if (extras != null && extras.isImageBackground()) {
                // Once the user has toggled the shadow, their choice wins over the template
                // default. Otherwise the template default is applied and mirrored on the
                // bottom-bar icon.
                if (isTouch) {
                    collageOperationView.setShadow(BottomBarView.ShadowSelected);
                } else {
                    collageOperationView.setShadow(puzzle.getPuzzleExtras().shadowSelected());
                    if (puzzle.getPuzzleExtras().shadowSelected()) {
                        bottomBarView.setShadowImage(true);
                    } else {
                        bottomBarView.setShadowImage(false);
                    }
                }

            } else {
                if (isTouch) {
                    collageOperationView.setShadow(BottomBarView.ShadowSelected);
                } else {
                    collageOperationView.setShadow(puzzle.getPuzzleExtras().shadowSelected());
                    if (puzzle.getPuzzleExtras().shadowSelected()) {
                        bottomBarView.setShadowImage(true);
                    } else {
                        bottomBarView.setShadowImage(false);
                    }
                }
            }
        } else if (isChangeBlur && collageOperationView != null && bottomBarView != null) {
            if (isTouch) {
                collageOperationView.setShadow(BottomBarView.ShadowSelected);
            } else {
                collageOperationView.setShadow(puzzle.getPuzzleExtras().shadowSelected());
                if (puzzle.getPuzzleExtras().shadowSelected()) {
                    bottomBarView.setShadowImage(true);
                } else {
                    bottomBarView.setShadowImage(false);
                }
            }

        } else {
            if (collageOperationView != null && bottomBarView != null && collageOperationView.getcurBackgroundRes() == null) {
                if (extras != null && extras.isImageBackground()) {

                    // The template names its own image background, which is looked up by that
                    // name.
                    collageOperationView.initBackground((BgImageRes) bgManager.getRes(extras.getImageBgName()));
                    if (isTouch) {
                        collageOperationView.setShadow(BottomBarView.ShadowSelected);
                    } else {
                        collageOperationView.setShadow(puzzle.getPuzzleExtras().shadowSelected());
                        if (puzzle.getPuzzleExtras().shadowSelected()) {
                            bottomBarView.setShadowImage(true);
                        } else {
                            bottomBarView.setShadowImage(false);
                        }
                    }


                } else {
                    // The template has no image background, so the first background resource is
                    // used.
                    collageOperationView.initBackground((BgImageRes) bgManager.getRes(0));
                    if (isTouch) {
                        collageOperationView.setShadow(BottomBarView.ShadowSelected);
                    } else {
                        collageOperationView.setShadow(puzzle.getPuzzleExtras().shadowSelected());
                        if (puzzle.getPuzzleExtras().shadowSelected()) {
                            bottomBarView.setShadowImage(true);
                        } else {
                            bottomBarView.setShadowImage(false);
                        }
                    }

                }
            } else if (collageOperationView != null && bottomBarView != null) {

                // Reapplies the background the user already picked, so it survives the template
                // change.
                collageOperationView.setBackground(collageOperationView.getcurBackgroundRes());
                if (isTouch) {
                    collageOperationView.setShadow(BottomBarView.ShadowSelected);
                } else {
                    collageOperationView.setShadow(puzzle.getPuzzleExtras().shadowSelected());
                    if (puzzle.getPuzzleExtras().shadowSelected()) {
                        bottomBarView.setShadowImage(true);
                    } else {
                        bottomBarView.setShadowImage(false);
                    }
                }
            }
        }

    }

    /**
     * Wires the collage view callbacks, creates the first bottom bar and hooks up the back, save,
     * close and show-bar buttons.
     */
    private void iniView() {
        rootLayout = findViewById(R.id.root_layout);
        collageOperationView = findViewById(R.id.collage_operation);
        collageOperationView.setTextStickerInterface(this);
        // Selecting an image in the collage swaps the bottom bar for the per-image bar, and
        // deselecting swaps it back.
        collageOperationView.setSelectedEditListener(new CollageView.SelectedEditListener() {

            @Override
            public void onSelectEdit(boolean isEdit) {
                if (isEdit) {
                    showSinglePicBar();
                } else {
                    hideSinglePicBar();
                }

            }

        });
        // Both dialog calls are posted through handler, so the progress dialog is always shown and
        // dismissed on the UI thread, whichever thread calls these methods.
        collageOperationView.setCollageLoadingListener(new CollageOperationView.CollageLoadingListener() {

            @Override
            public void startLoading() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showProcessDialog();

                    }

                });

            }

            @Override
            public void endLoading() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        dismissProcessDialog();

                    }

                });

            }

        });

        toorBar = findViewById(R.id.toor_layout);

        secondaryMenu = findViewById(R.id.secondary_menu);

        // The bottom bar is created in code rather than inflated. showSinglePicBar discards it and
        // hideSinglePicBar creates a new one.
        bottomBarView = new BottomBarView(CollagePerformActivity.this);
        bottomBarView.setBottomBarListener(CollagePerformActivity.this);
        toorBar.addView(bottomBarView);

        findViewById(R.id.tempBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the result bitmap on the UI thread before the hand-off. toSaveImage
                // reads it back from the static SwapBitmap.swapIn.
                SwapBitmap.swapIn = collageOperationView.getResultBitmap();

                saveImageInBackground();
            }
        });

        text = findViewById(R.id.app_logo_txt);
        text.setTypeface(MyApplication.TextFont);


        if (SysConfig.isMinScreen()) {
            fitSmallScreen();
        }

        iconListView = findViewById(R.id.icon_list_view);
        close_layout = findViewById(R.id.close_layout);
        show_bootombar = findViewById(R.id.show_bootombar);

        // Hides the secondary menu and puts the bottom bar back if it is not currently shown.
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondaryMenu.setVisibility(View.INVISIBLE);
                if (bottomBarView != null && !bottomBarView.isShown()) {
                    toorBar.addView(bottomBarView);
                }
            }
        });

        show_bootombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarView != null && !bottomBarView.isShown()) {
                    toorBar.addView(bottomBarView);
                }
            }
        });
    }

    /**
     * Uses a single-thread executor for one task. shutdown lets the queued save finish and then
     * lets the thread end, and it refuses any further tasks.
     */
    private void saveImageInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                toSaveImage();
            }
        });
        executor.shutdown();
    }

    /**
     * Runs on the worker thread. It creates the output folder if needed, names the file IMG_ plus
     * the current time plus .jpg, and removes any file with the same name. It writes swapIn as a
     * JPEG at quality 100. Only after a successful write does it post the media refresh and the
     * move to the share screen. On IOException it prints the stack trace and the user stays on
     * this screen.
     */
    public void toSaveImage() {
        File myDir = new File(CommonUtils.getFolderDirImagePathCompine());

        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        savedFile = new File(myDir, "IMG_" + CommonUtils.getTimeNow() + ".jpg");
        if (savedFile.exists())
            savedFile.delete();

        try {
            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(savedFile))) {
                SwapBitmap.swapIn.compress(Bitmap.CompressFormat.JPEG, 100, out);

                // Pushes the buffered bytes into the file before the UI step is posted, because
                // that Runnable can run before try-with-resources closes the stream.
                out.flush();

                // Update the UI on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The media store refresh and the navigation run on the UI thread, after
                        // the file has been written.
                        CommonUtils.refreshMediaStore(CollagePerformActivity.this, savedFile);
                        SavedPhoto(savedFile);

                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }


    /**
     * Puts the absolute file path in the bundle under "imagePath". When the interstitial flow
     * calls onAdsClose, it opens ShareActivity with that bundle and closes this screen.
     */
    private void SavedPhoto(File mediaFile) {

        Bundle bundle = new Bundle();
        bundle.putString("imagePath", mediaFile.getAbsolutePath());

        IntAds.showIntWithCount(CollagePerformActivity.this, new PrefFile.CallBack() {
            @Override
            public void onAdsClose() {

                Intent intent = new Intent(CollagePerformActivity.this, ShareActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            }

        }, ShareActivity.class, bundle);
    }





    /**
     * Compact layout for small screens: the secondary menu is 86dp tall, the top bar and bottom
     * toolbar are 38dp, and the back and save buttons are 50dp wide. Each view gets new
     * LayoutParams, which drops the rules from its XML params. That is why the toolbar has
     * ALIGN_PARENT_BOTTOM added again here.
     */
    private void fitSmallScreen() {
        secondaryMenu.setVisibility(View.VISIBLE);
        text.setTextSize(14);

        int secondLayoutH = ScreenInfoUtil.dip2px(this, 86);
        RelativeLayout.LayoutParams secParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, secondLayoutH);
        secondaryMenu.setLayoutParams(secParams);
        View topBar = findViewById(R.id.square_top_bar);
        int topBarH = ScreenInfoUtil.dip2px(this, 38);
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topBarH);
        topBar.setLayoutParams(topBarParams);

        RelativeLayout.LayoutParams bottomLpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topBarH);
        bottomLpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        toorBar.setLayoutParams(bottomLpParams);
        View tempBackII = findViewById(R.id.tempBack);
        int tempW = ScreenInfoUtil.dip2px(this, 50);
        LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(tempW, topBarH);
        tempBackII.setLayoutParams(tempParams);
        View btnSaveII = findViewById(R.id.btnSave);
        FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(tempW, topBarH);
        saveParams.gravity = Gravity.RIGHT;
        btnSaveII.setLayoutParams(saveParams);

        View collage_layout = findViewById(R.id.collage_layout);
        RelativeLayout.LayoutParams collageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        collage_layout.setLayoutParams(collageParams);

    }


    /**
     * On the first resume this runs after onStart has built the icon strip. It builds the full
     * collage once, then clears isCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isCreate) {
            if (uriList != null) {
                iniPuzzle();
                isCreate = false;
                Log.e("isCreate", isCreate + "" + uriList.size());
            }
        }
    }

    /**
     * Opens and fully decodes every URI as a check, then discards the bitmaps, so the cost is one
     * decode per image. It returns false for a null or empty list, at the first stream that cannot
     * be opened, or at any exception. Otherwise it returns true.
     */
    private boolean areValidURIs(List<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            Log.e("bitmap", "URI list is empty or null.");
            return false;
        }

        for (Uri uri : uris) {
            try {
                // Attempt to open an input stream from the URI
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    // Try to decode the bitmap from the input stream
                    BitmapFactory.decodeStream(inputStream);
                    inputStream.close(); // Close the stream
                } else {
                    Log.e("bitmap", "Cannot open input stream for URI: " + uri.toString());
                    return false; // Return false if the stream cannot be opened
                }
            } catch (Exception e) {
                Log.e("bitmap", "Error decoding bitmap from URI: " + uri.toString(), e);
                return false; // Return false if any exception occurs during processing
            }
        }

        return true; // Return true if all URIs are valid
    }

    /**
     * Runs before onResume. On the first start, it builds one small preview per template with
     * SampleLayoutBuilder (55 on small screens, 90 otherwise) and shows them in a horizontal
     * RecyclerView. It then crops thumbnails of the chosen images in the background for the
     * adapter. The max show size is reset on every start.
     */
    @Override
    protected void onStart() {


        CollageConfig.InitMaxShowSize(sWidth, sHeight);
        if (isCreate) {
            List<PuzzleRes> list = LayoutPuzzleManage.getSingletManager(getApplication()).getPuzzleRess(imageNumber);
            Log.e("imgNumber", String.valueOf(imageNumber));
            puzzles = new ArrayList<LayoutPuzzle>();

            LayoutFactory factory = new LayoutFactory();
            for (PuzzleRes res : list) {

                SampleLayoutBuilder builder = new SampleLayoutBuilder(getApplication(), SysConfig.isMinScreen() ? 55 : 90);
                factory.buildLayouts(res.getJsonObject(), builder);
                puzzles.add(builder.getResult());
                Log.e("puzzles", puzzles.size() + " <> " + builder.getResult().getImageLayouts().size());

            }
            if (iconListView == null) {
                return;
            }

            Log.d("<><><><><><>", String.valueOf(puzzles.get(0).getPuzzleExtras().getImageBgName()));
            iconListAdapter = new IconListAdapter(this, puzzles);
            iconListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            iconListAdapter.setOnSelectPosition(this);
            iconListView.setAdapter(iconListAdapter);


            // A template passed in from the caller is highlighted and scrolled into view.
            if (isFunnyTemplate) {
                iconListAdapter.setSelected(templateNumber);
                iconListView.scrollToPosition(templateNumber);
            }


            // Check if the URIs are valid
            if (areValidURIs(uriList)) {

                // The crop size shrinks as the image count grows; see getIconCollageCropSize.
                SampleAsyncMultiBitmapCrop.AsyncMutiBitmapCropExecute(
                        CollagePerformActivity.this, uriList, getIconCollageCropSize(sys_img_quality, uriList.size()),
                        new AsyncMultiBitmapsCrop.OnMultiBitmapCropListener() {
                            @Override
                            public void onMultiBitmapCropStart() {
                                Log.e("bitmap", "Cropping operation started");
                            }

                            @Override
                            public void onMultiBitmapCropSuccess(List<Bitmap> bitmaps) {
                                if (bitmaps != null && !bitmaps.isEmpty()) {
                                    if (iconListAdapter != null) {
                                        iconListAdapter.setImages(bitmaps);
                                        Log.e("bitmap", "First cropped bitmap: " + bitmaps.get(0).toString());
                                    } else {
                                        Log.e("bitmap", "iconListAdapter is null, cannot set images.");
                                    }
                                } else {
                                    Log.e("bitmap", "Bitmap list is empty or null.");
                                }
                            }


                            @Override
                            public void onMultiBitmapCropFail() {
                                Log.e("bitmap", "Bitmap crop operation failed.");
                            }
                        });
            } else {
                Log.e("bitmap", "Invalid URIs found, aborting crop operation.");
            }
        }
        super.onStart();
    }

    /**
     * Handles two results. The sticker picker returns its index and type for the next visit, while
     * the chosen stickers themselves arrive through the static StickerSwap.stringList and resMap.
     * The photo picker (request 3) returns one replacement image.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && requestCode == STICKER_RESULT) {
            stickerIndex = intent.getIntExtra("stickerIndex", 0);
            typeEnum = (StickerTypeEnum) intent
                    .getSerializableExtra("StickerTypeEnum");
            List<String> stringList = StickerSwap.stringList;

            if (stringList != null && stringList.size() > 0) {

                Random random = new Random();
                // Stickers land at random points. x lies in [100dp, screenWidth - 100dp). y starts
                // at yStartR and spans heightR, and both values depend on screen size. Worked
                // example: a 1080 px wide screen where 200dp converts to 600 px gives widthR =
                // 480, so x falls in [300, 780) when 100dp is 300 px. nextInt needs a positive
                // bound, so this relies on the screen being wider than 200dp.
                float widthR = ScreenInfoUtil.screenWidth(this)
                        - ScreenInfoUtil.dip2px(this, 200);
                float yStartR = 0;
                float heightR = 0;
                if (SysConfig.isMinScreen()) {
                    yStartR = ScreenInfoUtil.dip2px(this, 86);
                    heightR = ScreenInfoUtil.dip2px(this, 150);
                } else {
                    if (ScreenInfoUtil.screenWidth(this) > ScreenInfoUtil.dip2px(this, 590)) {
                        yStartR = ScreenInfoUtil.dip2px(this, 135);
                        heightR = ScreenInfoUtil.dip2px(this, 200);
                    } else {
                        yStartR = ScreenInfoUtil.dip2px(this, 95);
                        heightR = ScreenInfoUtil.dip2px(this, 200);
                    }
                }
                for (String key : stringList) {
                    float addX = random.nextInt((int) widthR)
                            + ScreenInfoUtil.dip2px(this, 100);
                    float addY = random.nextInt((int) heightR) + yStartR;
                    addSticker(StickerSwap.resMap.get(key), addX, addY);
                }
                // isFirst("addSticker") returns true only the first time it is ever asked, because
                // it stores a flag in preferences. So stickerIndex is bumped at most once per
                // stored flag.
                if (StickerHistory.getInstance(this).getStickerResHistory()
                        .size() > 0 && isFirst("addSticker")) {
                    stickerIndex++;
                }
                // Cleared so that a later result does not add the same stickers again.
                StickerSwap.stringList = null;
                StickerSwap.resMap = null;
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && intent != null) {
            Uri uri = Uri.parse(intent.getStringExtra("select_single_result_key"));
            if (uri != null) {

                Uri providerUri = FileProvider.getUriForFile(MyApplication.context, getPackageName() + ".Myprovider", new File(uri.getPath()));

                onHasSelected(providerUri);
                Log.e("uri_key", "Selected URI: " + providerUri);
            } else {
                Log.e("uri_key", "Selected URI is null");
            }
            Log.e("uri_key", "select_single_result_key");
        } else {
            Log.e("uri_key", "Data is null or request/result code mismatch");
        }
    }

    /**
     * Divides the quality budget by the image count, then by 3 for four or more images or by 5
     * otherwise, using integer division. Worked example: maxImageSize 960 with 4 images gives 960
     * / 4 / 3 = 80, and with 2 images gives 960 / 2 / 5 = 96.
     */
    public int getIconCollageCropSize(int maxImageSize, int count) {
        int i;
        if (count >= 4) {
            i = 3;
        } else {
            i = 5;
        }
        return maxImageSize / count / i;
    }

    /**
     * The picker is told it was started for request 3, and its result comes back through
     * onActivityResult with that code.
     */
    private void showSelectPhotoFragment() {

        Intent intent = new Intent(CollagePerformActivity.this, ClgActivity.class);
        intent.putExtra("start_activity_key", 3);
        startActivityForResult(intent, 3);
    }

    /**
     * Does nothing unless a layout and an image slot inside it are selected. The picked image is
     * cropped to the slot's size and installed together with its URI. The filter bar is then
     * rebuilt from the new bitmap so its previews match the new photo.
     */
    public void onHasSelected(final Uri uri) {
        secondaryMenu.setVisibility(View.VISIBLE);
        AsyncBitmapCrop23 asyncBitmapCrop = new AsyncBitmapCrop23();

        if (collageOperationView != null && collageOperationView.getSelectedLayout() != null) {
            if (collageOperationView.getSelectedLayout().getSelectedImageLayout() != null) {
                final ImageLayout imageLayout = collageOperationView.getSelectedLayout().getSelectedImageLayout();
                if (uri != null && imageLayout != null) {
                    asyncBitmapCrop.setData(CollagePerformActivity.this, uri, imageLayout.getImageSize());
                    asyncBitmapCrop.setOnBitmapCropListener(new OnBitmapCropListener() {
                        @Override
                        public void onBitmapCropFinish(final Bitmap bitmap) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                collageOperationView.setSelectedLayoutImage(bitmap, uri);

                                Log.e("bitmap", "Cropped bitmap: " + bitmap);
                                if (null != filterView) {
                                    // The old filter bar is removed and disposed first, so the
                                    // menu never holds two bars.
                                    secondaryMenu.removeView(filterView);
                                    filterView.dispose();
                                }
                                filterView = new FilterBarView(CollagePerformActivity.this, bitmap);
                                filterView.setmListener(new OnFilterListener());
                                secondaryMenu.addView(filterView);

                            } else {
                                Log.e("bitmap", "Bitmap is null or already recycled.");
                            }
                        }


                    });
                    asyncBitmapCrop.execute();
                }
            }
        }
    }


    @Override
    public void onBackStackChanged() {

    }

    /**
     * StickerHistory.putHistory is called on every pause. onCreate reads the size of the same
     * history to choose stickerIndex.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StickerHistory.getInstance(this).putHistory();
    }

    /**
     * Releases every bar that is still open. ShadowSelected is static, so it is reset here to keep
     * the next collage from inheriting this session's shadow toggle.
     */
    @Override
    protected void onDestroy() {

        collageOperationView.onDestroy();
        if (iconListAdapter != null) {
            iconListAdapter.onDestroy();
        }
        if (filterView != null) {
            filterView.dispose();
        }
        if (bgImageListView != null) {
            bgImageListView.dispose();
        }
        if (instaTextView != null) {
            instaTextView.dispose();
        }
        BottomBarView.ShadowSelected = false;

        BitmapUtil.RecycleImageView(sqImageView);
        super.onDestroy();
    }


    /**
     * Draws the sticker bitmap at x, y on the collage and records the sticker in the shared
     * history.
     */
    public void addSticker(StickerRes stickerRes, float x, float y) {
        collageOperationView.addSticker(stickerRes.getLocalImageBitmap(), x, y);
        StickerHistory.getInstance(getApplication()).addSticker(stickerRes);
    }

    /**
     * Back is handled in priority order. An open per-image bar is closed and the selection
     * cancelled. An open text editor gets the key: if backKey returns true, the editor field is
     * cleared, otherwise the screen closes. An open back-menu bar is toggled off after the
     * background list is hidden. With none of these open, the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (singlePicBarView != null) {
                collageOperationView.cancelSelectLayout();
                hideSinglePicBar();
            } else if (instaTextView != null) {
                if (instaTextView.backKey()) {
                    instaTextView = null;
                } else {
                    finish();
                }
            } else if (backSuperiorMenuBar != null) {
                if (bgImageListView != null) {
                    bgImageListView.hideList();
                }
                showBackMenuBar();
            } else {
                finish();
            }
            // super.onKeyDown is not called for the back key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the full collage for the tapped template. Background and shadow carry over
     * according to iniPuzzle's rules.
     */
    @Override
    public void onClickPosition(int position) {
        templateNumber = position;
        iconListAdapter.setSelected(templateNumber);
        iniPuzzle();
    }

    /**
     * Default sticker category and starting index for the picker. Both are replaced from the
     * picker's result.
     */
    private StickerTypeEnum typeEnum = StickerTypeEnum.SNAP;
    private int stickerIndex;


    /**
     * Routes bottom-bar taps. SCALE does nothing. STICKER opens the picker for a result, and
     * SHADOW toggles the shadow directly on the collage.
     */
    @Override
    public void onClick(BottomBarView.BottomBarBtns btnId) {
        if (btnId == BottomBarView.BottomBarBtns.TEMPLATE) {
            // The strip is shown only when it is hidden, after closing any other open bar.
            if (iconListView.getVisibility() == View.GONE) {
                hideAllBar();
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
                iconListView.clearAnimation();
                iconListView.setAnimation(animation);
                iconListView.setVisibility(View.VISIBLE);
            }
        } else if (btnId == BottomBarView.BottomBarBtns.ADJUST) {
            clickAdjustBar();
        } else if (btnId == BottomBarView.BottomBarBtns.BLUR) {
            clickBgListBar();
        } else if (btnId == BottomBarView.BottomBarBtns.SCALE) {

        } else if (btnId == BottomBarView.BottomBarBtns.STICKER) {
            Intent intent = new Intent(CollagePerformActivity.this, SticMenuActivity.class);
            intent.putExtra("StickerTypeEnum", typeEnum);
            intent.putExtra("stickerIndex", stickerIndex);
            intent.putExtra("remove", false);
            startActivityForResult(intent, STICKER_RESULT);
        } else if (btnId == BottomBarView.BottomBarBtns.FLITER) {

            onClickAllFilter();

        } else if (btnId == BottomBarView.BottomBarBtns.FONT) {
            clickWatermark();
        } else if (btnId == BottomBarView.BottomBarBtns.SHADOW) {
            collageOperationView.setShadow(!collageOperationView.isShadow());
            // Records that the user chose the shadow, so later template switches keep the choice.
            isTouch = true;
        }
    }


    /**
     * Builds the bar only when none is open, since hideAllBar nulls the field. The seek values map
     * to the collage as padding = progress * 0.5 and round = progress / 200.
     */
    private void clickAdjustBar() {
        if (adjustBarView == null) {
            hideAllBar();
            adjustBarView = new AdjustBarView(CollagePerformActivity.this);
            adjustBarView.setAdjustBarProgressListener(new AdjustBarView.AdjustBarInProgressListener() {
                public void onProgressChanged(int progress) {
                    // Worked example: progress 20 gives padding 10.
                    collageOperationView
                            .setAllpadding((float) (progress * 0.5));
                }

                public void onRoundChanged(int round) {
                    // Worked example: round 100 gives a layout round of 0.5.
                    collageOperationView.setLayoutRound(round / 200f);
                }

                public void onMarginModeChanged(boolean isCollageMearginMode) {
                    if (isCollageMearginMode) {
                        collageOperationView.useCollagePadding();
                    } else {
                        collageOperationView.nonuseCollagePadding();
                    }
                }

            });
            // Inverse of the listener mapping, so the bar opens at the current values. Padding 10
            // gives 20, and round 0.5 gives 100.
            adjustBarView.setSeekBarInProgress((int) (collageOperationView
                    .getPaddingLayout() / 0.5));
            adjustBarView.setSeekRoundBarProgress((int) (collageOperationView
                    .getLayoutRound() * 200f));
            Animation animation = AnimationUtils.loadAnimation(
                    CollagePerformActivity.this, R.anim.gallery_anim);
            adjustBarView.clearAnimation();
            adjustBarView.setAnimation(animation);
            adjustBarView.setSelectPaddingModel(collageOperationView.isUseCollagePadding);
            secondaryMenu.setVisibility(View.VISIBLE);
            secondaryMenu.addView(adjustBarView);
        }
    }

    /**
     * Builds the background list only when none is open. Picking a blur item sets a blurred
     * background and marks both blur flags. Picking a resource sets that background and clears
     * isBgBlur.
     */
    private void clickBgListBar() {
        if (bgImageListView == null) {
            hideAllBar();
            bgImageListView = new BgImageListView(
                    getApplicationContext(),
                    collageOperationView.getPuzzle());
            bgImageListView.setClickBlurListener(new BgImageBlurListAdapter.ClickBlurListener() {
                @Override
                public void onClickItem(Uri uri) {
                    collageOperationView.setBlurBackground(uri);
                    isChangeBlur = true;
                    isBgBlur = true;
                }
            });
            bgImageListView.setLoadingListener(new CollageOperationView.CollageLoadingListener() {
                @Override
                public void startLoading() {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            showProcessDialog();

                        }

                    });

                }

                @Override
                public void endLoading() {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            dismissProcessDialog();

                        }

                    });
                }
            });
            bgImageListView
                    .setBgItemClickListener(new BgImageListView.BgItemClickListener() {

                        @Override
                        public void onClickRes(BgImageRes bgRes) {
                            collageOperationView.setBackground(bgRes);
                            isBgBlur = false;
                        }

                    });
            bgImageListView
                    .setOnShowListListener(new BgImageListView.OnShowListListener() {

                        @Override
                        public void onShowList() {
                            showBackMenuBar();
                        }

                    });
            // A resource is preselected only while the background is not a blur.
            if (!isBgBlur) {
                bgImageListView.setSelectRes(collageOperationView
                        .getBackgroundRes());
            }
            secondaryMenu.setVisibility(View.VISIBLE);
            secondaryMenu.addView(bgImageListView);
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
            bgImageListView.clearAnimation();
            bgImageListView.startAnimation(animation2);
        }
    }

    /**
     * Toggle: the first call slides the bar in and adds it to the toolbar. The next call slides it
     * out, removes it and clears the field.
     */
    private void showBackMenuBar() {
        if (backSuperiorMenuBar == null) {
            backSuperiorMenuBar = new BackSuperiorMenuBar(
                    CollagePerformActivity.this);
            backSuperiorMenuBar
                    .setOnBackMenuBarListener(new BackSuperiorMenuBar.OnBackMenuBarListener() {

                        // Finishing hides the list and calls showBackMenuBar again. The field is
                        // non-null at that point, so the call removes the bar.
                        @Override
                        public void onClickFinish() {
                            if (bgImageListView != null) {
                                bgImageListView.hideList();
                            }
                            showBackMenuBar();
                        }

                    });
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_show_anim);
            backSuperiorMenuBar.clearAnimation();
            backSuperiorMenuBar.startAnimation(animation);
            toorBar.addView(backSuperiorMenuBar);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_show_anim);
            backSuperiorMenuBar.clearAnimation();
            backSuperiorMenuBar.startAnimation(animation);
            toorBar.removeView(backSuperiorMenuBar);
            backSuperiorMenuBar = null;
        }
    }


    public void clickWatermark() {
        // A no-argument Handler uses the calling thread's looper, so when called from the bottom
        // bar this runs on the UI thread after the click returns. It adds a text editor over the
        // root layout, starts a new text bound to the collage surface and hides that surface while
        // editing. Finishing removes the editor and clears the field, so the back key no longer
        // routes to it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                instaTextView = new InstaTextView(getApplicationContext());


                instaTextView
                        .setFinishEditTextCall(new InstaTextView.FinishEditTextCall() {
                            @Override
                            public void findshEditing() {
                                rootLayout.removeView(instaTextView);
                                instaTextView = null;
                            }

                            @Override
                            public void startEditing() {

                            }
                        });


                rootLayout.addView(instaTextView);


                instaTextView.addText();
                instaTextView.getShowTextView().setStickerCanvasView(
                        collageOperationView.getSurfaceView());
                instaTextView.getShowTextView().setIsTouchResult(true);
                collageOperationView.getSurfaceView().setVisibility(
                        View.INVISIBLE);
            }
        });


    }

    //EditTextStickerInterface
    @Override
    public void editTextSticker(final TextDrawer textDrawer) {
        // Same flow as clickWatermark, but it edits an existing text drawer. When editing ends it
        // refreshes the watermark sticker on the collage.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                instaTextView = new InstaTextView(getApplicationContext());

                instaTextView
                        .setFinishEditTextCall(new InstaTextView.FinishEditTextCall() {
                            @Override
                            public void findshEditing() {
                                rootLayout.removeView(instaTextView);
                                collageOperationView
                                        .updateWatermarkSticker();
                                instaTextView = null;
                            }

                            @Override
                            public void startEditing() {

                            }

                        });


                rootLayout.addView(instaTextView);


                instaTextView.editText(textDrawer);
                instaTextView.getShowTextView().setStickerCanvasView(
                        collageOperationView.getSurfaceView());
                collageOperationView.getSurfaceView().setVisibility(
                        View.INVISIBLE);
            }
        });


    }


    /**
     * Applies the chosen filter to every image slot in the puzzle and remembers its type for the
     * next time the bar opens.
     */
    protected class OnFilterAllListener implements FilterBarView.OnFilterBarViewListener {

        @Override
        public void onFilterBarDisappear() {
        }

        @Override
        public void resourceFilterChanged(WBRes resource, String key,
                                          final int index, final int allCount) {
            final List<ImageLayout> imageLayouts = collageOperationView.getPuzzle().getImageLayouts();
            if (imageLayouts != null && resource != null) {
                // The dialog stays up until recursionFilter has processed every slot.
                showProcessDialog();
                recursionFilter(imageLayouts, 0, (GPUFilterRes) resource);
            }
            if (resource instanceof GPUFilterRes) {
                allSeletType = ((GPUFilterRes) resource).getFilterType();
            }
        }


    }

    /**
     * Filters one slot at a time. It crops the slot's original URI to the slot size, runs the GPU
     * filter, swaps in the result, then schedules slot count + 1. Worked example: with 3 slots it
     * processes 0, 1 and 2, and the call with count 3 dismisses the dialog. An empty list
     * dismisses at once. Only one crop and filter is in progress at any moment.
     */
    private void recursionFilter(final List<ImageLayout> layouts, final int count, final GPUFilterRes filterRes) {
        if (layouts != null && count < layouts.size()) {
            final ImageLayout imageLayout = layouts.get(count);
            if (imageLayout != null) {
                AsyncBitmapCropExecute.asyncBitmapCrop(CollagePerformActivity.this, imageLayout.getOriImageUri(),
                        imageLayout.getImageSize(), new OnBitmapCropListener() {

                            @Override
                            public void onBitmapCropFinish(Bitmap bitmap) {
                                GPUFilter.asyncFilterForType(CollagePerformActivity.this, bitmap,
                                        filterRes.getFilterType(), new OnPostFilteredListener() {

                                            @Override
                                            public void postFiltered(Bitmap bitmap) {
                                                Bitmap oldBitmap = imageLayout.getmBitmap();
                                                // The slot is detached from the old bitmap before
                                                // that bitmap is recycled, because drawing a
                                                // recycled Bitmap throws.
                                                imageLayout.setImageBitmap(null);
                                                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                                                    oldBitmap.recycle();
                                                }
                                                imageLayout.setImageBitmap(bitmap, imageLayout.getDisplayMatrix(), 1, 4);
                                                imageLayout.setGpuFilterType(filterRes.getFilterType());
                                                // The next slot starts only after this one is done,
                                                // with a 4 ms delay through the UI-thread handler.
                                                handler.postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        recursionFilter(layouts, count + 1, filterRes);
                                                    }

                                                }, 4);
                                            }

                                        });
                            }

                        });
            }
        } else {
            dismissProcessDialog();
        }
    }

    /**
     * Applies the chosen filter only to the currently selected slot, starting again from its
     * original URI so filters do not stack.
     */
    protected class OnFilterListener implements FilterBarView.OnFilterBarViewListener {

        @Override
        public void onFilterBarDisappear() {
        }

        @Override
        public void resourceFilterChanged(WBRes resource, String key,
                                          final int index, final int allCount) {

            // The cast assumes the bar always reports a GPUFilterRes.
            final GPUFilterRes filterRes = (GPUFilterRes) resource;

            showProcessDialog();
            ImageLayout imageLayout = collageOperationView.getSelectedLayout().getSelectedImageLayout();
            if (imageLayout != null) {
                final ImageLayout layout = imageLayout;
                AsyncBitmapCropExecute.asyncBitmapCrop(CollagePerformActivity.this,
                        imageLayout.getOriImageUri(), imageLayout.getImageSize(), new OnBitmapCropListener() {

                            @Override
                            public void onBitmapCropFinish(Bitmap bitmap) {
                                GPUFilter.asyncFilterForType(CollagePerformActivity.this,
                                        bitmap, filterRes.getFilterType(), new OnPostFilteredListener() {

                                            @Override
                                            public void postFiltered(Bitmap bitmap) {
                                                Bitmap oldBitmap = layout.getmBitmap();
                                                // Detaches before recycling, for the same reason as
                                                // in recursionFilter.
                                                layout.setImageBitmap(null);
                                                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                                                    oldBitmap.recycle();
                                                }
                                                layout.setImageBitmap(bitmap, layout.getDisplayMatrix(), 1, 4);
                                                layout.setGpuFilterType(filterRes.getFilterType());
                                                dismissProcessDialog();
                                            }

                                        });
                            }

                        });
            }
        }
    }

    /**
     * Opens the all-images filter bar only when no filter bar is open. Its previews are built from
     * the img_filter_icon drawable, which is recycled once the bar has been constructed.
     */
    private void onClickAllFilter() {
        if (filterView == null) {
            hideAllBar();
            Bitmap bitmap = BitmapUtil.getImageFromResourceFile(getResources(), R.drawable.img_filter_icon);
            filterView = new FilterBarView(CollagePerformActivity.this, bitmap);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            filterView.setmListener(new OnFilterAllListener());
            secondaryMenu.setVisibility(View.VISIBLE);
            secondaryMenu.addView(filterView);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
            filterView.clearAnimation();
            filterView.setAnimation(animation);
            filterView.selectFilter(allSeletType);
        }
    }

    /**
     * Closes the template strip and removes, disposes and nulls each secondary bar. The click
     * handlers check these fields for null, so this is what lets them rebuild their bars.
     */
    private void hideAllBar() {
        secondaryMenu.setVisibility(View.VISIBLE);
        if (iconListView.getVisibility() == View.VISIBLE) {
            iconListView.setVisibility(View.GONE);
        }
        if (adjustBarView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.hide_bar_anim);
            adjustBarView.clearAnimation();
            adjustBarView.setAnimation(animation);
            secondaryMenu.removeView(adjustBarView);
            adjustBarView = null;
        }
        if (filterView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.hide_bar_anim);
            filterView.clearAnimation();
            filterView.setAnimation(animation);
            secondaryMenu.removeView(filterView);
            filterView.dispose();
            filterView = null;
        }
        if (bgImageListView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.hide_bar_anim);
            bgImageListView.clearAnimation();
            bgImageListView.setAnimation(animation);
            secondaryMenu.removeView(bgImageListView);
            bgImageListView.dispose();
            bgImageListView = null;
        }
    }

    /**
     * Replaces the bottom bar with the per-image bar and builds a filter bar for the selected
     * slot. It assumes getSelectedLayout is non-null.
     */
    private void showSinglePicBar() {
        if (bottomBarView != null) {
            toorBar.removeView(bottomBarView);
            bottomBarView = null;
        }
        boolean isShowAnim = true;
        // A per-image bar is already up, so another image was selected. The bar is rebuilt without
        // animations.
        if (singlePicBarView != null) {
            toorBar.removeView(singlePicBarView);
            singlePicBarView = null;
            isShowAnim = false;
        }
        secondaryMenu.setVisibility(View.VISIBLE);
        hideAllBar();
        singlePicBarView = new SinglePicBarView(CollagePerformActivity.this);
        singlePicBarView.setSinglePicListener(new SinglePicBarView.SinglePicListener() {
            @Override
            public void onClick(SinglePicBarView.SinglePicBtns btnId) {
                if (btnId == SinglePicBarView.SinglePicBtns.BREAK) {
                    collageOperationView.cancelSelectLayout();
                    hideSinglePicBar();
                } else if (btnId == SinglePicBarView.SinglePicBtns.REPLACE) {

                    showSelectPhotoFragment();

                } else if (btnId == SinglePicBarView.SinglePicBtns.FLIP) {
                    collageOperationView.flipVertical();
                } else if (btnId == SinglePicBarView.SinglePicBtns.MIRROR) {
                    collageOperationView.flipHorizontal();
                } else if (btnId == SinglePicBarView.SinglePicBtns.ROTATE) {
                    collageOperationView.rotationSelectLayout();
                } else if (btnId == SinglePicBarView.SinglePicBtns.CIRCULAR) {
                    collageOperationView.changeShapeSelectLayout();
                } else if (btnId == SinglePicBarView.SinglePicBtns.ZOOM_IN) {
                    collageOperationView.imageZoomIn();
                } else if (btnId == SinglePicBarView.SinglePicBtns.ZOOM_OUT) {
                    collageOperationView.imageZoomOut();
                }
            }
        });
        if (isShowAnim) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_show_anim);
            singlePicBarView.clearAnimation();
            singlePicBarView.setAnimation(animation);
        }
        toorBar.addView(singlePicBarView);

        if (filterView != null) {
            secondaryMenu.removeView(filterView);
            filterView.dispose();
            filterView = null;
        }
        // Previews come from the selected image cropped at 300, and the bar highlights that slot's
        // current filter.
        final ImageLayout imageLayout = collageOperationView.getSelectedLayout().getSelectedImageLayout();
        if (imageLayout != null) {
            if (imageLayout.getOriImageUri() != null) {

                Bitmap bitmap = BitmapCrop.CropItemImage(CollagePerformActivity.this,
                        imageLayout.getOriImageUri(), 300);
                filterView = new FilterBarView(CollagePerformActivity.this, bitmap);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                filterView.setmListener(new OnFilterListener());
                secondaryMenu.addView(filterView);
                if (isShowAnim) {
                    Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
                    filterView.clearAnimation();
                    filterView.setAnimation(animation2);
                }
                filterView.selectFilter(imageLayout.getGpuFilterType());

            }
        }
        // The sticker view is hidden only on the first open, because it is already hidden when the
        // selection switches.
        if (isShowAnim) {
            collageOperationView.hideStickerView();
        }
    }

    /**
     * Undoes showSinglePicBar. It shows the template strip again, removes the per-image and filter
     * bars, cancels the selection and shows stickers again.
     */
    private void hideSinglePicBar() {
        secondaryMenu.setVisibility(View.VISIBLE);
        if (iconListView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
            iconListView.clearAnimation();
            iconListView.setAnimation(animation);
            iconListView.setVisibility(View.VISIBLE);
        }
        if (singlePicBarView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_show_anim);
            singlePicBarView.clearAnimation();
            singlePicBarView.setAnimation(animation);
            toorBar.removeView(singlePicBarView);
            singlePicBarView = null;
        }
        if (filterView != null) {
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.hide_bar_anim);
            filterView.clearAnimation();
            filterView.setAnimation(animation2);
            secondaryMenu.removeView(filterView);
            filterView.dispose();
            filterView = null;
        }
        collageOperationView.cancelSelectLayout();
        collageOperationView.showStickerView();
        // A new bottom bar is needed because showSinglePicBar discarded the previous one.
        bottomBarView = new BottomBarView(CollagePerformActivity.this);
        bottomBarView.setBottomBarListener(CollagePerformActivity.this);
        toorBar.addView(bottomBarView);
    }

    private void addFirst(String id) {
        PreferencesUtil.save(this, "menu", id, "1");
    }

    /**
     * Returns true only on the first call for an id and stores "1" under that id in the "menu"
     * preferences. Worked example: isFirst("addSticker") returns true once, and every later call
     * returns false.
     */
    private boolean isFirst(String id) {
        String strFirst = PreferencesUtil.get(this, "menu", id);
        if ("1".equals(strFirst)) {
            return false;
        }
        addFirst(id);
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
