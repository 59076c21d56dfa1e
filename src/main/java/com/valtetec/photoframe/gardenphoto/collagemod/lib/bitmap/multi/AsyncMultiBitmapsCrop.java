/*
 * Runs one background load of several images. execute() reports start, then a new thread decodes
 * each uri in turn through SampleBitmapCrop and posts one outcome to the main thread. The uri list
 * is copied in the constructor, so the caller may change its own list afterwards without affecting
 * the load. The listener field is read only when the result arrives, so whichever listener is set
 * at that moment hears it.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.multi;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.SampleBitmapCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads small copies of several images on a worker thread, in the order of the uris. Callers index
 * the result by image position, so one unreadable image fails the whole load.
 */
public class AsyncMultiBitmapsCrop {

    public interface OnMultiBitmapCropListener {
        void onMultiBitmapCropStart();

        void onMultiBitmapCropSuccess(List<Bitmap> bitmaps);

        void onMultiBitmapCropFail();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<Uri> uris;
    private final int maxSize;
    private OnMultiBitmapCropListener listener;

    public AsyncMultiBitmapsCrop(Context context, List<Uri> uris, int maxSize) {
        this.context = context;
        this.uris = new ArrayList<>(uris);
        this.maxSize = maxSize;
    }

    public void setOnMultiBitmapCropListener(OnMultiBitmapCropListener listener) {
        this.listener = listener;
    }

    /**
     * Start is reported on the calling thread; success or fail on the main thread.
     */
    public void execute() {
        if (listener != null) {
            listener.onMultiBitmapCropStart();
        }
        // Each call starts its own thread, so calling execute twice runs two independent loads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                // An empty uri list reports fail, not success with an empty list.
                boolean failed = uris.isEmpty();
                for (Uri uri : uris) {
                    Bitmap bitmap = SampleBitmapCrop.CropItemImage(context, uri, maxSize);
                    if (bitmap == null) {
                        failed = true;
                        // Loading stops at the first unreadable image; the uris after it are not
                        // read.
                        break;
                    }
                    bitmaps.add(bitmap);
                }
                // The flag is copied to a final local so the posted runnable can capture it.
                final boolean fail = failed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (fail) {
                            listener.onMultiBitmapCropFail();
                        } else {
                            listener.onMultiBitmapCropSuccess(bitmaps);
                        }
                    }
                });
            }
        }).start();
    }
}
