package com.qualazo.tool;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tells whether the day has changed since the splash screen last recorded it.
 */
public class TimeMachine {

    /**
     * The key under which RSplashActivity records the day it started on.
     */
    public static final String LAST_DATA = "last_data";

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public boolean ischanged(Context context) {
        return !today().equals(SharedPreferencesUtils.get(context, LAST_DATA, "0"));
    }
}
