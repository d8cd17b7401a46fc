/*
 * Stand-in for the PolygonImageView library (net.grobas.view): an ImageView whose picture is drawn
 * clipped to a regular polygon (6 vertices, one at the top) inscribed in the padded view.
 */
package net.grobas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolygonImageView extends ImageView {

    /**
     * The vertex count is fixed and the AttributeSet goes only to ImageView, so no vertex count,
     * border or shadow is read from XML, whereas the library takes these from its own attributes.
     */
    private static final int VERTICES = 6;

    private final Path mPath = new Path();

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mPath.reset();
        for (int i = 0; i < VERTICES; i++) {
            double angle = Math.toRadians(-90 + 360.0 * i / VERTICES);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
