/*
 * A single static field shared by the whole process; it stays null until it is set, so any reader
 * that runs earlier gets null.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context, set by MyApplication.onCreate, for code that has no context of
 * its own (the preference and database holders).
 */
public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
}
