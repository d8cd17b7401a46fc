/*
 * Draws 27 labels stacked in equal-height cells down the view and maps a vertical touch position
 * to one of those cells. onTouchEvent and onDraw share choose. A touch sets it to the cell under
 * the finger and triggers a redraw, and onDraw paints that cell's label highlighted and bold.
 * Lifting or cancelling resets it to -1, so nothing is highlighted.
 */
package com.ixlanor.botrip.views.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar with the letters A-Z and "#". Touching or sliding over it reports the letter
 * under the finger each time it changes.
 */
public class MuseumLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no cell is selected. New indices are compared against this value so the listener
     * fires only when the finger enters a different cell.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MuseumLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal share of the height; a 540-pixel view gives 20-pixel cells.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs centre on the cell's middle.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch to a cell by proportion: with height 540, y=100 gives 100/540*27=5.0,
        // index 5, "F". The int cast truncates toward zero, so a touch just above the top still
        // maps to 0. y equal to the height gives 27, which the range check below rejects.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting here does not call the listener, so lifting the finger reports
                // nothing.
                choose = -1;
                invalidate();
                return true;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }
}
