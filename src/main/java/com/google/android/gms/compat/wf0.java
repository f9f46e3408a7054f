package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.SelectImageSDActivity;

/**
 * The start button: a picked picture becomes the background (type 2, its path saved, the service
 * told with ACTION_UPDATE_BACKGROUND_PATH); then the screen closes.
 */
public final class wf0 implements View.OnClickListener {
    public final SelectImageSDActivity a;

    public wf0(SelectImageSDActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onClick(View view) {
        if (a.selectedPath != null) {
            PreferenceValues.putInt(a.prefs, "BACKGROUND_TYPE", 2);
            PreferenceValues.putString(a.prefs, "control_background_path", a.selectedPath);
            LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BACKGROUND_PATH", a);
        }
        a.finish();
    }
}
