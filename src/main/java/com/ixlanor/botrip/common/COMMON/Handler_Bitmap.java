package com.ixlanor.botrip.common.COMMON;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixlanor.botrip.common.BoApplication;

public class Handler_Bitmap {

    /**
     * Bitmap 转 Drawable, at the density of the app's resources
     */
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(BoApplication.getContext().getResources(), bitmap);
    }
}
