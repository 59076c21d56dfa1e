/*
 * Runs the app's home screen, which opens the background remover, collage maker, photo editor and
 * album, either from feature tiles, from an auto-advancing three-page slider or from launch
 * extras. Photos come from the gallery (request 908) or the camera (request 905). onActivityResult
 * then routes them by flagStart: "cut" sends the file path to BgRemoveActivity, and anything else
 * decodes the image as a check and opens EditImageActivity. The screen also gathers ad consent
 * before starting the Mobile Ads SDK, and shows a banner only for users without a subscription. It
 * fills a category list from a background feed that is fetched once with Volley and then parsed
 * from its shared-preferences copy. flagStart and imageFilePath survive activity recreation
 * through the saved-instance Bundle.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.valtetec.photoframe.gardenphoto.BgRemoveModel.CatModel;
import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.BgAllCatAdap;
import com.valtetec.photoframe.gardenphoto.adapter.BgAllCatAdap2;
import com.valtetec.photoframe.gardenphoto.adapter.ImageSliderAdapter;
import com.valtetec.photoframe.gardenphoto.adss.Banner_Homeactivity;
import com.valtetec.photoframe.gardenphoto.adss.IntAds;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.collagemod.act.ClgActivity;
import com.valtetec.photoframe.gardenphoto.consent.GoogleMobileAdsConsentManager;
import com.valtetec.photoframe.gardenphoto.dialogs.CamGalDialog;
import com.valtetec.photoframe.gardenphoto.editor.activities.EditImageActivity;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;
import com.valtetec.photoframe.gardenphoto.utilities.JSONParseTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives callbacks from several collaborators. The source-choice dialog reports back through
 * onSelectPhotoFrom, JSONParseTask through onJSONParsed, and the category adapter, which is given
 * this activity as its listener, through the category and background click methods.
 */
public class HomeActivity extends AppCompatActivity implements Interfaces.OnSelectPhotoFrom, Interfaces.GetClickOnCat, Interfaces.JSONParseCallback, Interfaces.OnGetClickBgs {
    private ViewPager2 viewPager;
    private BillingSubScribe billingSubScribe;
    private ConsentInformation consentInformation;

    private LinearLayout imageGenerator;
    private LinearLayout bgRemover;
    private LinearLayout photoEditor;
    private LinearLayout collageMaker;
    private LinearLayout myAlbum;
    private LinearLayout subscription;
    private ImageView privacyPolicy;
    private DrawerLayout drawerLay;
    private ImageView mainNav;
    private LinearLayout navCreation;
    private LinearLayout navLanguage;
    private LinearLayout navRateUs;
    private LinearLayout navRemoveAds;
    private LinearLayout navCallerid;
    private LinearLayout navShareApp;
    private LinearLayout navPrivacy;
    private TextView navAppVersion;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so sliderRunnable may touch the ViewPager2 directly.
     */
    private Handler sliderHandler = new Handler();
    private List<Integer> imageList;
    private ImageSliderAdapter adapter;
    private ImageView indImage;
    /**
     * Holds the path of the temporary file the camera app writes into. createImageFile sets it and
     * the 905 result reads it. It is saved in onSaveInstanceState because this activity can be
     * recreated while the camera app is in front.
     */
    private String imageFilePath;
    /**
     * Holds the mode for the next gallery result. The value "cut" routes to the background remover
     * and any other value routes to the editor. Only the 908 branch reads it, so the value must be
     * non-null before a gallery pick returns.
     */
    private String flagStart;
    private Uri selectedImageUri;
    private SharedPreferences sharPref;
    private BgAllCatAdap2 categoryAdapter;
    private RecyclerView categoryRecycle;
    private LinearLayout lay_banner;
    private LinearLayout navManageConsent;

    /**
     * getAndSet(true) returns the previous value, so only the first caller gets past the check.
     * initializeMobileAdsSdk can be reached twice from consentCalling, once from the consent
     * callback and once from the immediate check, and this guard keeps the SDK from starting
     * twice.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // The request configuration is applied before initialize runs. An empty builder leaves
        // every setting at its default.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .build());
        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(
                () -> MobileAds.initialize(this, initializationStatus -> {})
        )
                .start();
    }


    /**
     * Starts consent gathering through the consent manager singleton and starts the SDK in its
     * callback once ads may be requested. It also checks canRequestAds right away, so consent
     * stored in an earlier session lets ads start without waiting for the callback.
     */
    void consentCalling(){
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    // A consent error is only logged and the flow continues, because canRequestAds
                    // may still be true from consent given earlier.
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("TAG", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Asks the framework to rebuild the options menu now that the
                        // privacy-options requirement is known.
                        invalidateOptionsMenu();
                    }

                });

        // Attempts to load ads using consent obtained in a previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }




    }

    /**
     * Has three outcomes. The banner loads only when there is no active subscription and the
     * "n_banner_HomeActivity" preference is "yes"; a missing preference counts as "no". In every
     * other case the whole banner parent is set to GONE, so no empty strip remains.
     */
    void callBannerApp() {
        if (!billingSubScribe.isSubscriptionActive()) {
            if (PrefFile.getTextFromSharedPref(this, "n_banner_HomeActivity", "no").equals("yes")) {
                new Banner_Homeactivity(this, (LinearLayout) findViewById(R.id.lay_banner), (LinearLayout) findViewById(R.id.lay_parent));
            } else {
                findViewById(R.id.lay_parent).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.lay_parent).setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored before any handler runs, so a gallery or camera result that arrives
        // after recreation still finds flagStart and imageFilePath.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
            flagStart = savedInstanceState.getString("flagStart");
        }
        setContentView(R.layout.activity_home);
        // billingSubScribe must exist before callBannerApp, because callBannerApp asks it whether
        // a subscription is active.
        billingSubScribe = new BillingSubScribe(HomeActivity.this, null);
        sharPref = getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE);
        callBannerApp();
        connsentOp();
        drawerLay = findViewById(R.id.drawerLay);
        consentCalling();
        viewPager = findViewById(R.id.viewPager);
        imageGenerator = findViewById(R.id.imageGenerator);
        lay_banner = findViewById(R.id.lay_banner);
        bgRemover = findViewById(R.id.bgRemover);
        collageMaker = findViewById(R.id.collageMaker);
        photoEditor = findViewById(R.id.photoEditor);
        myAlbum = findViewById(R.id.myAlbum);
        subscription = findViewById(R.id.subscription);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        indImage = findViewById(R.id.indImage);
        mainNav = findViewById(R.id.mainNav);
        categoryRecycle = findViewById(R.id.categoryRecycle);

        View nav_lay = findViewById(R.id.nav_lay);
        navCreation = findViewById(R.id.navCreation);
        navLanguage = findViewById(R.id.navLanguage);
        navRateUs = findViewById(R.id.navRateUs);
        navRemoveAds = findViewById(R.id.navRemoveAds);
        navCallerid = findViewById(R.id.navCallerid);
        navShareApp = findViewById(R.id.navShareApp);
        navPrivacy = findViewById(R.id.navPrivacy);
        navAppVersion = findViewById(R.id.navAppVersion);
        navManageConsent = findViewById(R.id.navManageConsent);


        // The "From" extra lets a launch go straight into a feature. "photocut" opens the picker
        // in cut mode, "photocollage" opens the collage screen and "photoeditor" shows the source
        // dialog. Any other value, or no extra at all, just shows the home screen.
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("From");
            if (from != null) {
                if (from.equals("photocut")) {
                    onGalleryButtonClick();
                    // Setting flagStart after the picker has been launched is still in time,
                    // because the picker's result arrives only after this activity comes back to
                    // the foreground.
                    flagStart = "cut";
                }
                if (from.equals("photocollage")) {
                    Intent intent1 = new Intent(this, ClgActivity.class);
                    intent1.putExtra("start_activity_key", 1);
                    startActivity(intent1);
                }

                if (from.equals("photoeditor")) {
                    // This activity is passed in as the dialog's listener, and onSelectPhotoFrom
                    // handles the choice the dialog reports.
                    CamGalDialog dialog = new CamGalDialog(this, this, "edi", R.style.DialogTheme);
                    dialog.show();
                }
            }
        }


        nav_lay.setOnClickListener(view -> {
            Log.e("navLayout", "navLayout");
        });

        // Reopens the privacy options form so users can change their consent. connsentOp decides
        // whether this entry is visible, and errors from the form are only logged.
        navManageConsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLay.closeDrawer(GravityCompat.START);
                UserMessagingPlatform.showPrivacyOptionsForm(
                        HomeActivity.this,
                        new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                if (formError != null) {
                                    Log.d("RRR", "CMP ERROR- " + formError.getMessage());
                                }
                            }
                        });
            }
        });

        navCreation.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, CreationActivityArt.class));
            drawerLay.closeDrawer(GravityCompat.START);
        });

        navLanguage.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, LanguageActivity.class));
            drawerLay.closeDrawer(GravityCompat.START);
        });

        navRateUs.setOnClickListener(view -> {
            Common.Rate(this);
            drawerLay.closeDrawer(GravityCompat.START);
        });

        // Unlike the subscription tile, this drawer entry finishes the home screen, so going back
        // from RemoveAdsActivity does not return here.
        navRemoveAds.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, RemoveAdsActivity.class));
            finish();
            drawerLay.closeDrawer(GravityCompat.START);
        });

        navCallerid.setOnClickListener(view -> {
            drawerLay.closeDrawer(GravityCompat.START);
        });

        navShareApp.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Builds the store listing text from getPackageName(), so the shared link always
            // follows the running application id.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            drawerLay.closeDrawer(GravityCompat.START);
        });

        navPrivacy.setOnClickListener(view -> {
            drawerLay.closeDrawer(GravityCompat.START);
            Common.openPrivacyPolicy(this);
        });

        navAppVersion.setText(Common.getAppVersion());


        mainNav.setOnClickListener(view -> {
            toggleDrawer();
        });



        // Must be registered in onCreate, because activity result launchers have to be registered
        // before the activity reaches STARTED. The handler converts the picked Uri to a file path
        // and opens the background remover. It adds the original of the background chosen in
        // BgAllCatAdap when that adapter holds one.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // Handle the Intent
                        if (data != null && data.getData() != null) {
                            CommonUtils.isFromHome = true;

                            Uri pickedUri = data.getData();
                            try {
                                Intent intent2 = new Intent(getApplicationContext(), BgRemoveActivity.class);
                                // CLEAR_TOP together with SINGLE_TOP reuses a BgRemoveActivity
                                // that is already in the task. Activities above it are removed and
                                // it receives the intent through onNewIntent instead of a new
                                // instance being created.
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent2.putExtra("pic1", CommonUtils.getPath(HomeActivity.this, pickedUri));
                                if (BgAllCatAdap.clickedItem != null) {
                                    Log.d("Selected Image URI", pickedUri.toString());
                                    intent2.putExtra("clickedBg", BgAllCatAdap.clickedItem.getOriginal());
                                }
                                startActivity(intent2);
                            } catch (Exception e) { e.printStackTrace(); }

                        }
                    }
                });

        // Fills the category list either from the cached feed or from a network request;
        // onJSONParsed finishes the job asynchronously.
        callApi();


        imageGenerator.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this,ImageGeneratorActivity.class));

        });

        bgRemover.setOnClickListener(view -> {
            // Clears any background preselected by onBgClicled, so the remover opens without one.
            Common.cats = null;
            onGalleryButtonClick();
            flagStart = "cut";
        });

        collageMaker.setOnClickListener(view -> {
            Intent intent1 = new Intent(this, ClgActivity.class);
            intent1.putExtra("start_activity_key", 1);
            startActivity(intent1);
        });

        photoEditor.setOnClickListener(view -> {
            CamGalDialog dialog = new CamGalDialog(this, this, "edi", R.style.DialogTheme);
            dialog.show();
        });

        myAlbum.setOnClickListener(view -> {
            // The album opens only inside onAdsClose, so the navigation waits for the ad helper's
            // callback.
            IntAds.showIntWithCount(this, new PrefFile.CallBack() {
                @Override
                public void onAdsClose() {
                    startActivity(new Intent(HomeActivity.this, CreationActivityArt.class));
                }
            }, CreationActivityArt.class, null);
        });


        subscription.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, RemoveAdsActivity.class));
        });

        privacyPolicy.setOnClickListener(view -> {
            Intent intent0 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html"));
            startActivity(intent0);
        });
        // The slide order matters: tap positions 0 to 2 and the indicator drawables both map to
        // these pages by index.
        imageList = new ArrayList<>();
        imageList.add(R.drawable.slider_img1);
        imageList.add(R.drawable.slider_img2);
        imageList.add(R.drawable.slider_img3);
        // Slide taps repeat the tile actions: position 0 runs the background remover flow, 1 opens
        // the collage maker and 2 opens the editor source dialog.
        adapter = new ImageSliderAdapter(this, imageList, position -> {
            if (position == 0) {
                Common.cats = null;
                onGalleryButtonClick();
                flagStart = "cut";
            } else if (position == 1) {
                Intent intent1 = new Intent(this, ClgActivity.class);
                intent1.putExtra("start_activity_key", 1);
                startActivity(intent1);
            } else if (position == 2) {
                CamGalDialog dialog = new CamGalDialog(this, this, "edi", R.style.DialogTheme);
                dialog.show();
            }
        });

        viewPager.setAdapter(adapter);
        // Sets the indicator for the first page before any page-change callback has fired.
        updateIndicatorImage(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Removing and then reposting restarts the two-second timer on every page change,
                // including manual swipes, so the slider never jumps right after a user swipe.
                // removeCallbacks drops every pending copy, so the copies posted by onCreate and
                // onResume collapse into one at the first page change.
                sliderHandler.removeCallbacks(sliderRunnable);
                sliderHandler.postDelayed(sliderRunnable, 2000);
                updateIndicatorImage(position);
            }
        });

        // Starts auto-advance; every later step comes from the runnable reposting itself.
        sliderHandler.postDelayed(sliderRunnable, 2000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("imageFilePath", imageFilePath);
        outState.putString("flagStart", flagStart);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stops auto-advance while the screen is not visible, and onResume posts it again.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sliderHandler.postDelayed(sliderRunnable, 2000);
    }

    /**
     * Moves one page forward and wraps to the start. With 3 slides on page 2, nextItem becomes 3,
     * which is not below getItemCount(), so the pager goes back to 0. The runnable then posts
     * itself again, so the loop continues until onPause removes it.
     */
    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            int currentItem = viewPager.getCurrentItem();
            int nextItem = currentItem + 1;
            if (nextItem >= adapter.getItemCount()) {
                nextItem = 0; // Loop back to the first item
            }
            viewPager.setCurrentItem(nextItem, true);
            sliderHandler.postDelayed(this, 2000); // Change slide every 2 seconds
        }
    };

    /**
     * Any position outside 0 to 2 falls back to the first indicator drawable.
     */
    private void updateIndicatorImage(int position) {
        switch (position) {
            case 0:
                indImage.setImageResource(R.drawable.icn_v_ind_1);
                break;
            case 1:
                indImage.setImageResource(R.drawable.icn_v_ind_2);
                break;
            case 2:
                indImage.setImageResource(R.drawable.icn_v_ind_3);
                break;
            default:
                indImage.setImageResource(R.drawable.icn_v_ind_1);
                break;
        }
    }

    public void toggleDrawer() {
        if (drawerLay.isDrawerOpen(GravityCompat.START)) {
            drawerLay.closeDrawer(GravityCompat.START);
        } else {
            drawerLay.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Stores the requested mode before launching, so onActivityResult can route the gallery
     * result. The value "CAM" opens the camera and any other value opens the gallery. value must
     * not be null, because equals is called on it.
     */
    @Override
    public void onSelectPhotoFrom(String from, String value) {
        flagStart = from;
        if (value.equals("CAM")) {
            onCameraButtonClick();
        } else {
            onGalleryButtonClick();
        }
    }


    /**
     * The output file has to exist before the camera starts, because the camera app writes into it
     * through a FileProvider content Uri. The authority string must match the provider declared
     * for this package. If creating the file fails, nothing is launched and the user gets no
     * message.
     */
    public void onCameraButtonClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            Log.e("", "null");
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".Myprovider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 905 pairs with the camera branch in onActivityResult.
            startActivityForResult(intent, 905);
        }
    }

    /**
     * File.createTempFile adds random digits between the prefix and the ".jpg" suffix, so each
     * call creates a new, unique file. As a side effect it stores the file's path in imageFilePath
     * for the 905 result.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // If getExternalFilesDir returns null, File.createTempFile falls back to the system
        // temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the path so the captured photo can be opened later
        imageFilePath = image.getAbsolutePath();
        return image;
    }


    /**
     * Wraps an ACTION_PICK for any image type in a chooser; request code 908 pairs with the
     * gallery branch in onActivityResult.
     */
    public void onGalleryButtonClick() {
        Intent pickPhoto = new Intent();
        pickPhoto.setType("image/*");
        pickPhoto.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), 908);
    }



    /**
     * Cancelled or failed results are ignored. A 908 gallery result goes wherever flagStart
     * points, and a 905 camera result always goes to the editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 908) {
                selectedImageUri = data.getData();
                // flagStart must be non-null here. After recreation it comes back from the saved
                // Bundle.
                if (flagStart.equals("cut")) {
                    try {
                        Intent intent2 = new Intent(getApplicationContext(), BgRemoveActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent2.putExtra("pic1", CommonUtils.getPath(this, selectedImageUri));
                        startActivity(intent2);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // The decoded bitmap only serves as a readability check. It is discarded
                        // and the editor receives a file path instead.
                        Bitmap bm = getBitmap(CommonUtils.getPath(this, selectedImageUri));
                        if (bm != null) {
                            callEditActivity(CommonUtils.getRealPathFromURI_API19(this, selectedImageUri));
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // The slide-up transition runs for both gallery branches, whether or not the next
                // activity actually started.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
            if (requestCode == 905) {
                // Decoding checks that the camera actually wrote an image. An empty temporary file
                // decodes to null, so the editor is not opened.
                Bitmap focusedBitmap = getBitmap(imageFilePath);
                if (focusedBitmap != null) {
                    callEditActivity(imageFilePath);
                }
            }
        }
    }

    /**
     * The editor receives one file path under the "SELECTED_PHOTOS" extra.
     */
    void callEditActivity(String imagePath) {
        Intent mIntent = new Intent(this, EditImageActivity.class);
        mIntent.putExtra("SELECTED_PHOTOS", imagePath);
        startActivity(mIntent);
    }

    /**
     * Returns null on any exception, such as a null path or a missing file; decodeStream itself
     * also returns null for data it cannot decode. The stream is closed by try-with-resources on
     * every path.
     */
    public Bitmap getBitmap(String imagePath) {
        try {
            File imageFile = new File(imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream fis = new FileInputStream(imageFile)) {
                return BitmapFactory.decodeStream(fis, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The feed is cached under "bgdata". When that value is empty, a Volley GET fetches the feed,
     * stores it and then parses it. Once it is non-empty, later launches parse the stored copy and
     * make no request. A network error only shows a toast and stores nothing, so the next launch
     * tries again.
     */
    private void callApi() {
        if (sharPref.getString("bgdata", "").isEmpty()) {
            String url = "https://bgdata.example/bgdata/catdata.php";
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                    response -> {
                        SharedPreferences.Editor editor = sharPref.edit();
                        editor.putString("bgdata", response.toString());
                        editor.apply();

                        JSONParseTask jsonParseTask = new JSONParseTask(this);
                        // apply() updates the in-memory preferences right away, so reading
                        // "bgdata" back returns the response that was just stored.
                        jsonParseTask.execute(sharPref.getString("bgdata", ""));
                    },
                    error -> Toast.makeText(this, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show());
            queue.add(stringRequest);
        } else {
            String data = sharPref.getString("bgdata", "");

            JSONParseTask jsonParseTask = new JSONParseTask(this);
            jsonParseTask.execute(sharPref.getString("bgdata", ""));
        }

    }

    /**
     * Builds a new layout manager and adapter each time, and hands the whole parsed map to
     * BgAllCatAdap2.
     */
    @Override
    public void onJSONParsed(HashMap<String, ArrayList<CatModel>> map) {
        categoryRecycle.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        categoryAdapter = new BgAllCatAdap2(HomeActivity.this, map, this);
        categoryRecycle.setAdapter(categoryAdapter);
    }


    /**
     * Ignores data and position and leaves flagStart as it is, so the gallery result is routed by
     * whatever mode was set last.
     */
    @Override
    public void clickOnCat(CatModel data, int position) {
        onGalleryButtonClick();
    }

    /**
     * Requests a consent-status update and then shows the consent form if one is required. When
     * that finishes, it shows or hides the drawer's manage-consent entry according to the
     * privacy-options requirement. An update failure is ignored, and the entry keeps its layout
     * visibility.
     */
    private void connsentOp() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        loadAndShowError -> {
                            // Consent gathering process finished.
                            if (isPrivacyOptionsRequired()) {
                                navManageConsent.setVisibility(View.VISIBLE);
                            } else {
                                navManageConsent.setVisibility(View.GONE);
                            }
                        }
                ),
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                        // Consent gathering failed.
                    }
                });
    }

    /**
     * Valid only after connsentOp has assigned consentInformation.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Stores the chosen background in Common.cats for the remover, then opens the gallery in cut
     * mode.
     */
    @Override
    public void onBgClicled(CatModel model) {
        Common.cats = model;
        onGalleryButtonClick();
        flagStart = "cut";
    }

    /**
     * Titles the next screen with the first item's name, so model must not be empty because get(0)
     * throws on an empty list. putParcelableArrayListExtra needs an ArrayList of Parcelable items,
     * and the list is copied into a new ArrayList to meet that.
     */
    @Override
    public void onBgShowCat(ArrayList<CatModel> model) {
        Intent intent = new Intent(this, CatItemShowActivity.class);
        intent.putExtra("categoryName", model.get(0).getName());

        // Pass ArrayList with all items
        intent.putParcelableArrayListExtra("allItems", new ArrayList<>(model));
        startActivity(intent);

        // Set right after startActivity. The launch is asynchronous, so the target activity is
        // created after this assignment.
        CommonUtils.isFromHome = true;
    }
}
