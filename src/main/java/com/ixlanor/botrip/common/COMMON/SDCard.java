package com.ixlanor.botrip.common.COMMON;

import android.os.Environment;

public class SDCard {
    /**
     * Whether external storage was mounted when this class was first used.
     */
    public static final boolean IS_MOUNTED =
            Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
}
