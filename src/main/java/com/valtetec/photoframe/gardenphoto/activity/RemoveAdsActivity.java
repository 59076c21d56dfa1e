/*
 * Shows the subscription offer screen and starts a purchase for the plan the user picks. In
 * onCreate it builds four feature lines, each with a styled heading, and fills the three plan
 * buttons with stored price strings. Tapping a plan row records the plan in selectedSubscription,
 * and the subscribe button hands that plan to BillingSubScribe. BillingSubScribe reports a
 * completed purchase back through onSubscriptionPurchased, which ends the screen with RESULT_OK.
 * The close icon returns either to HomeActivity or to the class named in the "activity_name"
 * extra.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.valtetec.photoframe.gardenphoto.BillingCallback;
import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.CustomTypefaceSpan;
import com.valtetec.photoframe.gardenphoto.PriceConverter;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.PriceUtils;
import com.valtetec.photoframe.gardenphoto.utils;

/**
 * Implements BillingCallback so that this activity can be the callback that BillingSubScribe
 * notifies after a purchase.
 */
public class RemoveAdsActivity extends AppCompatActivity implements BillingCallback {

    private TextView line1, line2, line3, line4;
    /**
     * Holds "weekly", "monthly" or "yearly" and is passed unchanged to launchPurchaseFlow. An
     * empty value means no plan is chosen.
     */
    private String selectedSubscription = "";
    private BillingSubScribe billingManager;
    private RadioButton radioWeekly, radioMonthly, radioYearly;
    private LinearLayout weeklySub, monthlySub, yearlySub;
    private TextView btnSubscribed;
    private ImageView imgClose;
    /**
     * Holds the class to open when the screen is closed. It is empty when the launching intent has
     * no "activity_name" extra.
     */
    private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        utils.setNightDark(this);

        // The activity itself is the second argument and implements BillingCallback;
        // SplashActivity passes null in that position.
        billingManager = new BillingSubScribe(this, this);
        PriceUtils priceUtils = PriceUtils.getInstance(this);

        // Initialize UI components
        imgClose = findViewById(R.id.imgClose);
        weeklySub = findViewById(R.id.weeklySub);
        monthlySub = findViewById(R.id.monthlySub);
        yearlySub = findViewById(R.id.yearlySub);

        // Initialize TextViews for bullet points
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);

        btnSubscribed = findViewById(R.id.btnSubscribed);
        radioWeekly = findViewById(R.id.radioWeekly);
        radioMonthly = findViewById(R.id.radioMonthly);
        radioYearly = findViewById(R.id.radioYearly);

        // Set default selection to yearly
        radioYearly.setChecked(true);
        // Keeps the field in step with the pre-checked button, so tapping subscribe without
        // touching a row buys the yearly plan.
        selectedSubscription = "yearly";

        // Apply initial styling to radio buttons
        radioWeekly.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        radioMonthly.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        radioYearly.setButtonTintList(ColorStateList.valueOf(Color.BLACK));


        // Line 1: "No More Ads" bold + "– Enjoy a distraction-free editing experience with zero interruptions."
        String text1 = getString(R.string.no_more_ads_enjoy_a_distraction_free_editing_experience_with_zero_interruptions);
        String boldPart1 = getString(R.string.no_more_ads);
        SpannableString spannableLine1 = new SpannableString(text1);
        // One typeface instance is shared by all four heading spans.
        Typeface notoSansBold = ResourcesCompat.getFont(this, R.font.noyh_r_medium);
        // Both spans run from index 0 to the heading's length, so each full string must begin with
        // its heading text. For example, an 11-character heading styles characters 0 to 10. A
        // heading longer than the full text makes setSpan throw IndexOutOfBoundsException.
        spannableLine1.setSpan(new CustomTypefaceSpan(notoSansBold), 0, boldPart1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLine1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, boldPart1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        line1.setText(spannableLine1);

        // Line 2: "Auto Background Removal bold + "– Remove backgrounds in one tap with advanced AI precision."
        String text2 = getString(R.string.auto_background_removal_remove_backgrounds_in_one_tap_with_advanced_ai_precision);
        String boldPart2 = getString(R.string.auto_background_removal);
        SpannableString spannableLine2 = new SpannableString(text2);
        spannableLine2.setSpan(new CustomTypefaceSpan(notoSansBold), 0, boldPart2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLine2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, boldPart2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        line2.setText(spannableLine2);

        // Line 3: "Pro Photo Editor bold + "– Access premium filters, advanced editing tools, and AI enhancements."
        String text3 = getString(R.string.pro_photo_editor_access_premium_filters_advanced_editing_tools_and_ai_enhancements);
        String boldPart3 = getString(R.string.pro_photo_editor);
        SpannableString spannableLine3 = new SpannableString(text3);
        spannableLine3.setSpan(new CustomTypefaceSpan(notoSansBold), 0, boldPart3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLine3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, boldPart3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        line3.setText(spannableLine3);

        // Line 4: "Creative Photo Collage bold + "– Unlock exclusive collage templates, stylish backgrounds, and pro adjustments."
        String text4 = getString(R.string.creative_photo_collage_unlock_exclusive_collage_templates_stylish_backgrounds_and_pro_adjustments);
        String boldPart4 = getString(R.string.creative_photo_collage);
        SpannableString spannableLine4 = new SpannableString(text4);
        spannableLine4.setSpan(new CustomTypefaceSpan(notoSansBold), 0, boldPart4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLine4.setSpan(new ForegroundColorSpan(Color.BLACK), 0, boldPart4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        line4.setText(spannableLine4);

        // Each button shows the price saved under its key, or the literal fallback when nothing
        // has been saved yet.
        radioWeekly.setText(priceUtils.getStoredPrice("weekly_price", "$3.99/Week"));
        radioMonthly.setText(priceUtils.getStoredPrice("monthly_price", "$7.99/Month"));
        radioYearly.setText(priceUtils.getStoredPrice("yearly_price", "$79.99/Year"));


        if (getIntent().hasExtra("activity_name")) {
            activityName = getIntent().getStringExtra("activity_name");
        } else {
            activityName = "";
        }
        // An empty activityName goes to HomeActivity. Otherwise the extra must hold a fully
        // qualified class name. Both branches finish this screen after starting the next one.
        imgClose.setOnClickListener(v -> {
            if(activityName.isEmpty()){
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }else{
                try {
                    startActivity(new Intent(this, Class.forName(activityName)));
                } catch (ClassNotFoundException e) {
                    // An unknown class name is rethrown as an unchecked exception, which ends the
                    // click handler with a crash instead of navigating.
                    throw new RuntimeException(e);
                }
                finish();
            }

        });

        // The whole row is clickable, not only the radio button, and each row routes through
        // selectSubscription so that the buttons and the field stay in sync.
        weeklySub.setOnClickListener(v -> {
            selectSubscription("weekly");
        });

        monthlySub.setOnClickListener(v -> {
            selectSubscription("monthly");
        });

        yearlySub.setOnClickListener(v -> {
            selectSubscription("yearly");
        });

        btnSubscribed.setOnClickListener(v -> {
            if (!selectedSubscription.isEmpty()) {
                billingManager.launchPurchaseFlow(this, selectedSubscription);
            } else {
                Toast.makeText(this, "Please select a subscription plan", Toast.LENGTH_SHORT).show();
            }
        });

        // An enabled callback with an empty body consumes every system back press, so the close
        // icon and a completed purchase are the only ways off this screen.
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {

                    }
                });
    }

    /**
     * Fetches a converted price asynchronously and writes it onto the given button. Success shows
     * the converted price followed by duration. Failure falls back to the USD value, so 3.99 with
     * "/Week" becomes "$3.99 /Week". Both results are posted with runOnUiThread because the
     * callback thread is not guaranteed to be the main thread.
     */
    private void setLocalizedPrice(RadioButton radioButton, double priceInUSD, String duration) {
        Log.d("PriceConverter", "Fetching localized price for: " + priceInUSD + " USD");

        PriceConverter.getLocalizedPrice(this, priceInUSD, new PriceConverter.PriceCallback() {
            @Override
            public void onSuccess(String localizedPrice) {
                Log.d("PriceConverter", "Localized price: " + localizedPrice + " for " + duration);
                runOnUiThread(() -> radioButton.setText(localizedPrice + duration));
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("PriceConverter", "Failed to get localized price for " + priceInUSD + " USD", e);
                runOnUiThread(() -> radioButton.setText("$" + priceInUSD + " " + duration));
            }
        });
    }

    /**
     * Clears all three buttons and then checks only the matching one, so exactly one stays checked
     * for a known type. An unrecognised type is still stored but leaves every button unchecked.
     */
    private void selectSubscription(String subscriptionType) {
        selectedSubscription = subscriptionType;

        // Update UI based on subscription type
        radioWeekly.setChecked(false);
        radioMonthly.setChecked(false);
        radioYearly.setChecked(false);

        switch (subscriptionType) {
            case "weekly":
                radioWeekly.setChecked(true);

                break;
            case "monthly":
                radioMonthly.setChecked(true);

                break;
            case "yearly":
                radioYearly.setChecked(true);

                break;
        }
    }


    @Override
    public void onSubscriptionPurchased() {
        // The billing callback may arrive off the main thread, so the toast, setResult and finish
        // are posted to the UI thread. The RESULT_OK reaches a caller only if that caller started
        // this screen for a result.
        runOnUiThread(() -> {
            // Handle successful subscription
            Toast.makeText(this, "Subscription successful! Ads will be removed.",
                    Toast.LENGTH_SHORT).show();
            // Send result back to the caller to indicate premium status
            setResult(HomeActivity.RESULT_OK);
            finish();
        });
    }



}
