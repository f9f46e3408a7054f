/*
 * One class serves two unrelated rows: type picks the branch, and target must be the activity that
 * branch casts to, or the click throws ClassCastException. Any other type does nothing.
 */
package com.google.android.gms.compat;

import android.content.Intent;
import android.view.View;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

/**
 * Click listener with a target and a case number.
 * 0: NotificationSettingsActivity's show_hide_notifications row opens HideAppsActivity.
 * 1: OthersSettingsActivity's edit_swipe_to_open row asks for the unlock text.
 */
public final class SettingsRowClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SettingsRowClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                NotificationSettingsActivity activity = (NotificationSettingsActivity) target;
                try {
                    Intent intent = new Intent(activity, HideAppsActivity.class);
                    // With SINGLE_TOP, a HideAppsActivity already on top of its task is not
                    // started a second time.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    // Called right after startActivity so the switch uses these enter and exit
                    // animations instead of the default ones.
                    activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                OthersSettingsActivity activity = (OthersSettingsActivity) target;
                // Hands the row's content text view, the title string and the keys
                // "db_edit_slide_theme_x" and "update_slide_unlock" to the shared edit helper.
                OthersSettingsClickListener.editText(activity, activity.binding.tvContentOpen, R.string.setting_edit_swipe_to_open, "db_edit_slide_theme_x", "update_slide_unlock");
                return;
            }
        }
    }
}
