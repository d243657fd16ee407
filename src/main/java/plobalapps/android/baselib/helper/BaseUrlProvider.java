package plobalapps.android.baselib.helper;

import android.content.Context;

import com.zenvifen.shop.R;

/** The API server's base URL, set by the string resource base_url. */
public class BaseUrlProvider {
    private static final BaseUrlProvider instance = new BaseUrlProvider();

    public static BaseUrlProvider getInstance(Context context) {
        // The context is not used; every call gives the same instance.
        return instance;
    }

    public String getBaseUrl(Context context) {
        return context.getString(R.string.base_url);
    }
}
