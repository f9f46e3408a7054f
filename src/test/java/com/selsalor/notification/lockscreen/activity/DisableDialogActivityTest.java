/*
 * Builds DisableDialogActivity through its full lifecycle and takes the dialog it showed. It then
 * taps the dialog's confirm button and checks two things: that the system security settings screen
 * was started and that the activity is finishing.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.selsalor.notification.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * DisableDialogActivity's dialog leads to the system's lock settings and then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DisableDialogActivityTest {
    @Test
    public void confirmOpensTheSecuritySettings() {
        DisableDialogActivity activity = Robolectric.buildActivity(DisableDialogActivity.class).setup().get();
        // getLatestDialog returns the last dialog shown anywhere in the test. Here that is the one
        // the activity opened during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_btn).performClick();
        // All queued main-looper tasks are run first, so any work the click posted finishes before
        // the started intent and the finishing state are read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, opened.getAction());
        assertTrue(activity.isFinishing());
    }
}
