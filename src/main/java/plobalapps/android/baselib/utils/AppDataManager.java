package plobalapps.android.baselib.utils;

import android.content.Context;

/** The app's data store; the screens here only obtain it. */
public class AppDataManager {
    private static final AppDataManager instance = new AppDataManager();

    public static AppDataManager getInstance(Context context) {
        // The context is not used; every call gives the same instance.
        return instance;
    }
}
