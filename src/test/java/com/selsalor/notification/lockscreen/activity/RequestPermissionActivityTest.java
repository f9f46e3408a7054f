/*
 * Starts RequestPermissionActivity with one action per test and checks what that action leads to.
 * The outcome is a runtime request with a fixed request code and permission list, a settings page
 * started, or a dialog whose OK opens the write-settings page. The activity must finish once it
 * has its answer or has handed off to a system page. The last test installs a
 * PermissionCompatDelegate to count requests. It shows that the activity asks once on creation and
 * asks again on resume only while a permission is still missing.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * RequestPermissionActivity asks for the permission its intent action names, and finishes once
 * the answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    /**
     * The action string is the only input; setup() runs create, start and resume, so anything
     * requested in those is already recorded when this returns.
     */
    private static ActivityController<RequestPermissionActivity> start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class);
        intent.setAction(action);
        return Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup();
    }

    @Test
    public void asksForTheCameraAndFinishesOnTheAnswer() {
        RequestPermissionActivity activity = start("INTENT_EXTRA_GRANT_CAMERA_PERMISSION").get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The camera uses request code 2028, and the result delivered below must carry the same
        // code.
        assertEquals(2028, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, request.requestedPermissions);

        // Robolectric does not answer the request itself; without this call the activity stays
        // open.
        activity.onRequestPermissionsResult(2028, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForThePhone() {
        RequestPermissionActivity activity = start("INTENT_EXTRA_CALL_PHONE_PERMISSION").get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2029, request.requestCode);
        // The phone action asks for two permissions in one request, and assertArrayEquals also
        // fixes their order.
        assertArrayEquals(new String[]{"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"},
                request.requestedPermissions);
    }

    @Test
    public void opensNotificationAccessSettings() {
        RequestPermissionActivity activity = start("INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION").get();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // No runtime dialog here: the activity opens the listener settings and finishes at once,
        // without waiting for a result.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", opened.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writeSettingsDialogOkOpensTheSettingsPage() {
        // Writing system settings not allowed yet: app op 23 (WRITE_SETTINGS) refused.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED leaves the write-settings op refused for this uid and package; the dialog
        // expected below relies on that refused state.
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(23, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        RequestPermissionActivity activity = start("INTENT_EXTRA_SETTINGS_PERMISSION").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ok.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", opened.getAction());
        // The page is opened for this package through a package: Uri, i.e. "package:" followed by
        // the app's package name.
        assertEquals("package:" + activity.getPackageName(), opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksOnceWhileTheRequestIsOpenAndOnReturnForTheStillMissingPhone() {
        List<Integer> asked = new ArrayList<>();
        // The delegate intercepts ActivityCompat.requestPermissions; returning true tells
        // ActivityCompat the request was handled, so no real request is made and only the codes
        // are collected.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                asked.add(requestCode);
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        try {
            start("INTENT_EXTRA_GRANT_CAMERA_PERMISSION");
            // The camera is not granted yet, so setup makes exactly one request, with code 2028.
            assertEquals(List.of(2028), asked);
            asked.clear();
            // With the camera granted, the only permissions still missing on return are the phone
            // ones, so every request counted after this must be 2029.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
            start("INTENT_EXTRA_CALL_PHONE_PERMISSION").pause().resume();
            // One 2029 comes from setup and one from the resume after pause, since READ_CONTACTS
            // and CALL_PHONE were never granted.
            assertEquals(List.of(2029, 2029), asked);
        } finally {
            // The delegate is static, so it is reset in finally; left in place it would swallow
            // requests in later tests run in the same process.
            ActivityCompat.setPermissionCompatDelegate(null);
        }
    }
}
