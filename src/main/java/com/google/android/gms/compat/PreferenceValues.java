/*
 * Thin static wrappers over SharedPreferences. Each getter returns the stored value or the given
 * default. Each setter opens an editor, puts one value and calls apply.
 */
package com.google.android.gms.compat;

import android.content.SharedPreferences;

/**
 * Reads and writes single values of the app's SharedPreferences; every write is applied at once.
 */
public final class PreferenceValues {
    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString(SharedPreferences prefs, String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static int getInt(SharedPreferences prefs, String key, int defaultValue) {
        // A key stored with a different type makes this getter throw ClassCastException; the same
        // holds for the other getters.
        return prefs.getInt(key, defaultValue);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply updates the in-memory map at once and writes to disk in the background. A reader
        // in this process sees the value right away, but a failed disk write is not reported.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
