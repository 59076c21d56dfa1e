/*
 * Sets up process-wide state at startup and exposes it through statics: a lazily built Volley
 * queue, memory tier flags, typefaces and the current activity. onCreate stores mInstance before
 * the price fetch and the font loop, so the loop can use it as its context. Lifecycle callbacks
 * point mCurrentActivity at the most recently created, started or resumed activity. They clear it
 * when that same activity pauses or is destroyed.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.valtetec.photoframe.gardenphoto.AndroidOS;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.FlurryAgentListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager.FontManager;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.InstaTextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyApplication extends MultiDexApplication {

    /**
     * The three tier flags are set once in onCreate from the memory class, and nothing resets them
     * to false.
     */
    public static boolean islargeMemoryDevice = false;
    public static boolean isMiddleMemoryDevice = false;
    public static boolean isLowMemoryDevice = false;
    public static Typeface TextFont, HomeFont;
    public static Path path;
    /**
     * This is the default Volley tag, used when a request is added with no tag or an empty one.
     */
    private static final String TAG = "";
    public static Context context;
    public static Activity mCurrentActivity = null;
    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AndroidOS.initConfig(this);
        // This assignment must come before the font loop below, which passes
        // MyApplication.mInstance as its context.
        mInstance = this;
        setupActivityListener();
        context = getApplicationContext();

        // Starts three price conversions whose results are written to preferences asynchronously.
        // Stored prices may not exist yet when the first activity reads them.
        PriceUtils.getInstance(context).fetchAndStorePrices(context);

        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is the per-app heap limit in megabytes. For example, 32 gives low, 48
        // gives middle and 128 gives large. Exactly one of the three flags ends up true.
        int memoryclass = am.getMemoryClass();
        if (memoryclass <= 32) {
            isLowMemoryDevice = true;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        if (am.getMemoryClass() > 32 && am.getMemoryClass() <= 64) {
            isMiddleMemoryDevice = true;
        }
        if (am.getMemoryClass() > 64) {
            islargeMemoryDevice = true;
        }


        try {
            // Both typefaces come from the same asset. If loading throws, the exception is printed
            // and either field may remain null.
            TextFont = Typeface.createFromAsset(getAssets(), "text_fonts/Gotham-Book.otf");
            HomeFont = Typeface.createFromAsset(getAssets(), "text_fonts/Gotham-Book.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Typeface> tfList = new LinkedList();
        FontManager fontManager = new FontManager();
        // Every FontManager entry must load. Any failure is rethrown as a RuntimeException, which
        // ends onCreate and so the app's startup.
        for (int i = 0; i < fontManager.getCount(); i++) {
            try {
                tfList.add(fontManager.getRes(i).getFontTypeface(MyApplication.mInstance));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        InstaTextView.setTfList(tfList);
        // This listener has an empty body, so events that InstaTextView logs through it do
        // nothing.
        InstaTextView.flurryAgentListener = new FlurryAgentListener() {
            public void logEvent(String key, Map<String, String> map) {
            }
        };

        try {
            // The static, no-argument StrictMode method is looked up and invoked by reflection. If
            // it can't be found or invoked, the exception is printed and startup continues.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The queue is built on first use with the application context, so it is not tied to any
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Example: a null or "" tag becomes TAG, while "json_array_req" stays as given and can
        // later be passed to cancelPendingRequests.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests(Object tag) {
        // If nothing was ever queued, the queue was never built and there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void setupActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                clearReferences(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                clearReferences(activity);
            }
        });
    }


    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        MyApplication.mCurrentActivity = mCurrentActivity;

    }

    private void clearReferences() {
        Activity currActivity = getCurrentActivity();
        if (this.equals(currActivity))
            setCurrentActivity(null);
    }

    private void clearReferences(Activity activity) {
        // The equality check stops a late onActivityDestroyed of a previous activity from clearing
        // the activity that has since replaced it.
        if (activity.equals(getCurrentActivity()))
            setCurrentActivity(null);
    }
}
