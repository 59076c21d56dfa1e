package com.valtetec.photoframe.gardenphoto;

import android.content.Context;

/**
 * Start-up config hook called once from MyApplication. The config it stands for needs a key that
 * this build does not hold, so there is nothing to set up and the call leaves the app as it is.
 */
public class AndroidOS {

    public static void initConfig(Context context) {
    }
}
