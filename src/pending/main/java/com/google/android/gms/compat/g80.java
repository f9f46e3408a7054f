package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;

/**
 * Click listener with a target and a case number.
 * 0: NotificationSettingsActivity's toolbar back label.
 */
public final class g80 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public g80(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((NotificationSettingsActivity) target).onBackPressed();
                return;
        }
    }
}
