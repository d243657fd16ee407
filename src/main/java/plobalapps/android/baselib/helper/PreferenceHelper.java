/*
 * One shared instance reads and writes long values in a SharedPreferences file named by the caller
 * and opened on each call. putLong uses apply, so a following getLong sees the value at once while
 * the disk write happens in the background.
 */
package plobalapps.android.baselib.helper;

import android.content.Context;

/** Reads and writes values in the named SharedPreferences. */
public class PreferenceHelper {
    private static final PreferenceHelper instance = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public long getLong(Context context, String prefsName, String key, long defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public void putLong(Context context, String prefsName, String key, long value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
