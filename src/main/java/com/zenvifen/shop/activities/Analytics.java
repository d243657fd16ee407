package com.zenvifen.shop.activities;

import android.os.Bundle;

import com.zenvifen.shop.helpers.AppLogger;

import java.util.HashMap;

import org.json.JSONObject;

/** The app's analytics events; with no analytics service here, each is written to the app's log. */
class Analytics {
    /**
     * Each method writes one log line: a name prefix, then the params and data in their string
     * forms.
     */
    static void logScreenView(HashMap<String, Object> params, JSONObject data) {
        AppLogger.log("Analytics-screen_view-" + params + data);
    }

    static void logEvent(HashMap<String, Object> params, JSONObject data) {
        AppLogger.log("Analytics-event-" + params + data);
    }

    /**
     * The event name and value lead the line, followed by the params bundle.
     */
    static void logFacebookEvent(String name, double value, Bundle params) {
        AppLogger.log("Analytics-" + name + "-" + value + params);
    }
}
