/*
 * Stand-in for the InfiniteViewPager library's LinePageIndicator
 * (com.ralvolia.widget.infiniteviewpager.indicator): a row of short lines, one per distinct page
 * of an InfiniteViewPager, centred, the current page's line bright. Sizes and colours are set in
 * code; no resource is read.
 */
package com.ralvolia.widget.infiniteviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ralvolia.widget.infiniteviewpager.InfiniteViewPager;

public class LinePageIndicator extends View {

    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int UNSELECTED_COLOR = 0x88FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineWidth;
    private final float mGapWidth;
    private final float mStrokeWidth;
    private InfiniteViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLineWidth = 12 * density;
        mGapWidth = 4 * density;
        mStrokeWidth = 2 * density;
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public void setViewPager(InfiniteViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mListener);
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null ? 0 : mViewPager.getRealCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float lines = count * mLineWidth + Math.max(0, count - 1) * mGapWidth;
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + lines);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + mStrokeWidth);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int current = mViewPager.getRealCurrentItem();
        float lines = count * mLineWidth + (count - 1) * mGapWidth;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - lines) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawLine(x, y, x + mLineWidth, y, mPaint);
            x += mLineWidth + mGapWidth;
        }
    }
}
