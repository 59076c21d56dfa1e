// Stand-in for com.hold1.keyboardheightprovider.KeyboardHeightProvider (keyboardheightprovider,
// published outside the registries served here).
package com.hold1.keyboardheightprovider;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures the soft keyboard as the part of the window, above the navigation bar, that the
 * visible display frame no longer covers. Listeners hear each change while the activity is resumed.
 */
public class KeyboardHeightProvider {
    private final Activity activity;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private final Rect visible = new Rect();
    private int lastHeight = Integer.MIN_VALUE;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::measure;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void onResume() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onPause() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private void measure() {
        View decor = activity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(visible);
        int navBar = 0;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets != null) {
            navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        int height = decor.getHeight() - visible.bottom - navBar;
        if (height != lastHeight) {
            lastHeight = height;
            for (KeyboardListener listener : listeners) {
                listener.onHeightChanged(height);
            }
        }
    }

    public interface KeyboardListener {
        void onHeightChanged(int height);
    }
}
