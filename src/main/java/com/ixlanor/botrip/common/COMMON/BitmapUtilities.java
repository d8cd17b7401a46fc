/*
 * Converts a dp length to whole pixels by the display density, rounded to the nearest pixel.
 */
package com.ixlanor.botrip.common.COMMON;

import android.content.Context;

public class BitmapUtilities {

    /**
     * dp 转 px
     */
    public int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
