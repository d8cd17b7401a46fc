package com.ixlanor.botrip.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to the largest circle fitting inside its padding (avatars).
 */
public class CircleImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || getDrawable() == null) {
            return;
        }
        int innerW = w - getPaddingLeft() - getPaddingRight();
        int innerH = h - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(innerW, innerH) / 2f;
        float cx = getPaddingLeft() + innerW / 2f;
        float cy = getPaddingTop() + innerH / 2f;
        // The circle is drawn as the mask, then the image is drawn over it keeping only the pixels
        // inside the circle.
        int save = canvas.saveLayer(0, 0, w, h, null);
        canvas.drawCircle(cx, cy, radius, maskPaint);
        canvas.saveLayer(0, 0, w, h, imagePaint);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
