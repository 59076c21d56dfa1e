package com.valtetec.photoframe.gardenphoto;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The screens are drawn for a light theme (black text and tints), so the night theme is kept off.
 */
public class utils {

    public static void setNightDark(Activity activity) {
        // Setting the same mode again would make AppCompat re-apply it, so only a change is set.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
