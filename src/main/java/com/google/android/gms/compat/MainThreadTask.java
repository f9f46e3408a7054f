/*
 * Dispatches on mode when run. Only mode 4 has a branch, which shows a long toast over the
 * IapManager's activity. Any other mode returns without doing anything.
 */
package com.google.android.gms.compat;

import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;

/**
 * Work the IapManager posts to the UI thread. mode 4: a purchase whose signature could not be
 * verified is reported to the user; nothing is unlocked.
 */
public final class MainThreadTask implements Runnable {
    public final int mode;

    public final Object target;

    public MainThreadTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 4: {
                // For mode 4, target must be an IapManager, or this cast throws
                // ClassCastException.
                IapManager manager = (IapManager) this.target;
                Toast.makeText(manager.activity, R.string.purchase_not_verified, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
