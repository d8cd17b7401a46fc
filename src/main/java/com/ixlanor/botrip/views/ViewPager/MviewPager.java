/*
 * ViewPager that checks isScrollable before each touch callback. When the flag is false, its
 * starting value, the pager declines to intercept and reports touches as unconsumed, so finger
 * swipes never change the page.
 */
package com.ixlanor.botrip.views.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滚动ViewPager
 */
public class MviewPager extends ViewPager {

    private boolean isScrollable = false;

    public MviewPager(Context context) {
        super(context);
    }

    public MviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the touched child rather than letting the pager
        // claim it.
        if(!isScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!isScrollable) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
