/*
 * Builds a horizontal toolbar of single-picture editing buttons and reports each tap to one
 * registered listener as a SinglePicBtns value. Taps are dropped while no listener is set. On
 * screens wider than barWidthDp the button row is stretched to the full screen width. On narrower
 * screens the scroll view is kept so that onSizeChanged can scroll the bar right and back once as
 * a hint. The circular button also swaps its own icon on each reported tap, using the flag field
 * to track the current state.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

public class SinglePicBarView extends RelativeLayout {
    private HorizontalScrollView bottomScroll;
    /**
     * Whether the circular icon currently shows its pressed image; it starts false, so the first
     * reported tap switches to the pressed image.
     */
    private boolean flag;

    public enum SinglePicBtns {
        BREAK,
        REPLACE,
        FLIP,
        MIRROR,
        ROTATE,
        CIRCULAR,
        ZOOM_IN,
        ZOOM_OUT;
    }

    public interface SinglePicListener {
        void onClick(SinglePicBtns singlePicBtns);
    }

    /**
     * Used both as the screen-width threshold in dp and as the hint scroll distance, which is
     * converted to pixels before scrolling.
     */
    private static final int barWidthDp = 388;
    /**
     * Static, so the flag is shared by every instance, and nothing in this class sets it back to
     * true.
     */
    private static boolean isScroll = true;
    private Handler handler = new Handler();
    private SinglePicListener singlePicListener;

    public SinglePicBarView(Context context) {
        super(context);
        iniView();
    }

    private void iniView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_single_pic_bar, this, true);
        // Example: on a 411 dp wide screen, 411 > 388, so the row is widened to the screen width
        // in pixels and bottomScroll stays null, which turns off the scroll hint. On a 360 dp
        // screen the scroll view is kept instead.
        if (ScreenInfoUtil.screenWidthDp(getContext()) > barWidthDp) {
            View singlePicLayout = findViewById(R.id.single_pic_layout);
            singlePicLayout.setLayoutParams(new FrameLayout.LayoutParams(ScreenInfoUtil.screenWidth(getContext()), LayoutParams.MATCH_PARENT));
            // The minimum width is set as well as the layout params, so the row fills at least one
            // screen width.
            singlePicLayout.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
        } else {
            bottomScroll = (HorizontalScrollView) findViewById(R.id.single_pic_scroll);
        }
        // Declared final so the circular button's anonymous listener can capture it and change its
        // image.
        final ImageView imageView = (ImageView) findViewById(R.id.btn_circular_img);
        findViewById(R.id.btn_hide).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.BREAK);
                }
            }
        });
        findViewById(R.id.btn_replace).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.REPLACE);
                }
            }
        });
        findViewById(R.id.btn_flip).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.FLIP);
                }
            }
        });
        findViewById(R.id.btn_mirror).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.MIRROR);
                }
            }
        });
        findViewById(R.id.btn_rotate).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.ROTATE);
                }
            }
        });
        findViewById(R.id.btn_circular).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.CIRCULAR);
                    // The icon changes only when a listener exists, so with no listener the tap
                    // changes neither the state nor the image.
                    if (SinglePicBarView.this.flag) {
                        imageView.setImageResource(R.drawable.icn_round);
                        flag = false;
                    } else {
                        imageView.setImageResource(R.drawable.img_round_pressed);
                        flag = true;
                    }
                }

            }


        });

        findViewById(R.id.btn_zoom_in).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.ZOOM_IN);
                }
            }
        });
        findViewById(R.id.btn_zoom_out).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SinglePicBarView.this.singlePicListener != null) {
                    SinglePicBarView.this.singlePicListener.onClick(SinglePicBtns.ZOOM_OUT);
                }
            }
        });
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scrolls the bar forth and back once per process
        if (isScroll && this.bottomScroll != null) {
            isScroll = false;
            // Two posts on the same handler: at 1000 ms the bar scrolls right by barWidthDp
            // converted to pixels, and at 2300 ms it scrolls back by the same amount, 1300 ms
            // later.
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    SinglePicBarView.this.bottomScroll.smoothScrollBy(ScreenInfoUtil.dip2px(SinglePicBarView.this.getContext(), SinglePicBarView.barWidthDp), 0);
                }
            }, 1000);
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    SinglePicBarView.this.bottomScroll.smoothScrollBy(-ScreenInfoUtil.dip2px(SinglePicBarView.this.getContext(), SinglePicBarView.barWidthDp), 0);
                }
            }, 2300);
        }
    }

    /**
     * Looks up the button by id anywhere in this view, then removes it from the single_pic_layout
     * row.
     */
    public void removeButton(int btnId) {
        ((LinearLayout) findViewById(R.id.single_pic_layout)).removeView(findViewById(btnId));
    }

    /**
     * Replaces any earlier listener; passing null makes every button ignore taps.
     */
    public void setSinglePicListener(SinglePicListener singlePicListener) {
        this.singlePicListener = singlePicListener;
    }
}
