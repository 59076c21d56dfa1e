/*
 * Process-wide thumbnail cache keyed by the Uri's string form, answering through a listener. On a
 * hit the cached, unrecycled bitmap is posted back at once. On a miss a new thread decodes it with
 * SampleBitmapCrop.CropItemImage, stores it and posts it. Posting uses a Handler made on the
 * thread that first created the singleton, so that thread needs a Looper, such as the main thread.
 * The image-quality setting picks the capacity or turns caching off.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.utilsss;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.OnBitmapCropListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class IconBitmapPool {
    private static IconBitmapPool pool;

    private int poolSize = 128;
    /**
     * Field initializers run before the constructor body, so the default decode size is fixed at
     * creation from the screen width.
     */
    private int bitmapSize = galleryMaxSize();

    // 回调投递到创建线程
    private Handler handler = new Handler();

    /**
     * Values may be null when a decode failed. Worker threads write under synchronized(map), since
     * they do not hold the instance lock that getBitmap takes.
     */
    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<String, Bitmap>();

    private boolean isCache = true;

    /**
     * 构造函数私有化
     */
    private IconBitmapPool() {
        // Between 900 and 1440 inclusive the defaults stand: 128 entries with caching on, as for a
        // quality of 1080.
        Log.d("tag", "size:" + bitmapSize);
        //高画质时扩大缓存
        if (SysConfig.getImageQuality() > 1440) {
            poolSize = 256;
        }
        //低画质甚至不缓存
        else if (SysConfig.getImageQuality() < 900) {
            isCache = false;
        }
    }

    /**
     * 返回实例
     *
     * @return
     */
    public static IconBitmapPool getSingleton() {
        if (pool == null) {
            pool = new IconBitmapPool();
        }
        return pool;
    }

    /**
     * 获取图片，线程异步获取
     *
     * @param context
     * @param uri
     * @param listener
     * @return 返回boolean 表示pool对象是否已经被清空
     */
    public synchronized boolean getBitmap(final Context context, final Uri uri, final OnBitmapCropListener listener) {
        //如果无缓存那么就直接从文件中获取
        if (!isCache) {
            // Uncached path: each call starts its own decode thread, stores nothing and returns
            // false.
            new Thread() {
                @Override
                public void run() {
                    final Bitmap bitmap = SampleBitmapCrop.CropItemImage(context, uri, bitmapSize);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    });
                }
            }.start();
        } else {
            //如果当前poll已经到达了最大值，就清空，并返回true
            if (map.size() > poolSize) {
                // The size check comes before the lookup, so the map can hold poolSize + 1
                // entries; with 128, the first request after the 129th store clears everything.
                // That request gets no callback, and bitmaps already handed to earlier listeners
                // are recycled too.
                clear();
                return true;
            } else {
                // 如果已经有了Bitmap拿去用
                final Bitmap bitmap;
                synchronized (map) {
                    bitmap = map.get(uri.toString());
                }
                // A null or recycled entry counts as a miss and is decoded again, replacing the
                // stored value.
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    });
                }
                //如果没有就创建
                else {
                    // Two misses for the same uri that start before either finishes both decode,
                    // and the later put wins.
                    new Thread() {
                        @Override
                        public void run() {
                            Bitmap bitmap = SampleBitmapCrop.CropItemImage(context, uri, bitmapSize);
                            synchronized (map) {
                                map.put(uri.toString(), bitmap);
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onBitmapCropFinish(bitmap);
                                }
                            });
                        }
                    }.start();
                }
            }
        }
        return false;
    }

    /**
     * Same as the three-argument form, but decodes at the given size. The key is still only the
     * uri, so a bitmap cached at one size is returned for a request at another.
     */
    public synchronized boolean getBitmap(final Context context, final Uri uri, final OnBitmapCropListener listener, final int size) {
        //如果无缓存那么就直接从文件中获取
        if (!isCache) {
            new Thread() {
                @Override
                public void run() {
                    final Bitmap bitmap = SampleBitmapCrop.CropItemImage(context, uri, size);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    });
                }
            }.start();
        } else {
            //如果当前poll已经到达了最大值，就清空
            if (map.size() > poolSize) {
                clear();
                return true;
            } else {
                // 如果已经有了Bitmap拿去用
                final Bitmap bitmap;
                synchronized (map) {
                    bitmap = map.get(uri.toString());
                }
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    });
                }
                //如果没有就创建
                else {
                    new Thread() {
                        @Override
                        public void run() {
                            Bitmap bitmap = SampleBitmapCrop.CropItemImage(context, uri, size);
                            synchronized (map) {
                                map.put(uri.toString(), bitmap);
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onBitmapCropFinish(bitmap);
                                }
                            });
                        }
                    }.start();
                }
            }
        }
        return false;
    }

    /**
     * Recycles every stored bitmap that is non-null and not yet recycled, then empties the map.
     * Anyone still holding one of them holds a recycled bitmap.
     */
    public void clear() {
        synchronized (map) {
            Iterator<Bitmap> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                Bitmap tempBitmap = iterator.next();
                if ((tempBitmap != null) && (!tempBitmap.isRecycled())) {
                    tempBitmap.recycle();
                }
            }
            map.clear();
        }
    }

    /**
     * 是否使用缓存
     *
     * @return
     */
    public boolean isCache() {
        return isCache;
    }

    /**
     * 缩略图尺寸为屏幕宽度的六分之一
     */
    private int galleryMaxSize() {
        // For a 1080-pixel-wide screen this gives 180.
        int screenWidth = ScreenInfoUtil.screenWidth(MyApplication.context);
        int size = screenWidth / 6;
        return size;
    }
}
