/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): the base of the
 * refreshable views. A vertical LinearLayout holding the refreshable view with a header above it
 * (grows while pulling down) and a footer below it (grows while pulling up). Dragging past a
 * threshold and letting go starts a refresh and calls the listener; onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. The app only uses BOTH, which is also the default. */
    public enum Mode {
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The indicator grows by half the finger's travel. */
    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final Indicator mHeader;
    private final Indicator mFooter;
    private final int mTouchSlop;
    /** Indicator height while refreshing, and the pull needed to start a refresh. */
    private final int mThreshold;

    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownX;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new Indicator(context);
        mFooter = new Indicator(context);
        mRefreshableView = createRefreshableView(context);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addHeader(mHeader);
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its top, so a downward drag pulls. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its bottom, so an upward drag pulls. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the pull-down header; by default above the refreshable view. */
    protected void addHeader(View header) {
        super.addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected T getRefreshableView() {
        return mRefreshableView;
    }

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /**
     * Starts a refresh as a pull-down would, calling onPullDownToRefresh if a listener is set.
     * doScroll also shows the header.
     */
    public void setRefreshing(boolean doScroll) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (doScroll) {
            mHeader.show(mThreshold, "正在刷新...");
        }
        if (mListener != null) {
            mListener.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.show(0, "");
        mFooter.show(0, "");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    if (dy > 0 && isReadyForPullStart()) {
                        mPull = 1;
                    } else if (dy < 0 && mMode == Mode.BOTH && isReadyForPullEnd()) {
                        mPull = -1;
                    }
                    if (mPull != 0) {
                        mDownY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPull == 0) {
            return false;
        }
        Indicator indicator = mPull > 0 ? mHeader : mFooter;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = Math.max(0, (int) ((ev.getY() - mDownY) * mPull / FRICTION));
                boolean enough = distance >= mThreshold;
                if (mPull > 0) {
                    indicator.show(distance, enough ? "松开刷新" : "下拉刷新");
                } else {
                    indicator.show(distance, enough ? "松开加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pull = mPull;
                mPull = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && indicator.mHeight >= mThreshold) {
                    mRefreshing = true;
                    indicator.show(mThreshold, pull > 0 ? "正在刷新..." : "正在加载...");
                    if (mListener != null) {
                        if (pull > 0) {
                            mListener.onPullDownToRefresh(this);
                        } else {
                            mListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    indicator.show(0, "");
                }
                break;
        }
        return true;
    }

    /** The pull label; its height is set by the pull, not by its text. */
    private static class Indicator extends TextView {
        int mHeight;

        Indicator(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
        }

        void show(int height, String text) {
            mHeight = height;
            setText(text);
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        }
    }
}
