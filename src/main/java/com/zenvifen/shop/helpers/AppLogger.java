package com.zenvifen.shop.helpers;

import android.util.Log;

/** The app's log, written to the Android log. */
public class AppLogger {
    public static void log(String message) {
        // Debug level, every message under the one tag.
        Log.d("Shop", message);
    }
}
