package com.facebook;

/**
 * Stand-in for the Facebook SDK, an ad and analytics service not available here: v() is its "is
 * the SDK initialised" check and answers that it is, so the app's own Analytics.logFacebookEvent runs.
 */
public class C {
    public static boolean v() {
        return true;
    }
}
