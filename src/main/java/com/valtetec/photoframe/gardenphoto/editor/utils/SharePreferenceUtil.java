package com.valtetec.photoframe.gardenphoto.editor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Editor settings kept between sessions: the measured notch and keyboard heights, which place the
 * text dialog's toolbar, and the purchase flag, which moves the photo area.
 */
public class SharePreferenceUtil {
    private static final String PREF_NAME = "photo_editor";
    private static final String HEIGHT_OF_NOTCH = "height_of_notch";
    private static final String HEIGHT_OF_KEYBOARD = "height_of_keyboard";
    private static final String IS_PURCHASED = "is_purchased";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getHeightOfNotch(Context context) {
        return getPreferences(context).getInt(HEIGHT_OF_NOTCH, 0);
    }

    public static void setHeightOfNotch(Context context, int height) {
        getPreferences(context).edit().putInt(HEIGHT_OF_NOTCH, height).apply();
    }

    /**
     * 0 means the keyboard has not been measured in this session.
     */
    public static int getHeightOfKeyboard(Context context) {
        return getPreferences(context).getInt(HEIGHT_OF_KEYBOARD, 0);
    }

    public static void setHeightOfKeyboard(Context context, int height) {
        getPreferences(context).edit().putInt(HEIGHT_OF_KEYBOARD, height).apply();
    }

    public static boolean isPurchased(Context context) {
        return getPreferences(context).getBoolean(IS_PURCHASED, false);
    }
}
