/*
 * An image carousel built on a child ViewPager, whose adapter creates one Picasso-loaded ImageView
 * per URL. A Runnable on the main-thread Handler advances the page and re-posts itself while there
 * is more than one image. setBitmapListByUrl and onDetachedFromWindow remove any pending turn, so
 * only one chain of turns runs at a time. Dots for the pages are drawn over the pager after its
 * children, and a page change triggers a redraw to move the highlight.
 */
package com.ixlanor.botrip.common.scrollimgs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image URL, turned automatically every few seconds (back to the
 * first after the last), with a row of dots showing the current page. A tap on an image goes to
 * the click listener.
 */
public class ScrollImage extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final int INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<String>();
    private View.OnClickListener clickListener;
    private final Handler handler = new Handler();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // The modulo wraps past the end; for example, on page 4 of 5 the next page is 0.
                // The Runnable re-posts only here, so with one image or none the chain stops.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public ScrollImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws the whole view so the highlighted dot follows manual swipes as well as
                // automatic turns.
                invalidate();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows the images of the URLs, starting on the page at start.
     */
    public void setBitmapListByUrl(List<String> list, int start) {
        urls.clear();
        urls.addAll(list);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(start, false);
        // Removing the pending turn first keeps a second call from starting a parallel chain that
        // would turn pages twice as often.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = urls.size();
        // A single image or an empty list shows no dots.
        if (count < 2) {
            return;
        }
        // Dots sit four radii apart and are centred horizontally. For example, 5 dots with a 6 px
        // radius span 96 px, starting at (width - 96) / 2, four radii above the bottom.
        float gap = dotRadius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - dotRadius * 4;
        for (int i = 0; i < count; i++) {
            // The current page's dot is opaque white, and the others are half-transparent white.
            dotPaint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(x + gap * i, y, dotRadius, dotPaint);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = urls.get(position);
            // A null or empty URL leaves its page as a blank ImageView.
            if (url != null && !"".equals(url)) {
                Picasso.with(getContext()).load(url).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener receives the carousel itself, not the tapped page's
                        // ImageView.
                        clickListener.onClick(ScrollImage.this);
                    }
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The page view itself is the key object, which is why isViewFromObject compares the
            // view with the object directly.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
