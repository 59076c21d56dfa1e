/*
 * Runs one crop through the shared AsyncBitmapCropPool in a fixed order: initialise, set the
 * source and size, attach a listener, then execute. The caller's listener is wrapped so that the
 * pool is shut down before the bitmap is passed on.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class AsyncBitmapCropExecute {

    public static void asyncBitmapCrop(Context context, Uri item, int maxsize, final OnBitmapCropListener listener) {
        AsyncBitmapCropPool.initCropLoader(context);
        AsyncBitmapCropPool pool = AsyncBitmapCropPool.getInstance();
        pool.setData(context, item, maxsize);
        pool.setOnBitmapCropListener(new OnBitmapCropListener() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                AsyncBitmapCropPool.shutdownCropLoder();
                listener.onBitmapCropFinish(bitmap);
            }
        });
        pool.execute();
    }
}
