package com.valtetec.photoframe.gardenphoto;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Writes a US-dollar price the way the device's locale writes money, e.g. 79.99 gives "$79.99" in
 * en-US and "79,99 $" in de-DE. The amount itself is not converted.
 */
public class PriceConverter {

    public interface PriceCallback {
        void onSuccess(String localizedPrice);

        void onFailure(Exception e);
    }

    public static void getLocalizedPrice(Context context, double priceInUSD, PriceCallback callback) {
        String text;
        try {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            NumberFormat format = NumberFormat.getCurrencyInstance(locale);
            format.setCurrency(Currency.getInstance("USD"));
            text = format.format(priceInUSD);
        } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(text);
    }
}
