package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared loader with its own worker thread, alive from initCropLoader until shutdownCropLoder.
 * Results are reported on the main thread, as with AsyncBitmapCrop23.
 */
public class AsyncBitmapCropPool {
    private static AsyncBitmapCropPool instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;
    private Context context;
    private Uri uri;
    private int maxSize;
    private OnBitmapCropListener listener;

    private AsyncBitmapCropPool() {
        // A daemon thread, so a loader that is never shut down does not keep the process alive.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "crop-loader");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Keeps the running loader if there is one.
     */
    public static void initCropLoader(Context context) {
        if (instance == null) {
            instance = new AsyncBitmapCropPool();
        }
        instance.context = context;
    }

    public static AsyncBitmapCropPool getInstance() {
        return instance;
    }

    /**
     * Work already queued still runs and reports; the next initCropLoader starts a new loader.
     */
    public static void shutdownCropLoder() {
        if (instance != null) {
            instance.executor.shutdown();
            instance = null;
        }
    }

    public void setData(Context context, Uri uri, int maxSize) {
        this.context = context;
        this.uri = uri;
        this.maxSize = maxSize;
    }

    public void setOnBitmapCropListener(OnBitmapCropListener listener) {
        this.listener = listener;
    }

    /**
     * The data and listener are captured now, so setting new ones for the next load does not
     * change this one.
     */
    public void execute() {
        final Context ctx = context;
        final Uri item = uri;
        final int size = maxSize;
        final OnBitmapCropListener l = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapCrop.CropItemImage(ctx, item, size);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onBitmapCropFinish(bitmap);
                        }
                    }
                });
            }
        });
    }
}
