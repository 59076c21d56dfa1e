package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads one image scaled to a maximum side on a worker thread and reports it on the main thread.
 * The bitmap is null when the image cannot be read.
 */
public class AsyncBitmapCrop23 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Uri uri;
    private int maxSize;
    private OnBitmapCropListener listener;

    public void setData(Context context, Uri uri, int maxSize) {
        this.context = context;
        this.uri = uri;
        this.maxSize = maxSize;
    }

    public void setOnBitmapCropListener(OnBitmapCropListener listener) {
        this.listener = listener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapCrop.CropItemImage(context, uri, maxSize);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    }
                });
            }
        }).start();
    }
}
