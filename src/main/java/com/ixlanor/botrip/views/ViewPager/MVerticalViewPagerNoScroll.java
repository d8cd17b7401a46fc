/*
 * Vertical pager whose touch handling depends on the isScrollable flag. While the flag holds its
 * starting value of false, both touch callbacks return false, so swipes never change the page and
 * child views keep the gesture.
 */
package com.ixlanor.botrip.views.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixlanor.botrip.adapter.admadapter.VerticalViewPager;

/**
 * 可禁止滚动ViewPager
 */
public class MVerticalViewPagerNoScroll extends VerticalViewPager {

    /**
     * Read on every touch event; false blocks paging by finger.
     */
    private boolean isScrollable = false;

    public MVerticalViewPagerNoScroll(Context context) {
        super(context);
    }

    public MVerticalViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!isScrollable) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!isScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
