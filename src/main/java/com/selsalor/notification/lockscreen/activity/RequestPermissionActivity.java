/*
 * Activity with no layout that acts on one request named by the intent's action. The request is
 * either a dialog leading to the write-settings page, the notification listener settings page, or
 * a runtime request for storage, camera or contacts and phone. onCreate records which request it
 * started in pendingRequest, and onRequestPermissionsResult finishes the activity after any
 * answer. On each resume after the first, onResume asks once more for a storage, camera or phone
 * permission that is still not granted, then clears pendingRequest. handleDialogChoice is the
 * static entry for dialog choices, opening the write-settings or accessibility page.
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.android.gms.compat.DialogActivityFinisher;
import com.google.android.gms.compat.StringBuilders;
import com.google.android.gms.compat.WriteSettingsDialogOkListener;
import com.google.android.gms.compat.LockScreenUtils;
import com.selsalor.notification.lockscreen.R;

import java.util.Objects;

public class RequestPermissionActivity extends LocalizationActivity {


    public static final int defaultFlag = 0;
    /**
     * Filled in onCreate with the read permission that fits the platform level.
     */
    public final String[] storagePermissions = new String[1];
    public final String[] cameraPermissions = {"android.permission.CAMERA"};
    public final String[] phonePermissions = {"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};
    public Context appContext;

    /**
     * Request started by onCreate: -1 none, 0 write-settings dialog, 1 notification settings, 2
     * storage, 3 camera, 4 contacts and phone.
     */
    public int pendingRequest = -1;
    // onCreate's own request is still open at the first resume; only a later resume asks again.
    public boolean firstResume = true;


    public static void handleDialogChoice(RequestPermissionActivity activity, int which) {
        // With which 1 it opens the write-settings page, only while writing is not yet allowed,
        // then finishes. With 2 it opens accessibility settings and finishes. Any other value
        // leaves the activity open. A null activity throws here.
        Objects.requireNonNull(activity);
        if (which != 1) {
            if (which == 2) {
                activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                activity.finish();
                return;
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity.appContext)) {

            // The data Uri is "package:" plus this app's package name, so the page opens for this
            // app.
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",
                    Uri.parse(StringBuilders.startWith("package:").append(activity.appContext.getPackageName()).toString()));
            // Intent.FLAG_ACTIVITY_NEW_TASK is required because an application
            // context, not an activity, starts the page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.appContext.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = getApplicationContext();
        Intent intent = getIntent();
        // API 33 and above use the media permission for images, lower levels the broad storage
        // read.
        storagePermissions[0] = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";

        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("INTENT_EXTRA_SETTINGS_PERMISSION")) {
                String dialogTitle = getString(R.string.request_permission);
                String dialogMessage = getString(R.string.request_write_permission_detail);


                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(dialogTitle);
                    builder.setMessage(dialogMessage);

                    WriteSettingsDialogOkListener okClick = new WriteSettingsDialogOkListener(this);
                    builder.setPositiveButton(getString(android.R.string.ok), okClick);

                    // Cancelling the dialog goes to DialogActivityFinisher with 1.
                    DialogActivityFinisher cancelClick = new DialogActivityFinisher(this, 1);
                    builder.setOnCancelListener(cancelClick);
                    builder.show();
                } catch (Exception e) {
                    // If the dialog cannot be shown, the activity finishes rather than staying
                    // open with no content.
                    e.printStackTrace();
                    finish();
                }

                // Set even when the dialog failed; onResume does not act on 0.
                pendingRequest = 0;


            } else if (intent.getAction().equals("INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION")) {

                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Started through the application context, hence FLAG_ACTIVITY_NEW_TASK.
                        // This activity then finishes at once without waiting for a result.
                        this.appContext.startActivity(settingsIntent);
                        pendingRequest = 1;
                        finish();
                    } catch (Exception e) {
                        // If no app handles the settings action, the activity just closes.
                        finish();
                    }
                }
            } else if (intent.getAction().equals("INTENT_EXTRA_GRANT_WRITE_EXTERNAL_PERMISSION")) {
                // Below API 23 these request branches do nothing, since runtime permission
                // requests start at that level.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Request codes 2027 for storage, 2028 for camera and 2029 for phone are
                    // reused by onResume.
                    ActivityCompat.requestPermissions(this, storagePermissions, 2027);
                    pendingRequest = 2;
                }
            } else if (intent.getAction().equals("INTENT_EXTRA_GRANT_CAMERA_PERMISSION")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this, cameraPermissions, 2028);
                    pendingRequest = 3;
                }
            } else if (intent.getAction().equals("INTENT_EXTRA_CALL_PHONE_PERMISSION") && Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions(this, phonePermissions, 2029);
                pendingRequest = 4;
            }

        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2027 && Build.VERSION.SDK_INT >= 23) {
            LockScreenUtils.hasReadStoragePermission(appContext);
        }
        // Any answer, granted or not, closes the activity.
        finish();
    }

    @Override
    public final void onResume() {
        // Ask again for a permission that is still missing after returning to this screen
        if (Build.VERSION.SDK_INT >= 23 && !firstResume) {
            int request = pendingRequest;
            if (request != 2) {
                if (request != 3) {
                    if (request == 4) {
                        // Asks again when either of the two phone permissions is missing.
                        if (appContext.checkSelfPermission(phonePermissions[0]) != PackageManager.PERMISSION_GRANTED || appContext.checkSelfPermission(phonePermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, phonePermissions, 2029);
                        }
                        // Cleared after one check, so later resumes do not prompt again.
                        pendingRequest = -1;
                    }
                } else {
                    if (!LockScreenUtils.hasCameraPermission(appContext)) {
                        ActivityCompat.requestPermissions(this, cameraPermissions, 2028);
                    }
                    // Same single re-check for the camera.
                    pendingRequest = -1;
                }
            } else {
                // On API 33 and above storage is checked with LockScreenUtils.hasReadMediaImagesPermission, below that with LockScreenUtils.hasReadStoragePermission,
                // following the permission chosen in onCreate.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!LockScreenUtils.hasReadMediaImagesPermission(appContext)) {
                        ActivityCompat.requestPermissions(this, storagePermissions, 2027);
                    }
                } else if (!LockScreenUtils.hasReadStoragePermission(appContext)) {
                    ActivityCompat.requestPermissions(this, storagePermissions, 2027);
                }
                // Same single re-check for storage.
                pendingRequest = -1;
            }
        }
        // Cleared before super.onResume, so every resume after this one may re-ask.
        firstResume = false;
        super.onResume();
    }
}
