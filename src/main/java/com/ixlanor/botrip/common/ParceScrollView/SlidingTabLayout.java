/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager registers an internal page
 * listener and builds one equal-width tab per adapter page. That listener passes each scroll
 * position and offset to the tab strip, which recolours the tabs and draws a sliding underline,
 * while this view scrolls horizontally toward the tab. An optional outside listener gets every
 * pager event after the internal handling. The tabs are built from the adapter once, so a later
 * change in its count needs another setViewPager call.
 */
package com.ixlanor.botrip.common.ParceScrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page titled by the adapter's getPageTitle, tabs share the
 * width equally, a line under the tabs follows the pager while it scrolls and a tap on a tab shows
 * its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colour of the selected tab's text and of the underline, while the other tabs use the grey
     * below.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#B2874B");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    /**
     * One instance is kept so setViewPager can remove it from the old pager before adding it to a
     * new one.
     */
    private final InternalViewPagerListener mInternalListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the strip to at least the visible width, which the equal tab
        // weights then split.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Listener that also gets the pager's page changes; set it before setViewPager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The internal listener reads this field at every event, rather than this listener being
        // registered on the pager itself.
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mInternalListener);
        }
        // Old tabs are removed even when viewPager is null, which leaves an empty strip.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mInternalListener);
            // The pager must already have its adapter, because populateTabStrip uses getAdapter()
            // without a null check.
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        // Each tab gets width 0 and weight 1, so 4 tabs on a 1080 px strip are each 270 px wide.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the pager's current page at once, before any scroll event arrives.
        mTabStrip.onViewPagerPageChanged(mViewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        View selected = mTabStrip.getChildAt(tabIndex);
        if (selected != null) {
            // The offset pushes the scroll past the tab's left edge. For example, a left edge of
            // 300, a width of 200 and an offset of 0.5 give a scrollX of 400, which
            // HorizontalScrollView clamps to its scroll range.
            int extra = (int) (positionOffset * selected.getWidth());
            scrollTo(selected.getLeft() + extra, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Last scroll state the pager reported, starting at 0, which is SCROLL_STATE_IDLE.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips the strip when the pager reports a page beyond the tabs that were built, for
            // example after the adapter grew.
            if (position < mTabStrip.getChildCount()) {
                mTabStrip.onViewPagerPageChanged(position, positionOffset);
                scrollToTab(position, positionOffset);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tap on a tab moves the pager without a drag; the line follows it here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored before forwarding, so onPageSelected can tell a drag or settle apart from an
            // idle jump.
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The row of tabs; draws the line under the selected tab, slid by the pager's offset.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;
        /**
         * The page to the left of the scroll position and the fraction from 0 to 1 toward the next
         * page, as onPageScrolled gives them.
         */
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so without this the underline would never be
            // drawn.
            setWillNotDraw(false);
            mIndicatorPaint.setColor(SELECTED_COLOR);
            // The underline is 2dp thick, for example 6 px at density 3.0.
            mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics());
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                // A tab takes the selected colour once the pager is at least halfway toward it, so
                // position 1 with offset 0.6 highlights tab 2.
                int current = positionOffset < 0.5f ? position : position + 1;
                ((TextView) getChildAt(i)).setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            }
            // Requests a redraw so onDraw moves the underline to the new offset.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(mSelectedPosition);
            // With no tab at the index, for example with an empty adapter, no underline is drawn.
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(mSelectedPosition + 1);
            if (mSelectionOffset > 0f && next != null) {
                // Both edges are interpolated toward the next tab. With offset 0.25, moving from a
                // tab at 0–200 to one at 200–400, the line spans 50–250.
                left += mSelectionOffset * (next.getLeft() - left);
                right += mSelectionOffset * (next.getRight() - right);
            }
            // The line runs along the bottom edge of the strip and is mIndicatorHeight pixels
            // tall.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }
    }
}
