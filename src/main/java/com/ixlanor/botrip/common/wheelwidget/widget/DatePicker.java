package com.ixlanor.botrip.common.wheelwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixlanor.botrip.common.wheelwidget.OnWheelChangedListener;
import com.ixlanor.botrip.common.wheelwidget.WheelAdapter;
import com.ixlanor.botrip.common.wheelwidget.WheelView;

import java.util.Calendar;

/**
 * Date picker of three wheels (year, month, day), starting on today's date. The day wheel always
 * holds the days of the chosen month. Every change is reported with the month counted from 1.
 */
public class DatePicker extends LinearLayout {

    public interface OnChangeListener {
        /**
         * @param day_of_week Calendar.DAY_OF_WEEK of the date (1 = Sunday ... 7 = Saturday)
         */
        void onChange(int year, int month, int day, int day_of_week);
    }

    private static final int YEARS_AROUND = 10;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int firstYear;
    private OnChangeListener onChangeListener;
    private boolean updatingDays;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        firstYear = today.get(Calendar.YEAR) - YEARS_AROUND;

        yearWheel = new WheelView(context);
        yearWheel.setAdapter(new NumericAdapter(firstYear, firstYear + 2 * YEARS_AROUND, "年"));
        yearWheel.setCurrentItem(YEARS_AROUND);
        monthWheel = new WheelView(context);
        monthWheel.setAdapter(new NumericAdapter(1, 12, "月"));
        monthWheel.setCurrentItem(today.get(Calendar.MONTH));
        dayWheel = new WheelView(context);
        updateDays();
        dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A day moved by updateDays is reported once, by the year or month change.
                if (updatingDays) {
                    return;
                }
                if (wheel != dayWheel) {
                    updateDays();
                }
                notifyChange();
            }
        };
        yearWheel.addChangingListener(listener);
        monthWheel.addChangingListener(listener);
        dayWheel.addChangingListener(listener);

        addView(yearWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.2f));
        addView(monthWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(dayWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    private Calendar selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        return c;
    }

    /** Gives the day wheel the days of the chosen month; a day past the end moves to the last. */
    private void updateDays() {
        updatingDays = true;
        dayWheel.setAdapter(new NumericAdapter(1, selectedDate().getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
        updatingDays = false;
    }

    private void notifyChange() {
        if (onChangeListener == null) {
            return;
        }
        Calendar c = selectedDate();
        c.set(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem() + 1);
        onChangeListener.onChange(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The numbers min..max, each followed by a unit ("年", "月", "日").
     */
    private static class NumericAdapter implements WheelAdapter {
        private final int min;
        private final int max;
        private final String unit;

        NumericAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return (min + index) + unit;
        }

        @Override
        public int getMaximumLength() {
            return String.valueOf(max).length() + unit.length();
        }
    }
}
