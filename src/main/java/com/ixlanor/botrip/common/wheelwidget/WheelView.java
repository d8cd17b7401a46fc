/*
 * Draws a vertical wheel of adapter items and turns it by touch. Drags change offset directly
 * through doScroll, while flings and the final snap run a Scroller whose positions computeScroll
 * feeds back into doScroll as differences. doScroll moves currentItem whenever offset rounds to a
 * whole row, so offset stays within half a row and onDraw needs only these two values. When a
 * fling ends, justify animates the remaining offset to zero, and a new touch stops any running
 * animation.
 */
package com.ixlanor.botrip.common.wheelwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the items of a WheelAdapter. The item in the middle band is the current one;
 * dragging or flinging turns the wheel and it always comes to rest on an item. Every change of the
 * current item is reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * Height is measured for this many rows; onDraw paints one more on each side so rows sliding
     * in at the edges show during a turn.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Milliseconds of the snap animation that justify starts.
     */
    private static final int JUSTIFY_DURATION = 200;

    private WheelAdapter adapter;
    private int currentItem;
    /** How far the items are drawn below their resting place, in pixels. */
    private float offset;
    /**
     * Set from the text size: at a display scale of 2, 18sp is 36 px and a row is (int) 79.2 = 79
     * px.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller positions count from 0 at the start of each animation, so only the difference from
     * this last position is passed to doScroll.
     */
    private int lastScrollY;
    /**
     * True while the snap runs, so computeScroll treats its end as rest and not as the end of a
     * fling.
     */
    private boolean justifying;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2);
        itemHeight = (int) (textSize * 2.2f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or snap where it is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so a downward drag gives a
                // positive delta and turns the wheel towards earlier items.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                justifying = false;
                lastScrollY = 0;
                // The fling bounds are near the whole int range; only the clamp in doScroll stops
                // it at the first or last item.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter list (fewer days in a month) moves the wheel onto its last item.
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        // Remeasured because the width depends on the new adapter's getMaximumLength.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped, e.g. 40 on a 31-item adapter becomes 30.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        offset = 0;
        // Listeners hear only real changes, in the order they were added.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void doScroll(float delta) {
        if (adapter == null) {
            return;
        }
        offset += delta;
        // With item 2 of 10 and 40 px rows, offset may range from -280 to 80, so the wheel cannot
        // pass item 0 or the last item.
        float max = currentItem * itemHeight;
        float min = -(adapter.getItemsCount() - 1 - currentItem) * itemHeight;
        if (offset > max || offset < min) {
            // Past the first or last item: stop there.
            offset = Math.max(min, Math.min(offset, max));
            // Inside computeScroll, the isFinished check right after this call sees the stop and
            // starts the snap.
            scroller.forceFinished(true);
        }
        // At 40 px rows an offset of 25 rounds to one step: the wheel moves to the previous item
        // and keeps -15 px, so the picture does not jump.
        int steps = Math.round(offset / itemHeight);
        if (steps != 0) {
            // Taken before setCurrentItem, which resets offset to zero.
            float rest = offset - steps * itemHeight;
            setCurrentItem(currentItem - steps);
            offset = rest;
        }
        invalidate();
    }

    private void justify() {
        if (Math.abs(offset) < 1) {
            offset = 0;
            invalidate();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // Animates from 0 to -offset; passed through doScroll, these deltas bring offset to about
        // zero.
        scroller.startScroll(0, 0, 0, Math.round(-offset), JUSTIFY_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called by the view while drawing; each invalidate asks for another frame until the
        // scroller is done.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                if (justifying) {
                    justifying = false;
                    // Drops the rounding left by the integer scroller positions.
                    offset = 0;
                } else {
                    justify();
                }
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps an enclosing scrolling parent from taking over vertical drags on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // The detector runs first, so an up that starts a fling finds the scroller busy and the
        // snap waits for the end of the fling.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = adapter != null ? adapter.getMaximumLength() : 0;
        // A maximum length of 5 gives room for 7 widths of "0".
        int width = (int) (textPaint.measureText("0") * (length + 2)) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, linePaint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        // Shift from the row centre to the baseline that centres the glyphs on it.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            String text = i >= 0 && i < adapter.getItemsCount() ? adapter.getItem(i) : null;
            if (text == null) {
                continue;
            }
            float y = cy + (i - currentItem) * itemHeight + offset;
            // Items fade out towards the edges; the one in the middle band is drawn dark.
            float distance = Math.min(1f, Math.abs(y - cy) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            textPaint.setColor(Math.abs(y - cy) < itemHeight / 2f ? Color.parseColor("#333333")
                    : Color.parseColor("#999999"));
            // Alpha falls from 255 at the centre to 51 at 2.5 rows or more away; one row away the
            // distance is 0.4, giving (int) (255 * 0.68) = 173.
            textPaint.setAlpha((int) (255 * (1 - distance * 0.8f)));
            canvas.drawText(text, cx, y + baseline, textPaint);
        }
    }
}
