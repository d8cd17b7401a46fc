/*
 * Stand-in for the InfiniteViewPager library (com.ralvolia.widget.infiniteviewpager): a support
 * ViewPager whose adapter's pages repeat to both sides, so swiping and auto-scrolling loop. Once
 * started it moves on one page every setAutoScrollTime milliseconds; a touch pauses it.
 */
package com.ralvolia.widget.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class InfiniteViewPager extends ViewPager {

    /** How many times the pages repeat; the pager starts in the middle. */
    private static final int LOOPS = 1000;

    private PagerAdapter mRealAdapter;
    private int mAutoScrollTime = 5000;
    private boolean mAutoScroll;

    private final Runnable mScrollNext = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next < getAdapter().getCount()) {
                    setCurrentItem(next, true);
                } else {
                    setCurrentItem(count * LOOPS / 2 + next % count, false);
                }
            }
            postDelayed(this, mAutoScrollTime);
        }
    };

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mRealAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int count = getRealCount();
        if (count > 1) {
            setCurrentItem(count * LOOPS / 2, false);
        }
    }

    /** Number of distinct pages (the LinePageIndicator draws one line each). */
    public int getRealCount() {
        return mRealAdapter == null ? 0 : mRealAdapter.getCount();
    }

    /** Index of the shown page among the distinct pages. */
    public int getRealCurrentItem() {
        int count = getRealCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    public void setAutoScrollTime(int millis) {
        mAutoScrollTime = millis;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mScrollNext);
        postDelayed(mScrollNext, mAutoScrollTime);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollNext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mScrollNext);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mScrollNext);
                postDelayed(mScrollNext, mAutoScrollTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the real adapter's pages LOOPS times over. The real adapter must make a new page view
     * in each instantiateItem call, since with two pages one index can be on both sides at once.
     */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter mAdapter;

        LoopAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            int count = mAdapter.getCount();
            return count > 1 ? count * LOOPS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, position % mAdapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdapter.destroyItem(container, position % mAdapter.getCount(), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mAdapter.setPrimaryItem(container, position % mAdapter.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }
    }
}
