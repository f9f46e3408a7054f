/*
 * Posted with a target and a mode, and only mode 2 does anything. It shows a long toast on the
 * IapManager's activity, so it must run on the UI thread.
 */
package com.google.android.gms.compat;

import android.widget.Toast;

import com.selsalor.notification.lockscreen.R;

/**
 * Work the IapManager posts to the UI thread. mode 2: the store has acknowledged a purchase, which
 * is confirmed to the user.
 */
public final class DialogRunnable implements Runnable {
    public final int mode;

    public final Object target;

    public DialogRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2: {
                IapManager manager = (IapManager) this.target;
                // The toast uses the manager's activity as its context, not a view of this class.
                Toast.makeText(manager.activity, R.string.purchase_acknowledged, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
