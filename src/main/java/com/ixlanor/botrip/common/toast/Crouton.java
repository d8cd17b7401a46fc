package com.ixlanor.botrip.common.toast;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * A message bar shown at the top of an activity's content for the time its {@link Style} gives.
 * Croutons are shown one after another; all calls are made on the main thread.
 */
public class Crouton {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** The head is the crouton on screen (or about to be shown), the rest wait their turn. */
    private static final LinkedList<Crouton> QUEUE = new LinkedList<Crouton>();

    /** Runs the queue: a shown crouton is removed after its duration, then the next one is shown. */
    private static final LifecycleCallback QUEUE_RUNNER = new LifecycleCallback() {
        @Override
        public void onDisplayed() {
            HANDLER.postDelayed(REMOVE_HEAD, QUEUE.peek().style.durationMillis);
        }

        @Override
        public void onRemoved() {
            QUEUE.poll();
            if (!QUEUE.isEmpty()) {
                QUEUE.peek().display();
            }
        }
    };

    private static final Runnable REMOVE_HEAD = new Runnable() {
        @Override
        public void run() {
            if (!QUEUE.isEmpty()) {
                QUEUE.peek().removeView();
                QUEUE_RUNNER.onRemoved();
            }
        }
    };

    private static final Runnable DISPLAY_HEAD = new Runnable() {
        @Override
        public void run() {
            if (!QUEUE.isEmpty()) {
                QUEUE.peek().display();
            }
        }
    };

    private final Activity activity;
    private final CharSequence text;
    private final Style style;
    private TextView view;

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) {
        return new Crouton(activity, text, style);
    }

    /**
     * Queues this crouton. The first in the queue is shown on the next turn of the main loop, so a
     * crouton made in onCreate is added after setContentView has laid out the content.
     */
    public void show() {
        QUEUE.add(this);
        if (QUEUE.size() == 1) {
            HANDLER.post(DISPLAY_HEAD);
        }
    }

    /** Removes the crouton on screen and drops every waiting one. */
    public static void cancelAllCroutons() {
        HANDLER.removeCallbacks(DISPLAY_HEAD);
        HANDLER.removeCallbacks(REMOVE_HEAD);
        if (!QUEUE.isEmpty()) {
            QUEUE.peek().removeView();
        }
        QUEUE.clear();
    }

    private void display() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            QUEUE_RUNNER.onRemoved();
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                activity.getResources().getDisplayMetrics());
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(style.backgroundColor);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        QUEUE_RUNNER.onDisplayed();
    }

    private void removeView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
