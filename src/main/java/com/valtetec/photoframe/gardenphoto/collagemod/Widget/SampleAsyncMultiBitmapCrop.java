/*
 * Decodes each Uri in a list with SampleBitmapCrop.CropItemImage and maxSize on a new background
 * thread, then posts the collected bitmaps to the listener through a Handler. The Handler belongs
 * to the thread that constructs the object, so results from the posted step arrive on that thread.
 * The static helper hands the same inputs to AsyncMultiBitmapsCrop instead and does not use an
 * instance of this class.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.multi.AsyncMultiBitmapsCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.utilsss.SampleBitmapCrop;

import java.util.ArrayList;
import java.util.List;

//सर्व चित्रे एकाच ठिकाणी समान क्लॉपींगसह मिळवण्यासाठी
public class SampleAsyncMultiBitmapCrop {
    /**
     * A Handler built with no arguments binds to the current thread's Looper and throws if that
     * thread has none. Construct this object on a thread that has a Looper, such as the main
     * thread.
     */
    private final Handler handler = new Handler();
    private Context context;
    private List<Uri> uris;
    private int maxSize;
    private AsyncMultiBitmapsCrop.OnMultiBitmapCropListener listener;

    public SampleAsyncMultiBitmapCrop(Context context, List<Uri> uris, int maxSize) {
        this.context = context;
        this.uris = uris;
        this.maxSize = maxSize;
    }

    public static void AsyncMutiBitmapCropExecute(Context context, List<Uri> uris, int maxSize, AsyncMultiBitmapsCrop.OnMultiBitmapCropListener listener) {
        AsyncMultiBitmapsCrop asyncMultiBitmapsCrop = new AsyncMultiBitmapsCrop(context, uris, maxSize);
        asyncMultiBitmapsCrop.setOnMultiBitmapCropListener(listener);
        asyncMultiBitmapsCrop.execute();
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        // Called on the worker thread, not through the handler.
                        listener.onMultiBitmapCropStart();
                    }

                    // Holds only the bitmaps that decoded successfully. For three Uris where the
                    // second fails, it holds two bitmaps, so positions no longer match the input
                    // list.
                    final List<Bitmap> result = new ArrayList<>();
                    for (Uri uri : uris) {
                        Bitmap croppedBitmap = SampleBitmapCrop.CropItemImage(context, uri, maxSize);
                        if (croppedBitmap != null) {
                            result.add(croppedBitmap);
                        } else {
                            // Skip images that could not be decoded
                            Log.e("bitmap", "Bitmap is null for URI: " + uri.toString());
                        }
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success requires at least one bitmap; an empty Uri list, or every
                            // decode failing, reports failure instead.
                            if (listener != null && !result.isEmpty()) {
                                listener.onMultiBitmapCropSuccess(result);
                            } else {
                                Log.e("bitmap", "Result list is empty or null");
                                if (listener != null) {
                                    listener.onMultiBitmapCropFail();
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // An exception raised here reports failure directly on the worker thread,
                    // unlike the success and failure calls that go through the handler.
                    Log.e("bitmap", "Error during async crop execution: ", e);
                    if (listener != null) {
                        listener.onMultiBitmapCropFail();
                    }
                }
            }
        }).start();
    }

}
