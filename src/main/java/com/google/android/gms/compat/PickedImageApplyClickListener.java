/*
 * A click listener for the image-pick screen. When a path has been picked, it saves background
 * type 2 and that path, then broadcasts the change. It finishes the activity in every case.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.SelectImageSDActivity;

/**
 * The start button: a picked picture becomes the background (type 2, its path saved, the service
 * told with ACTION_UPDATE_BACKGROUND_PATH); then the screen closes.
 */
public final class PickedImageApplyClickListener implements View.OnClickListener {
    public final SelectImageSDActivity activity;

    public PickedImageApplyClickListener(SelectImageSDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no path selected, nothing is saved or broadcast, and the button only closes the
        // screen.
        if (activity.selectedPath != null) {
            PreferenceValues.putInt(activity.prefs, "BACKGROUND_TYPE", 2);
            PreferenceValues.putString(activity.prefs, "control_background_path", activity.selectedPath);
            // Both values are written before the broadcast, so the broadcast always follows the
            // save of the new type and path.
            LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BACKGROUND_PATH", activity);
        }
        activity.finish();
    }
}
