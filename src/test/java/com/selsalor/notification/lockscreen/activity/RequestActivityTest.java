/*
 * Walks the permission screen end to end the way a first launch reaches it: the splash screen
 * runs, and its next intent starts RequestActivity. Each switch is then driven through the
 * TedPermission activity it launches. The ask helper pauses the screen, runs TedPermissionActivity
 * from the intent the switch started, confirms its rationale and answers the single system
 * request. It then resumes the screen and idles the looper. Notification access has no runtime
 * dialog, so it is granted by writing the listener component into the secure setting between a
 * pause and a resume. The Done button is checked after each step, and its intent must start
 * MainSettingsActivity.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.host.ManifestProviders;
import com.selsalor.notification.lockscreen.service.NotificationService;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The permission screen as a new user meets it after the splash: each switch asks through
 * TedPermission (its rationale, then the system's question), a refusal shows a toast, and Done,
 * enabled only once all four are granted, opens the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<RequestActivity> screen;

    @Before
    public void startTheProgram() throws Exception {
        ManifestProviders.create();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // 300 ms of main-looper time is the splash delay SplashScreenTest pins, so after this the
        // splash has started its next screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // RequestActivity is built with the exact intent the splash started, not a fresh one.
        screen = Robolectric.buildActivity(RequestActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void eachSwitchAsksForItsPermissionAndDoneOpensTheSettings() {
        RequestActivity activity = screen.get();
        SwitchButton camera = activity.findViewById(R.id.sb_request_camera_permission);
        SwitchButton phone = activity.findViewById(R.id.sb_request_call_state);

        assertEquals(activity.getString(R.string.request_camera_permission),
                ask(camera, Manifest.permission.CAMERA, true));
        // A granted answer shows no toast, so none may exist yet.
        assertNull("no refusal toast", ShadowToast.getLatestToast());

        // The phone question is refused here; the toast text is the denied string, a newline, then
        // the refused permission in brackets, e.g. "...\n[android.permission.READ_PHONE_STATE]".
        assertEquals(activity.getString(R.string.request_call_permission_content),
                ask(phone, Manifest.permission.READ_PHONE_STATE, false));
        assertEquals(activity.getString(R.string.permission_denied) + "\n[" + Manifest.permission.READ_PHONE_STATE + "]",
                ShadowToast.getTextOfLatestToast());

        assertEquals(activity.getString(R.string.read_media_permission),
                ask(activity.findViewById(R.id.sb_request_read_image_permission), Manifest.permission.READ_MEDIA_IMAGES, true));

        // The notification switch bypasses TedPermission and starts an intent with action
        // INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION, which RequestPermissionActivityTest shows
        // opening the listener settings.
        activity.notificationSwitch.performClick();
        assertEquals("INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
        // Pausing before the setting changes and resuming after it matches leaving for the system
        // page and coming back, which is when the screen is expected to re-read notification
        // access.
        screen.pause();
        // the user allows notification access on the system's page
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        screen.resume();
        assertTrue(activity.notificationSwitch.isOpened());
        // Three of four are granted now: camera and images allowed, notification access just set,
        // phone state refused.
        assertFalse("Done waits for the phone state", activity.doneButton.isEnabled());

        phone.performClick(); // the refused switch stayed on: off, then on again
        // The second tap turns the switch on again and asks once more, this time allowing it,
        // which completes all four.
        ask(phone, Manifest.permission.READ_PHONE_STATE, true);
        assertTrue(activity.doneButton.isEnabled());

        activity.doneButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), next.getComponent().getClassName());
        // Setting up MainSettingsActivity from that intent checks the next screen actually starts,
        // not only that it was named.
        Robolectric.buildActivity(MainSettingsActivity.class, next).setup();
    }

    /**
     * Taps the switch, confirms TedPermission's rationale, answers the system's question for the
     * one permission asked, and comes back to the screen; returns the rationale shown.
     */
    private String ask(SwitchButton toggle, String permission, boolean allow) {
        // The switch starts TedPermissionActivity rather than asking directly, so its intent is
        // taken from the application's started-activity queue below.
        toggle.performClick();
        // The screen is paused while TedPermission is on top and resumed afterwards; the resume is
        // where it picks up the answer.
        screen.pause();
        ActivityController<TedPermissionActivity> asking =
                Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) rationale.findViewById(android.R.id.message)).getText().toString();
        // In this rationale dialog the negative button is the one that moves on; the request
        // checked below exists only after it.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(asking.get()).getLastRequestedPermission();
        // Exactly one permission per switch; a switch asking for two fails here.
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        if (allow) {
            // Granting in the shadow application before delivering the result keeps later
            // permission checks in line with the answer reported.
            shadowOf(app).grantPermissions(permission);
        }
        // Robolectric never answers a request by itself, so the result is delivered by hand with
        // the recorded request code; without it TedPermissionActivity would not finish.
        asking.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        assertTrue(asking.get().isFinishing());
        screen.resume();
        // 400 ms of main-looper time lets delayed tasks posted on resume run before the caller
        // checks switches, toasts or Done.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return message;
    }
}
