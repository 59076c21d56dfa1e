/*
 * Builds the collage editor's bottom toolbar from a layout and wires each button to report a
 * BottomBarBtns value to a single BottomBarListener. It also keeps the buttons' highlight state.
 * Adjust, filter, template and background clicks first clear the highlights through hideAllButton,
 * while the shadow button flips a static flag and swaps its icon instead. On narrow screens a
 * one-time scroll right and back runs after the first size change; on wide screens the bar is
 * stretched to the screen width. Callers can lock the background button with setBgLock and set the
 * shadow icon with setShadowImage.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

public class BottomBarView extends FrameLayout {

    /**
     * Static, so every instance shares it and it outlives any one view; iniView reads it to
     * restore the shadow icon, and both the shadow click and setShadowImage write it.
     */
    public static boolean ShadowSelected = false;
    /**
     * Width in dp the bar needs: wider screens get a stretched bar that does not scroll, narrower
     * ones scroll, and the hint scroll moves by this amount converted to pixels.
     */
    private static final int barWidthDp = 420;
    /**
     * Static, so the hint scroll in onSizeChanged runs only once across all instances; it is
     * cleared only when a scroll view was found.
     */
    private static boolean isScroll = true;
    private View adjustBtn;
    private View stickerBtn;
    private View templateBtn;
    private View filterBtn;
    private View blurBtn;
    private View shadowBtn;
    private View fontBtn;
    private HorizontalScrollView bottomScroll;
    private ImageView blurImage;
    private ImageView shadowImage;
    /**
     * Null until setBottomBarListener is called; while it is null every click handler does
     * nothing, and no highlight changes either.
     */
    private BottomBarListener bottomBarListener;
    private boolean isBgLock;
    private boolean isShadowLock;

    public BottomBarView(Context context) {
        super(context);
        iniView();
    }

    /**
     * Called from the constructor after super(), so the field initializers for bgListener,
     * shadowListener and handler have already run and the listeners attached here are non-null.
     */
    private void iniView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bottom_bar, this, true);

        adjustBtn = findViewById(R.id.btn_adjust);
        adjustBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarListener != null) {

                    // Clearing every highlight first leaves only the button just pressed selected.
                    hideAllButton();
                    bottomBarListener.onClick(BottomBarBtns.ADJUST);
                    adjustBtn.setSelected(true);

                }
            }
        });

        blurBtn = findViewById(R.id.btn_blur);
        blurBtn.setOnClickListener(bgListener);

        filterBtn = findViewById(R.id.btn_filter);
        filterBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarListener != null) {
                    hideAllButton();
                    bottomBarListener.onClick(BottomBarBtns.FLITER);
                    // hideAllButton has just cleared this button, so the toggle always ends
                    // selected: true becomes false, then !false gives true.
                    filterBtn.setSelected(!filterBtn.isSelected());
                }
            }
        });

        stickerBtn = findViewById(R.id.btn_sticker);
        stickerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarListener != null) {
                    // Sticker and font neither clear nor set any highlight, so the current
                    // highlight stays.
                    bottomBarListener.onClick(BottomBarBtns.STICKER);
                }
            }
        });

        templateBtn = findViewById(R.id.btn_template);
        templateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarListener != null) {
                    hideAllButton();
                    bottomBarListener.onClick(BottomBarBtns.TEMPLATE);
                    templateBtn.setSelected(!templateBtn.isSelected());
                }
            }
        });
        // Template is highlighted before any click.
        templateBtn.setSelected(true);
        fontBtn = findViewById(R.id.btn_font);
        fontBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarListener != null) {
                    bottomBarListener.onClick(BottomBarBtns.FONT);
                }
            }
        });

        shadowBtn = findViewById(R.id.btn_shadow);
        shadowBtn.setOnClickListener(shadowListener);

        blurImage = (ImageView) findViewById(R.id.btn_blur_img);
        shadowImage = (ImageView) findViewById(R.id.btn_shadow_img);

        // Example: a screen 360 dp wide is not above 420, so the scroll view is kept for the hint;
        // a 480 dp screen stretches the root layout to the full pixel width instead, and
        // bottomScroll stays null.
        if (ScreenInfoUtil.screenWidthDp(getContext()) > barWidthDp) {
            final LayoutParams layoutParams = new LayoutParams(ScreenInfoUtil.screenWidth(getContext()), LayoutParams.MATCH_PARENT);
            View bottomRootLayout = findViewById(R.id.bottom_root_layout);
            bottomRootLayout.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
            bottomRootLayout.setLayoutParams(layoutParams);
        } else {
            //bottom bar太长了,要滚动,一下新手引导。
            bottomScroll = (HorizontalScrollView) findViewById(R.id.bottom_bar_scroll);
        }
        // The layout's own shadow icon is kept unless the static flag was already set, for example
        // by an earlier instance.
        if (ShadowSelected == true) {
            shadowImage.setImageResource(R.drawable.icn_shadow);
        }
    }

    /**
     * Clears the five selectable tool buttons; shadow and font are not touched, and shadow shows
     * its state through its icon instead.
     */
    private void hideAllButton() {
        adjustBtn.setSelected(false);
        stickerBtn.setSelected(false);
        templateBtn.setSelected(false);
        filterBtn.setSelected(false);
        blurBtn.setSelected(false);
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setBottomBarListener(BottomBarListener listener) {
        this.bottomBarListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both scrolls are posted together: right by 420 dp at 1000 ms, then back by the same
        // distance at 2300 ms, so the return starts 1.3 s after the first scroll and leaves the
        // bar where it began.
        if (isScroll == true) {
            if (bottomScroll != null) {
                isScroll = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomScroll.smoothScrollBy(ScreenInfoUtil.dip2px(getContext(), barWidthDp), 0);
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomScroll.smoothScrollBy(-ScreenInfoUtil.dip2px(getContext(), barWidthDp), 0);
                    }
                }, 2300);
            }
        }
    }

    public enum BottomBarBtns {
        ADJUST, BLUR, FLITER, FONT, SCALE, TEMPLATE, STICKER, SHADOW, SNAP
    }

    public interface BottomBarListener {
        void onClick(BottomBarBtns id);
    }

    public boolean isBgLock() {
        return isBgLock;
    }

    /**
     * Acts only when the value changes. Locking removes the click listener, so taps on the
     * background button do nothing, and shows the disabled icon; unlocking reattaches bgListener
     * and the normal icon.
     */
    public void setBgLock(boolean bgLock) {
        if (this.isBgLock != bgLock) {
            this.isBgLock = bgLock;
            if (bgLock) {
                blurBtn.setOnClickListener(null);
                blurImage.setImageResource(R.drawable.img_background_invalid);

            } else {
                blurBtn.setOnClickListener(bgListener);
                blurImage.setImageResource(R.drawable.img_background);
            }
        }
    }

    /**
     * Stores the flag only when it changes; unlike setBgLock, it does not touch the shadow
     * button's listener or icon.
     */
    public void setShadowLock(boolean shadowLock) {
        if (this.isShadowLock != shadowLock) {
            this.isShadowLock = shadowLock;

        }
    }

    /**
     * Sets the shadow icon and the shared static flag together without notifying the listener, so
     * the next shadow click flips from this value.
     */
    public void setShadowImage(boolean flag) {
        if (flag) {
            shadowImage.setImageResource(R.drawable.icn_shadow);
            ShadowSelected = true;
        } else {
            shadowImage.setImageResource(R.drawable.icn_shadow_invalid);
            ShadowSelected = false;
        }
    }

    private OnClickListener bgListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bottomBarListener != null) {
                hideAllButton();
                bottomBarListener.onClick(BottomBarBtns.BLUR);
                blurBtn.setSelected(!blurBtn.isSelected());
            }
        }
    };
    /**
     * Bound to the looper of the thread that builds the view, normally the UI thread, and used to
     * post the delayed hint scrolls.
     */
    private Handler handler = new Handler();
    private OnClickListener shadowListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bottomBarListener != null) {
                hideAllButton();
                // The flag is flipped and the icon updated before notifying, so the listener sees
                // the new shadow state in ShadowSelected.
                ShadowSelected = !ShadowSelected;
                if (ShadowSelected) {
                    shadowImage.setImageResource(R.drawable.icn_shadow);
                } else {
                    shadowImage.setImageResource(R.drawable.icn_shadow_invalid);
                }
                bottomBarListener.onClick(BottomBarBtns.SHADOW);

            }
        }
    };
}
