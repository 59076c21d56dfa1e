package com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Small key-value store on SharedPreferences; each name is its own preferences file.
 */
public class PreferencesUtil {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never saved.
     */
    public static String get(Context context, String name, String key) {
        return prefs(context, name).getString(key, null);
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return prefs(context, name).getBoolean(key, false);
    }

    /**
     * Every value comes back as a string, whatever type it was saved with.
     */
    public static HashMap<String, String> getAll(Context context, String name) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context, name).getAll().entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    public static void save(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static void save(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * Replaces the whole file with the map, so keys removed from the map are removed here too.
     */
    public static void save(Context context, String name, HashMap<String, String> map) {
        SharedPreferences.Editor editor = prefs(context, name).edit().clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
