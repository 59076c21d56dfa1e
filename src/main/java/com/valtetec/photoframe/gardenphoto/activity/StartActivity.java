/*
 * Shows the home screen with two optional ad slots and three buttons: the creations button opens
 * CreationActivityArt, the start button opens AutoCutActivity and the rate button calls the rate
 * helper. The ad slots and the interstitials shown on navigation are switched by static values
 * that SplashScreenActivity fills from its remote config. A UtmController callback fills a text
 * view with UTM data once it reports status 0. Back needs two presses within two seconds to exit.
 */
package com.valtetec.photoframe.gardenphoto.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetec.photoframe.gardenphoto.R;

import java.util.ArrayList;

import myobfuscated.ads.BannerAdHelper;
import myobfuscated.ads.InterstitialAdHelper;
import myobfuscated.ads.NativeAdHelper;
import myobfuscated.utils.AppUtils;
import myobfuscated.utils.ConfirmDialog;
import myobfuscated.utm.UtmCallback;
import myobfuscated.utm.UtmController;
import myobfuscated.utm.UtmInfo;

public class StartActivity extends Activity implements ConfirmDialog.ConfirmDialogListener {

    private static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Display size captured in onCreate through the Display width and height getters.
     */
    private int screenWidth;
    private int screenHeight;
    ConfirmDialog confirmDialog;
    LinearLayout startLayout;
    LinearLayout rateLayout;
    LinearLayout creationLayout;
    private SharedPreferences sharedPrefs;

    private UtmController utmController;

    /**
     * Builds the UTM text by joining the raw source, medium, campaign id and active flag with no
     * separators. It can throw RemoteException, and it is reached only through the callback
     * registered in loadUtmController.
     */
    private void showUtmInfo() throws RemoteException {
        UtmInfo utmInfo = utmController.getUtmInfo();
        String source = utmInfo.getSource();
        Long medium = utmInfo.getMedium();
        Long campaignid = utmInfo.getCampaignId();
        Boolean isActive = utmInfo.isActive();
        TextView textView = findViewById(R.id.utm);
        textView.setText( "" + source + medium + campaignid + isActive);
        // Reads SplashScreenActivity.utmSource directly, so this relies on the splash having
        // parsed a config first.
        if (SplashScreenActivity.utmSource.contains("yes")) {
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the controller and registers a callback; UTM info is shown only when onStatus reports
     * 0, and onDone does nothing.
     */
    private void loadUtmController(){

        utmController = UtmController.getInstance(this).build();
        utmController.registerCallback(new UtmCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    try {
                        showUtmInfo();
                    } catch (RemoteException e) {
                        // Rewraps the checked RemoteException as an unchecked one, because
                        // onStatus cannot throw checked exceptions.
                        throw new RuntimeException(e);
                    }
                }
            }
            @Override
            public void onDone() {
            }
        });

    }
    /**
     * True during the two-second window after the first Back press.
     */
    boolean exitPending = false;

    /**
     * Fills the llnative_100 slot through NativeAdHelper only when bannerStartId equals "yes"
     * ignoring case; otherwise the slot is hidden.
     */
    void loadNativeAd(){
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.llnative_100);
        if (SplashScreenActivity.bannerStartId.equalsIgnoreCase("yes")) {
            NativeAdHelper.populate(this,adLayout);
        }
        else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the layoutAds slot through BannerAdHelper only when nativeStartId equals "yes"
     * ignoring case; otherwise the slot is hidden.
     */
    void loadBannerAd(){
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.layoutAds);
        if (SplashScreenActivity.nativeStartId.equalsIgnoreCase("yes")) {
            BannerAdHelper.populate(this,adLayout);
        }
        else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Two presses are needed to exit. A press at 0 s sets exitPending and shows the toast, a press
     * at 1.5 s exits, and a press at 2.5 s finds the flag already reset and starts the sequence
     * again.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            return;
        }

        exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupWindow(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_start);
        // The ad slots are filled right after setContentView, because both load methods look up
        // their layouts by id.
        loadBannerAd();
        loadNativeAd();
        loadUtmController();

        sharedPrefs = getSharedPreferences("Apps", MODE_PRIVATE);
        creationLayout = (LinearLayout) findViewById(R.id.btn_creation);
        Display display = getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
        // Clears the shared exit-dialog flag each time this screen is created.
        AppUtils.exitDialogShown = false;
        this.startLayout = (LinearLayout) findViewById(R.id.start);
        this.rateLayout = (LinearLayout) findViewById(R.id.rate);
        this.sharedPrefs = getSharedPreferences("Apps", MODE_PRIVATE);
        // The confirm dialog reports back through onExitConfirmed, and tapping outside the dialog
        // does not dismiss it.
        this.confirmDialog = new ConfirmDialog(this, this);
        this.confirmDialog.setCanceledOnTouchOutside(false);

        creationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the interstitial switch is "yes", the next activity is started first and
                // the interstitial is shown afterwards; in both branches the same screen opens.
                if (SplashScreenActivity.interCreationId.equalsIgnoreCase("yes")){
                    Intent creation_intent = new Intent(StartActivity.this, CreationActivityArt.class);
                    startActivity(creation_intent);
                    InterstitialAdHelper.show(StartActivity.this);
                } else {
                    Intent creation_intent = new Intent(StartActivity.this, CreationActivityArt.class);
                    startActivity(creation_intent);
                }
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SplashScreenActivity.interStartId.equalsIgnoreCase("yes")){
                    Intent photoPicker = new Intent(StartActivity.this, AutoCutActivity.class);
                    startActivity(photoPicker);
                    InterstitialAdHelper.show(StartActivity.this);
                } else {
                    Intent photoPicker = new Intent(StartActivity.this, AutoCutActivity.class);
                    startActivity(photoPicker);
                }
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.rateApp(StartActivity.this);
            }
        });
    }

    @Override
    public void onExitConfirmed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
