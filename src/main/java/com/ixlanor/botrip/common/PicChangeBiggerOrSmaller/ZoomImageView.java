/*
 * Fits its drawable inside the view, then lets pinch, double tap and drag change one shared Matrix
 * that is pushed to the ImageView with setImageMatrix. fitToView records baseScale, and zoom is
 * always measured against it, so zoom 1 means fitted. Every gesture ends in applyMatrix, which
 * pulls the image back so it stays centred or edge to edge. canScrollHorizontally reads the same
 * mapped bounds so a parent pager knows when the image can still pan. onTouchEvent hands every
 * event to both detectors and consumes it.
 */
package com.ixlanor.botrip.common.PicChangeBiggerOrSmaller;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its image fitted to the view and lets the user zoom it (pinch, or double
 * tap to toggle) up to MAX_ZOOM times and pan the zoomed image. While the zoomed image can still
 * pan sideways, a surrounding ViewPager leaves the drag to it.
 */
public class ZoomImageView extends ImageView {

    /**
     * The zoom limit is relative to the fitted scale, not to the image's own pixels.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix matrix;
    /**
     * The matrix scale at which the whole image fits the view; it stays 1 until a fit succeeds.
     */
    private float baseScale = 1f;
    private final float[] values = new float[9];
    /**
     * The image bounds in view coordinates, refreshed by imageRect before each read.
     */
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        // The MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is the change since the previous scale event, so successive
                // events multiply into the current zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distance is the previous position minus the current one, so it is
                // negated to make the image follow the finger. applyMatrix then pulls back any
                // edge dragged past the view.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float zoom = getZoom();
                // The 1.01 threshold absorbs float rounding at the fitted zoom. For example, at
                // zoom 3 the factor 1/3 returns to the fit, while at zoom 1 the factor 2 zooms in
                // around the tap.
                zoomBy(zoom > 1.01f ? 1f / zoom : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
        // Before layout the view is 0 wide, so this call returns early and onSizeChanged does the
        // real fit.
        fitToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the ImageView constructor, before this view's fields exist.
        if (matrix != null) {
            fitToView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change refits the image and so drops the current zoom.
        fitToView();
    }

    /** Centres the whole image in the view at zoom 1. */
    private void fitToView() {
        Drawable d = getDrawable();
        // A drawable with no intrinsic size reports zero or negative values, and an unlaid-out
        // view has zero size; in either case the previous matrix is kept.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // For example, a view of 1080 by 1920 with an image of 2000 by 1000 gives min(0.54, 1.92)
        // = 0.54. The image is drawn 1080 by 540, and the next line moves it down by 690 to centre
        // it.
        baseScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.setScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getZoom() {
        matrix.getValues(values);
        // Reading only MSCALE_X is enough because the matrix is only ever scaled uniformly and
        // translated.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // The target zoom is clamped to between 1 and MAX_ZOOM. For example, zoom 3.5 with a
        // factor of 1.5 targets 5.25, which clamps to 4, so the applied factor becomes 4 / 3.5,
        // about 1.14.
        float target = Math.max(1f, Math.min(zoom * factor, MAX_ZOOM));
        factor = target / zoom;
        // Scaling about the focus point keeps the point under the fingers or the tap in place.
        matrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** Keeps the image on screen: centred where it is smaller than the view, edge to edge otherwise. */
    private void applyMatrix() {
        if (!imageRect()) {
            return;
        }
        float dx = 0;
        float dy = 0;
        // Each axis is handled on its own. An image no wider than the view is centred; a wider one
        // loses any gap at its left or right edge. For example, width 540 in a view of 1080 gives
        // dx = 270 - rect.left.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private boolean imageRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return false;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!imageRect()) {
            return false;
        }
        // A positive direction asks whether content lies beyond the right edge, a negative one
        // whether it lies beyond the left edge. The 1 pixel margin ignores float error once the
        // image has been snapped to an edge.
        return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }
}
