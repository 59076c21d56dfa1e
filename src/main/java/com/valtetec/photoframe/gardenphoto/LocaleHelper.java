package com.valtetec.photoframe.gardenphoto;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the chosen language code ("en", "hi", ...) to the default locale and to the resources of
 * the given context and of the application, so strings loaded afterwards come in that language.
 */
public class LocaleHelper {

    public static void setLocales(Context context, String languageCode) {
        // No language chosen yet: keep the device language.
        if (languageCode == null || languageCode.isEmpty()) {
            return;
        }
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Resources appResources = context.getApplicationContext().getResources();
        if (appResources != context.getResources()) {
            update(appResources, locale);
        }
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
