package com.ixlanor.botrip.common.DB;

import android.content.Context;

import com.ixlanor.botrip.common.COMMON.DBManager;

/**
 * The app's local database; its tables are those of {@link DBManager}.
 */
public class DatabaseHelper extends DBManager {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
