/*
 * Converts three fixed USD subscription prices to localized strings and caches them in the
 * "PricePrefs" preferences for later reads. fetchAndStorePrices starts one PriceConverter request
 * per period. Each callback writes only its own key, so the three results can arrive in any order
 * and independently of each other.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valtetec.photoframe.gardenphoto.PriceConverter;

public class PriceUtils {

    private static final String PREFS_NAME = "PricePrefs";
    private static final String WEEKLY_KEY = "weekly_price";
    private static final String MONTHLY_KEY = "monthly_price";
    private static final String YEARLY_KEY = "yearly_price";

    private static PriceUtils instance;
    private SharedPreferences sharedPreferences;

    private PriceUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first context given creates the instance and its preferences. Contexts passed on later
     * calls are ignored.
     */
    public static synchronized PriceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PriceUtils(context);
        }
        return instance;
    }

    public void fetchAndStorePrices(Context context) {
        fetchAndSavePrice(context, 3.99, "/Week", WEEKLY_KEY);
        fetchAndSavePrice(context, 7.99, "/Month", MONTHLY_KEY);
        fetchAndSavePrice(context, 79.99, "/Year", YEARLY_KEY);
    }

    private void fetchAndSavePrice(Context context, final double priceInUSD, final String suffix, final String key) {
        PriceConverter.getLocalizedPrice(context, priceInUSD, new PriceConverter.PriceCallback() {
            @Override
            public void onSuccess(String localizedPrice) {
                Log.d("PriceUtils", "Localized price: " + localizedPrice + suffix);
                // The period suffix is appended to whatever string PriceConverter returns, and
                // apply writes it to disk asynchronously.
                sharedPreferences.edit().putString(key, localizedPrice + suffix).apply();
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("PriceUtils", "Failed to fetch localized price for " + priceInUSD, e);
                // The fallback still stores a usable label. For example, 3.99 with "/Week" is
                // stored as "$3.99/Week".
                sharedPreferences.edit().putString(key, "$" + priceInUSD + suffix).apply();
            }
        });
    }

    /**
     * Returns defaultValue until the matching callback has stored a value. The keys written are
     * "weekly_price", "monthly_price" and "yearly_price".
     */
    public String getStoredPrice(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
