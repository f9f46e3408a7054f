/*
 * Declares a final subclass of m that adds nothing beyond a public no-argument constructor.
 */
package com.google.android.gms.compat;

public final class AppFragment extends androidx.fragment.app.m {
    public AppFragment() {
    }
}
