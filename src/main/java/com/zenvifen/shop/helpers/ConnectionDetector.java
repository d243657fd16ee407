package com.zenvifen.shop.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The app's one connectivity check. */
public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        // The application context, so a passed activity is not held after it ends.
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    // The name the notifications screen uses for the same check.
    public boolean check() {
        return isConnected();
    }
}
