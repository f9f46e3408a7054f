/*
 * One click listener shared by two screens and chosen by kind. target is cast to the activity of
 * the branch that runs, so a kind paired with the wrong target throws ClassCastException on the
 * first click.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;

/**
 * 1: the colour row of the background settings opens the colour picker on the saved BG_COLOR
 * (the answer comes back to the activity's onColorSelected); 2: the wallpaper list's back button.
 */
public final class ColorPickerOrBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ColorPickerOrBackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only 1 opens the picker. Every other kind, not just 2, takes the back branch.
        if (kind == 1) {
            BackgroundSettingsActivity activity = (BackgroundSettingsActivity) target;
            // The dialog id R.id.color_button comes back with the chosen colour so the activity
            // can tell this picker apart. The alpha slider and the custom tab allow any ARGB
            // value, and -12627531 is the colour shown when nothing is stored.
            ColorPickerDialog.newBuilder()
                    .setColor(PreferenceValues.getInt(activity.prefs, "BG_COLOR", -12627531))
                    .setShowAlphaSlider(true)
                    .setAllowCustom(true)
                    .setDialogId(R.id.color_button)
                    .show(activity);
        } else {
            ((WallpaperActivity) target).onBackPressed();
        }
    }
}
