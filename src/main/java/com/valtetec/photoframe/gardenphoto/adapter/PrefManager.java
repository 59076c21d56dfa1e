package com.valtetec.photoframe.gardenphoto.adapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the AI image screens, e.g. the chosen style under "type" and the last prompt
 * under "prompt".
 */
public class PrefManager {
    private static final String PREF_NAME = "image_generator_pref";
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** "" when nothing is stored under the key. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
