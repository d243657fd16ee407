package com.facebook;

/** Stand-in for the Facebook SDK (ads and analytics, not here): v(), "is it initialised", answers yes. */
public class C {
    public static boolean v() {
        return true;
    }
}
