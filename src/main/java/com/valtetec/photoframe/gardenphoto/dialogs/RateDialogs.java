/*
 * Presents a five-star picker with cancel and rate buttons, and opens this app's store listing
 * when rate is pressed. Tapping star n records n in ratingCount and calls callForRate, which draws
 * stars 1 through n filled and the rest unfilled. Rate launches a store intent for this package
 * and falls back to a web URL when no app handles the store scheme. Touching outside does not
 * close the dialog, so the user must press one of the two buttons.
 */
package com.valtetec.photoframe.gardenphoto.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetec.photoframe.gardenphoto.R;

public class RateDialogs extends Dialog {
    private TextView btn_cancel, btn_rate;
    private ImageView rate_1, rate_2, rate_3, rate_4, rate_5;
    int style;
    Context ctx;
    /**
     * Starts at 0, meaning no star chosen; each star tap overwrites it with a value from 1 to 5.
     */
    int ratingCount = 0;

    public RateDialogs(Context mainActivity, int style) {
        super(mainActivity, style);

        this.ctx = mainActivity;
        this.style = style;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setStatusBarColor(ctx.getResources().getColor(android.R.color.transparent));
        }

        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_rate = (TextView) findViewById(R.id.btn_rate);

        rate_1 = (ImageView) findViewById(R.id.rate_1);
        rate_2 = (ImageView) findViewById(R.id.rate_2);
        rate_3 = (ImageView) findViewById(R.id.rate_3);
        rate_4 = (ImageView) findViewById(R.id.rate_4);
        rate_5 = (ImageView) findViewById(R.id.rate_5);

        // Each star sets its own count and repaints every star. Choosing 4 then 2 leaves stars 1
        // and 2 filled and stars 3 to 5 unfilled.
        rate_1.setOnClickListener(v -> {
            ratingCount = 1;
            callForRate(1);
        });

        rate_2.setOnClickListener(v -> {
            ratingCount = 2;
            callForRate(2);
        });

        rate_3.setOnClickListener(v -> {
            ratingCount = 3;
            callForRate(3);
        });

        rate_4.setOnClickListener(v -> {
            ratingCount = 4;
            callForRate(4);
        });

        rate_5.setOnClickListener(v -> {
            ratingCount = 5;
            callForRate(5);
        });

        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });

        // The store is opened whichever star, if any, is selected.
        btn_rate.setOnClickListener(v -> {
            Rate(ctx);
            dismiss();
        });
    }

    /**
     * Accepts a float but truncates it to int, so 3.7 paints three stars. Values outside 1 to 5
     * match no case and leave the stars as they were.
     */
    private void callForRate(float ratingCount) {
        switch ((int) ratingCount) {
            case 1:
                rate_1.setImageResource(R.drawable.icn_filled_star);
                rate_2.setImageResource(R.drawable.icn_unfilled_star);
                rate_3.setImageResource(R.drawable.icn_unfilled_star);
                rate_4.setImageResource(R.drawable.icn_unfilled_star);
                rate_5.setImageResource(R.drawable.icn_unfilled_star);
                break;
            case 2:
                rate_1.setImageResource(R.drawable.icn_filled_star);
                rate_2.setImageResource(R.drawable.icn_filled_star);
                rate_3.setImageResource(R.drawable.icn_unfilled_star);
                rate_4.setImageResource(R.drawable.icn_unfilled_star);
                rate_5.setImageResource(R.drawable.icn_unfilled_star);
                break;
            case 3:
                rate_1.setImageResource(R.drawable.icn_filled_star);
                rate_2.setImageResource(R.drawable.icn_filled_star);
                rate_3.setImageResource(R.drawable.icn_filled_star);
                rate_4.setImageResource(R.drawable.icn_unfilled_star);
                rate_5.setImageResource(R.drawable.icn_unfilled_star);
                break;
            case 4:
                rate_1.setImageResource(R.drawable.icn_filled_star);
                rate_2.setImageResource(R.drawable.icn_filled_star);
                rate_3.setImageResource(R.drawable.icn_filled_star);
                rate_4.setImageResource(R.drawable.icn_filled_star);
                rate_5.setImageResource(R.drawable.icn_unfilled_star);
                break;
            case 5:
                rate_1.setImageResource(R.drawable.icn_filled_star);
                rate_2.setImageResource(R.drawable.icn_filled_star);
                rate_3.setImageResource(R.drawable.icn_filled_star);
                rate_4.setImageResource(R.drawable.icn_filled_star);
                rate_5.setImageResource(R.drawable.icn_filled_star);
                break;
        }

    }

    /**
     * Builds a market-scheme URI from the running package's name, so an installed store app opens
     * on this app's listing.
     */
    public void Rate(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK launch it in a task separate from this app's activities.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means nothing handles the market scheme, so the same
            // listing is opened over HTTP in whatever app handles web links.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
