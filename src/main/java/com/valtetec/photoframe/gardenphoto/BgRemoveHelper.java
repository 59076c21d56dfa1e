package com.valtetec.photoframe.gardenphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import dev.eren.removebg.RemoveBg;

/**
 * Runs the on-device background removal off the main thread, since it takes long on a full-size
 * photo, and reports back on the main thread.
 */
public class BgRemoveHelper {

    public static void clearBackground(Activity activity, Bitmap bitmap, BgRemoveCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Bitmap result = new RemoveBg(activity).clearBackground(bitmap);
                if (result == null) {
                    throw new IllegalStateException("Background removal gave no image");
                }
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }
}
