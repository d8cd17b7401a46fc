/*
 * Fetches an image over HTTP on a background thread, builds a region decoder for it and hands the
 * resulting drawable to an ImageView on the UI thread, or hands the exception to the listener. The
 * constructor decodes a downsampled preview of the whole image once. Each draw then stretches that
 * preview over the bounds. When the canvas is zoomed in far enough that the preview is too coarse,
 * draw also decodes the tiles under the clip at a matching sample size. Tiles are kept between
 * frames in a memory-bounded LRU cache.
 */
package com.ixlanor.botrip.common.PicChangeBiggerOrSmaller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Drawable of a large image that is decoded in tiles: at the current zoom only the visible part is
 * decoded, at the coarsest resolution that still fills the screen pixels. A whole-image preview is
 * drawn under the tiles and alone when zoomed out.
 */
public class TileBitmapDrawable extends Drawable {

    public interface OnInitializeListener {
        void onStartInitialization();

        void onEndInitialization();

        void onError(Exception ex);
    }

    /**
     * Edge of a decoded tile in bitmap pixels. In image pixels a tile spans TILE_SIZE times the
     * sample, so every decoded tile bitmap is at most 256 by 256 whatever the zoom.
     */
    private static final int TILE_SIZE = 256;
    /**
     * previewSample is derived from the longest image edge divided by this value, so the preview's
     * longest edge ends up near this size.
     */
    private static final int PREVIEW_SIZE = 1024;

    private final BitmapRegionDecoder decoder;
    private final int width;
    private final int height;
    private final Bitmap preview;
    private final int previewSample;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Scratch objects reused by every draw call, so drawing allocates nothing for the matrix
     * values, the clip or the tile rectangle.
     */
    private final float[] matrixValues = new float[9];
    private final Rect clip = new Rect();
    private final Rect tileRect = new Rect();
    /**
     * The budget is an eighth of the VM's maximum heap in bytes, and sizeOf charges each bitmap
     * its byte count, so eviction follows memory use rather than entry count. Keys include the
     * sample, so tiles of different zoom levels never collide.
     */
    private final LruCache<String, Bitmap> tiles = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private TileBitmapDrawable(BitmapRegionDecoder decoder) {
        this.decoder = decoder;
        width = decoder.getWidth();
        height = decoder.getHeight();
        // Shifting 1 left yields a power of two, the form inSampleSize honours. The preview is
        // therefore previewSample times smaller than the image on each side.
        previewSample = 1 << MathUtils.ceilLog2(Math.max(width, height) / (float) PREVIEW_SIZE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = previewSample;
        // This whole-image decode runs in doInBackground, the only caller of this private
        // constructor, so it stays off the UI thread.
        preview = decoder.decodeRegion(new Rect(0, 0, width, height), options);
    }

    /**
     * Downloads the image at url in the background and puts it into imageView as a
     * TileBitmapDrawable. The placeholder (if any) is shown and the progress bar is visible
     * meanwhile; the listener hears the start, the end, or the error.
     */
    public static void attachTileBitmapDrawable(Activity activity, final ProgressBar progressBar,
                                                final ImageView imageView, final String url,
                                                Drawable placeHolder, final OnInitializeListener listener) {
        if (placeHolder != null) {
            imageView.setImageDrawable(placeHolder);
        }
        // The progress bar and the start callback are set on the calling thread before the task
        // starts, so this method is meant to be called from the UI thread.
        progressBar.setVisibility(View.VISIBLE);
        listener.onStartInitialization();
        // The result is typed Object so it can carry either the drawable or the exception.
        // onPostExecute, which runs on the UI thread, branches on its type.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                InputStream in = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    in = conn.getInputStream();
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                    if (decoder == null) {
                        // newInstance returns null when the data can't be decoded. The exception
                        // is returned rather than thrown so that it reaches onError like any other
                        // failure.
                        return new IOException("not an image: " + url);
                    }
                    return new TileBitmapDrawable(decoder);
                } catch (Exception e) {
                    // Failures from the connection, the decoder or the preview decode all come
                    // back as the task result.
                    return e;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                progressBar.setVisibility(View.GONE);
                if (result instanceof TileBitmapDrawable) {
                    imageView.setImageDrawable((TileBitmapDrawable) result);
                    listener.onEndInitialization();
                } else {
                    // Any result that is not the drawable is one of the exceptions returned above.
                    listener.onError((Exception) result);
                }
            }
        }.execute();
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the full image size rather than the preview's, so the hosting view lays the
        // drawable out at the real resolution.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (preview != null) {
            // The preview goes under the tiles, so regions whose tiles are missing or failed still
            // show a blurry image instead of nothing.
            canvas.drawBitmap(preview, null, bounds, paint);
        }
        // Screen pixels per image pixel, from the matrix the image view draws with.
        Matrix matrix = canvas.getMatrix();
        matrix.getValues(matrixValues);
        // The result is screen pixels per image pixel. For example, a canvas scale of 0.5 with
        // bounds as wide as the image gives 0.5, so one screen pixel covers two image pixels.
        float scale = matrixValues[Matrix.MSCALE_X] * bounds.width() / (float) width;
        // A zero or negative scale, as with an empty or mirrored matrix, leaves only the preview
        // drawn.
        if (scale <= 0) {
            return;
        }
        // The exponent is held between 0 and 30 so the shift stays within an int. When the canvas
        // is zoomed in past one to one, the sample stays 1 and tiles decode at full resolution.
        int sample = 1 << MathUtils.clamp(MathUtils.floorLog2(1 / scale), 0, 30);
        // At a sample of previewSample or coarser, the preview already has all the detail the
        // screen can show. A false result from getClipBounds means the clip is empty, so there is
        // nothing to draw.
        if (sample >= previewSample || !canvas.getClipBounds(clip)) {
            return;
        }
        canvas.save();
        // Tiles are cut in image pixels; the bounds may be any size.
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) width, bounds.height() / (float) height);
        float toImageX = width / (float) bounds.width();
        float toImageY = height / (float) bounds.height();
        // The clip was read before the translate and scale, so it is in the bounds' coordinates;
        // subtracting the bounds origin and multiplying by the image-to-bounds ratio maps it to
        // image pixels. Left and top are floored and right and bottom are ceiled so partly visible
        // pixels count, then all four are clamped to the image.
        int left = Math.max(0, (int) ((clip.left - bounds.left) * toImageX));
        int top = Math.max(0, (int) ((clip.top - bounds.top) * toImageY));
        int right = Math.min(width, (int) Math.ceil((clip.right - bounds.left) * toImageX));
        int bottom = Math.min(height, (int) Math.ceil((clip.bottom - bounds.top) * toImageY));
        // Image pixels covered by one tile, for example 512 when the sample is 2.
        int tile = TILE_SIZE * sample;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Iteration starts at the tile containing the left or top edge and runs while a tile
        // begins before the right or bottom edge. For example, with left 700 and a tile of 512, tx
        // starts at 1, which covers 512 to 1024.
        for (int ty = top / tile; ty * tile < bottom; ty++) {
            for (int tx = left / tile; tx * tile < right; tx++) {
                // Tiles on the last row and column are cut at the image edge, so edge tiles can be
                // smaller than the full tile size.
                tileRect.set(tx * tile, ty * tile, Math.min(width, (tx + 1) * tile),
                        Math.min(height, (ty + 1) * tile));
                String key = sample + "/" + tx + "/" + ty;
                Bitmap bitmap = tiles.get(key);
                if (bitmap == null) {
                    bitmap = decoder.decodeRegion(tileRect, options);
                    if (bitmap == null) {
                        // A failed decode is neither drawn nor cached, so it is tried again on the
                        // next draw, and the preview shows through meanwhile.
                        continue;
                    }
                    tiles.put(key, bitmap);
                }
                // tileRect is in image pixels, and the canvas scale above maps it onto the bounds.
                // The bitmap, which is sample times smaller, is stretched back to fill it.
                canvas.drawBitmap(bitmap, null, tileRect, paint);
            }
        }
        // Undoes the translate and scale so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // One paint serves both the preview and the tiles, so alpha and colour filter apply to
        // both.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
