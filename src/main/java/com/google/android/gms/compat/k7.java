package com.google.android.gms.compat;

import android.content.Intent;
import android.view.View;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;

/**
 * Clicks of the background settings screen: 0 opens the wallpaper list, 1 is the toolbar's back.
 */
public final class k7 implements View.OnClickListener {
    public final BackgroundSettingsActivity a;
    public final int b;

    public k7(BackgroundSettingsActivity activity, int kind) {
        this.a = activity;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        if (b == 0) {
            a.startActivity(new Intent(a, WallpaperActivity.class));
            a.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
        } else {
            a.onBackPressed();
        }
    }
}
