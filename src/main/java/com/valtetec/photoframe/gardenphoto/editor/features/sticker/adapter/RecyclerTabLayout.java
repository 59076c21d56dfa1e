package com.valtetec.photoframe.gardenphoto.editor.features.sticker.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * A scrolling row of tabs for a ViewPager, with an indicator line under the current tab that
 * follows the pager while it is swiped. Its look comes from the rtl_ attributes, with
 * rtl_RecyclerTabLayout as the default style.
 */
public class RecyclerTabLayout extends RecyclerView {
    private static final int[] ATTRS = {R.attr.rtl_tabIndicatorColor, R.attr.rtl_tabIndicatorHeight};

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final LinearLayoutManager linearLayoutManager;
    private Adapter<?> adapter;
    private float positionThreshold;
    private int indicatorPosition;
    private float indicatorOffset;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, 0, R.style.rtl_RecyclerTabLayout);
        indicatorPaint.setColor(a.getColor(0, Color.WHITE));
        indicatorHeight = a.getDimensionPixelSize(1, 0);
        a.recycle();
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        setItemAnimator(null);
    }

    /**
     * How far (0 to 1) a swipe must go before the next tab counts as the current one.
     */
    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollToTab(position, positionOffset);
            }

            /** Also covers a pager that is not laid out yet, which reports no scrolling. */
            @Override
            public void onPageSelected(int position) {
                scrollToTab(position, 0);
            }
        });
        setAdapter(adapter);
        scrollToTab(adapter.getViewPager().getCurrentItem(), 0);
    }

    private void scrollToTab(int position, float positionOffset) {
        indicatorPosition = position;
        indicatorOffset = positionOffset;
        int selected = positionOffset > positionThreshold ? position + 1 : position;
        if (selected != adapter.getCurrentIndicatorPosition()) {
            adapter.setCurrentIndicatorPosition(selected);
            adapter.notifyDataSetChanged();
            scrollToPosition(selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = linearLayoutManager.findViewByPosition(indicatorPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = linearLayoutManager.findViewByPosition(indicatorPosition + 1);
        if (next != null) {
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    /**
     * An adapter for the tabs of one ViewPager. It knows which tab is current so it can mark it.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        private final ViewPager viewPager;
        private int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int currentIndicatorPosition) {
            this.currentIndicatorPosition = currentIndicatorPosition;
        }
    }
}
