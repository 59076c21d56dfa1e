/*
 * Holds app-wide sizing helpers and shared tag strings. getImageQuality turns the app's memory
 * class into a pixel-size limit, and isMinScreen flags narrow screens; both read the application
 * context from MyApplication.
 */
package com.valtetec.photoframe.gardenphoto.collagemod;

import android.app.ActivityManager;
import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

public class SysConfig {



    /**
     * Takes the square root of memoryClass × 0.07 / 4 × 1,000,000 and caps it at 2200. For
     * example, 64 gives about 1058, 256 gives about 2116, and 512 gives about 2993, which is
     * capped to 2200.
     */
    public static int getImageQuality() {
        final ActivityManager
                activityManager = (ActivityManager) MyApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        final int limit = activityManager.getMemoryClass();
        double temp = Math.sqrt((float) limit * 0.07f / 4f * 1000000);
        temp = temp > 2200 ? 2200 : temp;
        return (int) temp;
    }

    /**
     * True when the width reported by ScreenInfoUtil is 480 or less; the background resources use
     * this to choose 600 instead of 800 px.
     */
    public static boolean isMinScreen() {
        return (ScreenInfoUtil.screenWidth(MyApplication.context) <= 480);
    }



    public static final String SCALE_TAG = "scale";
    public static final String HASHTAG_TAG = "hashtag";
    public static final String SHARE_SCALE_TAG = "share";
    public static final String SHARE_COLOR_TAG = "color";

    public static final String HOME_TAG = "Home";
    public static final String SYSCONFIG_TAG = "sysconfig";

}
