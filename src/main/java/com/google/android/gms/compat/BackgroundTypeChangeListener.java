/*
 * Translates a checked radio id into a stored background type and keeps three controls in step
 * with it: the blur row, the picture picker and the colour button.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.RadioGroup;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * The background type radio group: rd_0 the default background (0), rd_1 the system wallpaper (1),
 * rd_2 a picture (2, or 3 when the saved picture is one picked from the device), rd_3 a solid
 * colour (4). The type is saved, the service told with ACTION_UPDATE_BG_TYPE, the rows below are
 * shown or hidden as in onCreate, and the preview redrawn.
 */
public final class BackgroundTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final BackgroundSettingsActivity activity;
    public final View blurLayout;
    public final View selectBackground;

    public BackgroundTypeChangeListener(BackgroundSettingsActivity activity, View blurLayout, View selectBackground) {
        this.activity = activity;
        this.blurLayout = blurLayout;
        this.selectBackground = selectBackground;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int type;
        if (checkedId == R.id.rd_0) {
            type = 0;
        } else if (checkedId == R.id.rd_1) {
            type = 1;
        } else if (checkedId == R.id.rd_2) {
            // Type 3 is kept only if it is already saved. For example, with 3 saved, tapping rd_0
            // saves 0, and a later tap on rd_2 then gives 2, since 3 is no longer saved.
            type = PreferenceValues.getInt(activity.prefs, "BACKGROUND_TYPE", 0) == 3 ? 3 : 2;
        } else if (checkedId == R.id.rd_3) {
            type = 4;
        } else {
            // An unknown id leaves the views, the preferences and the service untouched.
            return;
        }
        // Type 4 shows only the colour button; types 2 and 3 show the blur row and the picture
        // picker; types 0 and 1 show only the blur row.
        blurLayout.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        selectBackground.setVisibility(type == 2 || type == 3 ? View.VISIBLE : View.GONE);
        activity.colorButton.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        // The type is saved before the broadcast and the redraw, so anything they read from prefs
        // already holds the new value.
        PreferenceValues.putInt(activity.prefs, "BACKGROUND_TYPE", type);
        LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BG_TYPE", activity);
        activity.applyBackground();
    }
}
