/*
 * Lets the user pick an app language from Common.getLanguageMode() and saves the choice as "langs"
 * (code) and "lanName" (name) in the Common.PREF_NAME preferences. PermissionActivity reads
 * "langs" there to decide whether this screen is still needed. On done, the locale is applied
 * through LocaleHelper, and an interstitial may be shown first when a stored flag allows. The flow
 * then branches on the first-launch flag: the first pass goes to RemoveAdsActivity and clears the
 * flag, later passes go to HomeActivity after a delay. Native ads appear only without an active
 * subscription.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.LocaleHelper;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.LanguageAdapter;
import com.valtetec.photoframe.gardenphoto.adss.IntAds;
import com.valtetec.photoframe.gardenphoto.adss.Native_LanguageActivity;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.model.LanModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends AppCompatActivity {

    private ImageView langBack,langDone;
    private RecyclerView langRecycle;

    List<LanModel> langModesList = new ArrayList<>();
    private LanguageAdapter languageAdapter;
    /**
     * Empty means no row has been tapped yet, and the done button refuses to proceed while it
     * stays empty.
     */
    String selectedCode = "";
    String selectedName = "";

    private SharedPreferences sharpref;
    private BillingSubScribe billingSubScribe;

    /**
     * Subscribers get the native_lay container hidden. Others get a Native_LanguageActivity built
     * into that container only when the stored flag "n_native_LanguageActivity" is "yes"; the
     * default is "no".
     */
    private void callForNativeAds(){
        if (!billingSubScribe.isSubscriptionActive()){
            String shouldISHowNative = PrefFile.getTextFromSharedPref(this, "n_native_LanguageActivity", "no");
            if (shouldISHowNative.equals("yes")){
                LinearLayout linearLayout = findViewById(R.id.native_lay);
                new Native_LanguageActivity(false,linearLayout);
            }
        }else {
            findViewById(R.id.native_lay).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        billingSubScribe = new BillingSubScribe(this,null);
        sharpref = getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE);
        callForNativeAds();

        langBack = findViewById(R.id.langBack);
        langDone = findViewById(R.id.langDone);
        langRecycle = findViewById(R.id.langRecycle);

        // Read once in onCreate and captured by the click lambdas, so clearing the flag later does
        // not change this instance's routing. A missing key counts as a first launch.
        boolean isFirstLaunch = sharpref.getBoolean("is_first_launch", true);

        langBack.setOnClickListener(v ->
                onBackPressed());

        langRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        langModesList = Common.getLanguageMode();
        languageAdapter = new LanguageAdapter(langModesList , this, position -> {
            // Keeps a single selection: the tapped row is marked, every other row is cleared, then
            // the whole list is redrawn. For example, tapping row 2 after row 0 leaves only row 2
            // selected.
            for (int i = 0; i < langModesList.size(); i++) {
                if (i == position) {
                    langModesList.get(i).setSelected(true);
                } else {
                    langModesList.get(i).setSelected(false);
                }

            }
            languageAdapter.notifyDataSetChanged();
            selectedCode = langModesList.get(position).getcCode();
            selectedName = langModesList.get(position).getsName();
        },false);
        langRecycle.setAdapter(languageAdapter);

        langDone.setOnClickListener(view -> {
            if (selectedCode.equals("")) {
                Toast.makeText(LanguageActivity.this, getString(R.string.please_select_language), Toast.LENGTH_SHORT).show();
            } else {
                SharedPreferences.Editor editor = sharpref.edit();
                editor.putString("langs", selectedCode);
                editor.putString("lanName", selectedName);
                editor.apply();
                // Preferences are written with apply and the locale is set before the ad or
                // navigation runs, so both are already in place when the next screen is started.
                LocaleHelper.setLocales(this, selectedCode);
                String shouldIShow = PrefFile.getTextFromSharedPref(this, "n_int_LanguageActivity", "no");
                if (shouldIShow.equals("yes")){

                    // With the ad flag on, routing waits for onAdsClose. The routing inside
                    // mirrors the no-ad branch below, so a change to one must be made to both.
                    IntAds.showIntWithCount(this, new PrefFile.CallBack() {
                        @Override
                        public void onAdsClose() {
                            if (isFirstLaunch){
                                startActivity(new Intent(LanguageActivity.this, RemoveAdsActivity.class));
                                sharpref.edit().putBoolean("is_first_launch", false).apply();
                                finish();
                            }else {
                                callForNextActivity();
                            }
                        }
                    }, LanguageActivity.class,null);

                }else {
                    if (isFirstLaunch){
                        startActivity(new Intent(LanguageActivity.this, RemoveAdsActivity.class));
                        sharpref.edit().putBoolean("is_first_launch", false).apply();
                        finish();
                    }else {
                        callForNextActivity();
                    }
                }
            }
        });
    }

    void callForNextActivity(){
        // Posts to the UI thread's looper and runs after 1000 ms. The clear-task and new-task
        // flags make HomeActivity the root of a fresh task, so Back cannot return to this or
        // earlier screens.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }, 1000);
    }
}
