/*
 * Single click listener that uses mode to pick one of five behaviours and casts the target to the
 * type that behaviour needs. Mode 0 toggles whether a password field is masked. Mode 1 closes
 * RequestActivity and opens the settings screen. Modes 2 and 3 act as a back press. Any other mode
 * opens an image picker from WallpaperActivity once read permission is held. A target of the wrong
 * type for its mode throws ClassCastException.
 */
package com.google.android.gms.compat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.tedpermission.rx2.TedPermission;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.RequestActivity;
import com.selsalor.notification.lockscreen.activity.SelectMusicPlayerActivity;
import com.selsalor.notification.lockscreen.activity.TimeViewActivity;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;

public final class ViewClickHandler implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public ViewClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PasswordToggle toggle = (PasswordToggle) this.target;
                TextView textView = toggle.editText;
                // With no field attached, the click does nothing.
                if (textView != null) {
                    // Keeps the cursor position so it can be put back after the transformation
                    // method is swapped.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = toggle.editText;
                    // A masked field is switched to plain text; anything else, including plain
                    // text, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.editText.setTransformationMethod(null);
                    } else {
                        toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative selection end means there was no cursor, so nothing is restored.
                    if (selectionEnd >= 0) {
                        toggle.editText.setSelection(selectionEnd);
                    }
                    // Updates the toggle icon to match the new masking state.
                    toggle.refreshIconState();
                }
                return;
            }
            case 1: {
                RequestActivity activity = (RequestActivity) this.target;
                // The request screen is finished before the settings screen starts; the intent
                // uses the activity's activity field as its context.
                activity.finish();
                try {
                    Intent intent = new Intent(activity.activity, MainSettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("INTENT_ACTION_MAIN");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.activity, activity.getString(R.string.application_not_found), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2:
                ((SelectMusicPlayerActivity) this.target).onBackPressed();
                return;
            case 3:
                ((TimeViewActivity) this.target).onBackPressed();
                return;
            default: {
                WallpaperActivity activity = (WallpaperActivity) this.target;
                boolean granted = true;
                // On API 33 and later the picker needs READ_MEDIA_IMAGES; older versions need
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!LockScreenUtils.hasReadMediaImagesPermission(activity)) {
                        TedPermission.Builder builder = TedPermission.create();
                        builder.setPermissions("android.permission.READ_MEDIA_IMAGES");
                        builder.setRationaleMessage(R.string.request_permission);
                        // The request runs asynchronously and its result is not awaited, so this
                        // click never opens the picker; a later click does, once permission is
                        // held.
                        builder.request().subscribe();
                        granted = false;
                    }
                } else if (!LockScreenUtils.hasReadStoragePermission(activity)) {
                    TedPermission.Builder builder = TedPermission.create();
                    builder.setPermissions("android.permission.READ_EXTERNAL_STORAGE");
                    builder.setRationaleMessage(R.string.request_permission);
                    builder.request().subscribe();
                    granted = false;
                }
                if (granted) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Opens a chooser for any image type; the activity's result handler receives
                    // the choice under request code 8801.
                    activity.startActivityForResult(
                            Intent.createChooser(intent, activity.getString(R.string.background_picture)), 8801);
                    activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                }
                return;
            }
        }
    }
}
