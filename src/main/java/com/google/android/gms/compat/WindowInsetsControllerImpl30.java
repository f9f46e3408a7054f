/*
 * Toggles light appearance for one window's navigation bar (f) and status bar (g). Each call first
 * sets or clears the matching flag on the decor view's system UI visibility and then the same
 * appearance bit through the insets controller. Every other visibility flag and appearance bit
 * keeps its value, so repeated calls with the same argument change nothing further.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Sets light system-bar appearance through both the legacy decor-view flags and
 * WindowInsetsController, so both paths agree.
 */
public final class WindowInsetsControllerImpl30 extends us {

    public final WindowInsetsController a;
    public Window b;

    public WindowInsetsControllerImpl30(Window window) {
        super();
        // The controller is taken once here. b is the window and may be null; both methods check
        // it before use.
        this.a = window.getInsetsController();
        this.b = window;
    }

    // Light navigation bar appearance.
    @Override
    public final void f(boolean state) {
        if (state) {
            Window window = this.b;
            if (window != null) {
                View decorView = window.getDecorView();
                // The OR adds only the light-navigation-bar bit and leaves every other visibility
                // flag as it was.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            // The mask 16 limits the change to the light-navigation-bars appearance; the
            // status-bar appearance bit is not touched.
            this.a.setSystemBarsAppearance(16, 16);
        } else {
            Window window2 = this.b;
            if (window2 != null) {
                View decorView2 = window2.getDecorView();
                // -17 is ~16, so this clears only the light-navigation-bar bit and keeps every
                // other flag.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
            }
            // A zero value with mask 16 clears only the light-navigation-bars appearance.
            this.a.setSystemBarsAppearance(0, 16);
        }
    }

    // Light status bar appearance.
    @Override
    public final void g(boolean state) {
        if (state) {
            Window window = this.b;
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(8192 | decorView.getSystemUiVisibility());
            }
            // Value and mask 8 set only the light-status-bars appearance and leave the
            // navigation-bar appearance alone.
            this.a.setSystemBarsAppearance(8, 8);
        } else {
            Window window2 = this.b;
            if (window2 != null) {
                View decorView2 = window2.getDecorView();
                // -8193 is ~8192, so this clears only the light-status-bar bit.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
            }
            this.a.setSystemBarsAppearance(0, 8);
        }
    }
}
