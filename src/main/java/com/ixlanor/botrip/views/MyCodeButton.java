package com.ixlanor.botrip.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * "Get code" button: a tap runs the caller's click listener and starts a countdown during which
 * the button is disabled and shows the seconds left followed by textAfter; then it shows
 * textBefore and is enabled again. The host activity calls onCreate(Bundle) and onDestroy() so a
 * countdown still running when the screen is rebuilt carries on.
 */
public class MyCodeButton extends Button implements View.OnClickListener {

    /**
     * End of the running countdown (SystemClock.elapsedRealtime) per button id, kept across
     * instances so a rebuilt screen finds it.
     */
    private static final Map<Integer, Long> END_TIMES = new HashMap<Integer, Long>();

    private long lenght = 60 * 1000;
    private String textBefore;
    private String textAfter = "";
    private View.OnClickListener mOnClickListener;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime() - SystemClock.elapsedRealtime();
            if (left > 0) {
                setText(((left + 999) / 1000) + textAfter);
                handler.postDelayed(this, 1000);
            } else {
                setText(textBefore);
                setEnabled(true);
            }
        }
    };

    public MyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
        textBefore = getText().toString();
    }

    private long endTime() {
        Long end = END_TIMES.get(getId());
        return end == null ? 0 : end;
    }

    public MyCodeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        setText(textBefore);
        return this;
    }

    public MyCodeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    /** Countdown length in milliseconds. */
    public MyCodeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The button keeps itself as the click listener, so the countdown starts on every tap.
        mOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        END_TIMES.put(getId(), SystemClock.elapsedRealtime() + lenght);
        setEnabled(false);
        handler.removeCallbacks(tick);
        tick.run();
    }

    /** Resumes a countdown started before the activity was recreated. */
    public void onCreate(Bundle savedInstanceState) {
        if (endTime() > SystemClock.elapsedRealtime()) {
            setEnabled(false);
            tick.run();
        }
    }

    /** Stops updating this button; the countdown's end stays for the next onCreate. */
    public void onDestroy() {
        handler.removeCallbacks(tick);
    }
}
