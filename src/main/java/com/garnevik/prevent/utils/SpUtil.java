/*
 * Reads and writes string values in the app's private preferences file named "prevent"; a key
 * never written reads back as an empty string.
 */
package com.garnevik.prevent.utils;

import android.content.Context;

public class SpUtil {

    private static final String NAME = "prevent";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background and reports no result to the caller.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
