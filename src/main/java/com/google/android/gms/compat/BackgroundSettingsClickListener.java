/*
 * Two click handlers of the background settings screen in one class; any kind other than 0 acts as
 * back, not just 1.
 */
package com.google.android.gms.compat;

import android.content.Intent;
import android.view.View;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;

/**
 * Clicks of the background settings screen: 0 opens the wallpaper list, 1 is the toolbar's back.
 */
public final class BackgroundSettingsClickListener implements View.OnClickListener {
    public final BackgroundSettingsActivity activity;
    public final int kind;

    public BackgroundSettingsClickListener(BackgroundSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, WallpaperActivity.class));
            // Called right after startActivity, so the new screen slides in with the right_to_left
            // pair instead of the default transition.
            activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
        } else {
            activity.onBackPressed();
        }
    }
}
