package com.zenvifen.shop.util

import android.content.Context
import android.content.SharedPreferences

/** Keeps the notification setting in SharedPreferences (on until the user turns it off). */
class PreferenceStore private constructor(private val prefs: SharedPreferences) {

    /** Writes value when save is true; returns the stored state. */
    fun update(save: Boolean, value: Boolean): Boolean {
        // apply updates memory at once, so the read below already sees value.
        if (save) prefs.edit().putBoolean(KEY, value).apply()
        return prefs.getBoolean(KEY, true)
    }

    fun save(context: Context, value: Boolean) {
        update(true, value)
    }

    companion object {
        private const val KEY = "notifications_enabled"

        /**
         * The preferences file is named after the package, the same file PreferenceHelper uses
         * when given the package name.
         */
        fun get(context: Context) = PreferenceStore(context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE))
    }
}
