/*
 * Exercises MainSettingsActivity on SDK 35: the main switch, every settings row, the language
 * picker and the donate dialog. When overlays are allowed, the switch stores SAVE_ENABLE_SERVICE
 * as 1 or 0 and either starts MService or sends it ACTION_DEACTIVE_SERVICE. When overlays are not
 * allowed, the switch opens the system overlay settings instead. Each getNextStartedActivity call
 * takes one intent from the queue, so every row tap is followed directly by its own check.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainSettingsActivityTest {
    @Test
    public void opensAndToggles() {
        ShadowSettings.setCanDrawOverlays(true);
        // The controller is kept so the activity can be taken through pause, stop and destroy at
        // the end.
        ActivityController<MainSettingsActivity> c = Robolectric.buildActivity(MainSettingsActivity.class).setup();
        MainSettingsActivity a = c.get();
        // Advancing the looper by 600 ms lets delayed startup work finish before the title is
        // read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("Settings", a.getBinding().toolbarTitle.getText().toString());
        SwitchButton sw = a.findViewById(R.id.btn_switch);
        sw.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The value is read with a default of 0, so the assertion passes only if 1 was written.
        assertEquals(1, PreferenceHolder.INSTANCE.getPrefs().getInt("SAVE_ENABLE_SERVICE", 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MService.class.getName(), started.getComponent().getClassName());
        // The second tap turns the service off: the stored value returns to 0, and the next
        // started-service intent carries the deactivate action instead of a plain start.
        sw.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, PreferenceHolder.INSTANCE.getPrefs().getInt("SAVE_ENABLE_SERVICE", 1));
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_DEACTIVE_SERVICE", stop.getAction());
        a.findViewById(R.id.notification_settings).performClick();
        assertEquals(NotificationSettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.other_settings).performClick();
        assertEquals(OthersSettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.styles_settings).performClick();
        assertEquals(StylesSettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.pass_code_setting).performClick();
        assertEquals(FingerprintAndPassCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.donate_settings).performClick();
        // The donate row opens an alert dialog rather than an activity, so no started intent is
        // taken here and the next row's check stays paired with its own tap.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        a.findViewById(R.id.privacy_settings).performClick();
        // Privacy starts a view intent and report starts a chooser; only their actions are
        // checked, not their targets.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.report_settings).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.disable_system_settings).performClick();
        // The system lock row starts DevicePolicyManager's set-new-password action.
        assertEquals(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(a).getNextStartedActivity().getAction());
        // Running the rest of the lifecycle checks that teardown after all these taps does not
        // throw.
        c.pause().stop().destroy();
    }

    @Test
    public void asksOverlayPermission() {
        // With overlays refused, the switch tap starts the overlay permission screen rather than
        // the service.
        ShadowSettings.setCanDrawOverlays(false);
        MainSettingsActivity a = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ((SwitchButton) a.findViewById(R.id.btn_switch)).performClick();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void languagePick() {
        MainSettingsActivity a = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        a.findViewById(R.id.language_settings).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The item at index 1 is picked, and its display name is stored under
        // LOCAL_VALUE_LANGUAGE.
        shadowOf(d).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Français", PreferenceHolder.INSTANCE.getPrefs().getString("LOCAL_VALUE_LANGUAGE", ""));
    }

    @Test
    public void donateAnswersUnpaid() {
        // Preferences are cleared first so nothing left by earlier tests affects the result.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
        MainSettingsActivity a = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        a.findViewById(R.id.donate_settings).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // After the first item is chosen, the check calls LockScreenUtils.o on the same
        // preferences and expects false.
        org.junit.Assert.assertFalse(com.google.android.gms.compat.LockScreenUtils.o(PreferenceHolder.INSTANCE.getPrefs()));
    }
}
