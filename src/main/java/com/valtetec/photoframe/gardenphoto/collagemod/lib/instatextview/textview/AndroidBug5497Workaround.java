package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A full-screen window is not resized for the soft keyboard, so the text editor's bar would sit
 * under it. This shrinks the activity's content to the part of the window the keyboard leaves
 * visible, and gives it back its full height when the keyboard closes.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private int lastVisibleHeight;

    public static void assistActivity(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        if (frame != null && frame.getChildCount() > 0) {
            new AndroidBug5497Workaround(frame.getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    private void resizeContent() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom;
        if (visibleHeight <= 0 || visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Less than a quarter of the window hidden is a bar, not a keyboard.
        if (fullHeight - visibleHeight > fullHeight / 4) {
            int[] location = new int[2];
            content.getLocationInWindow(location);
            params.height = visibleHeight - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
    }
}
