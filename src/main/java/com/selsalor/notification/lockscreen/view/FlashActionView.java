/*
 * Sets up a button from the "LEFT_BUTTON" preference: an empty or unreadable value gives a
 * flashlight toggle, and a "package&&&...&&&activity" value gives that app's icon and launch
 * intent, parsed the same way as in CameraActionView. launchIntent being null is what marks
 * flashlight mode, and onClick branches on it. In flashlight mode a tap checks the camera
 * permission, asking for it through RequestPermissionActivity when missing, then flips flashOn,
 * runs a turn-on or turn-off task on a background executor and swaps the icon between two
 * fade-ins. In app mode a tap hands the intent straight to the listener, cast to MService, with no
 * animation.
 */
package com.selsalor.notification.lockscreen.view;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.compat.TorchController;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.NotificationActionListener;
import com.google.android.gms.compat.LegacyFlashController;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.ImageViewClickAnimation;

public class FlashActionView extends ImageViewClickAnimation implements View.OnClickListener {

    public Context context;
    public NotificationActionListener actionListener;

    public Intent launchIntent;

    /**
     * Created only in flashlight mode below API 23 (M); stays null otherwise.
     */
    public LegacyFlashController legacyTorch;

    /**
     * Created only in flashlight mode on API 23 (M) and above.
     */
    public TorchController torch;

    /**
     * The view's own record of the torch state: seeded from the controller in loadButton and
     * flipped on each tap before the task is queued, so the icon follows this value, not the
     * task's outcome.
     */
    public boolean flashOn = false;

    //preferences
    public SharedPreferences preferences;

    /**
     * Both load the same fade-in; flashAnimation swaps the icon when it ends, and resetAnimation
     * then fades the new icon in.
     */
    public Animation resetAnimation, flashAnimation;

    public FlashActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        preferences = PreferenceHolder.INSTANCE.getPrefs();

        resetAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        flashAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);


        setOnClickListener(this);

        loadButton();
    }


    public final void loadButton() {

        try {
            //app chosen for the left button, saved as package&&&...&&&activity
            String leftButtonValue=PreferenceValues.getString(preferences, "LEFT_BUTTON", "");
            
            if (TextUtils.isEmpty(leftButtonValue)) {
            
                // A null intent selects flashlight mode in onClick.
                launchIntent=null;
                
                // flashlight controller for this API level
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    torch = new TorchController(context);
                    flashOn = torch.torchOn;
                        
                } else {
                    legacyTorch = new LegacyFlashController();
                    flashOn = legacyTorch.flashOn;
                }
                // The first icon shows the controller's state at load time.
                setImageResource(flashOn ? R.drawable.action_flash_on : R.drawable.action_flash);

            } else {
                // Limit -1 keeps trailing empties, so "a.b&&&x&&&" yields part 2 as "" and the
                // package launch intent is used below.
                String[] buttonParts = leftButtonValue.split("&&&", -1);
                Glide.with(getContext())
                        .load("BMPACKAGENAME$"+buttonParts[0])
                        .into(this);
                if (buttonParts[2] == null || buttonParts[2].trim().equals("")) {
                    launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(buttonParts[0]);
                }
                else {
                    launchIntent = new Intent("android.intent.action.MAIN");
                    launchIntent.setComponent(new ComponentName(buttonParts[0], buttonParts[2]));
                } 
                // If the launch intent is null here, this throws and the catch switches the button
                // to flashlight mode.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            
        } catch (Exception e) {
            // Any failure in the app branch, such as too few parts or an unknown package, falls
            // back to flashlight mode.
            launchIntent=null;
            // flashlight controller for this API level
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    torch = new TorchController(context);
                    flashOn = torch.torchOn;
                        
                } else {
                    legacyTorch = new LegacyFlashController();
                    flashOn = legacyTorch.flashOn;
                }
            
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {

            if (launchIntent == null) {

                // Non-null means the flashlight may be used; runtime permission checks exist only
                // from API 23 (M), so older devices keep this value.
                Integer cameraPermission = 1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //check permission
                    if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        cameraPermission = null;
                    }
                }

                // Null leads to the permission request below; with permission but no camera
                // feature, the tap does nothing at all.
                if (cameraPermission != null) {
                    //the context passed in
                    if ((context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))) {
                        // toggle flash control
                        flashOn = !flashOn;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (torch != null) {
                                if (flashOn) {
                                    // THREAD_POOL_EXECUTOR runs the task in parallel instead of
                                    // queuing it behind other AsyncTasks on the default serial
                                    // executor.
                                    new TorchController.TurnOnTask(torch).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    new TorchController.TurnOffTask(torch).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                        } else {
                            if (legacyTorch != null) {
                                // For the legacy controller, its flashOn field is kept in step with
                                // flashOn here. TorchController's torchOn field is not written in
                                // this class.
                                if (flashOn) {
                                    legacyTorch.flashOn = true;
                                    new LegacyFlashController.TurnOnTask(legacyTorch).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    legacyTorch.flashOn = false;
                                    new LegacyFlashController.TurnOffTask(legacyTorch).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }

                        }

                        // The icon changes only when the first fade-in ends, and then reflects
                        // flashOn as flipped above.
                        flashAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                setImageResource(flashOn ? R.drawable.action_flash_on : R.drawable.action_flash);
                                startAnimation(resetAnimation);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        // Replaces any listener left on resetAnimation, so the second fade ends
                        // with no further action.
                        resetAnimation.setAnimationListener(new NoOpAnimationListener());
                        startAnimation(flashAnimation);
                    }

                } else {
                    // NEW_TASK is needed because this context need not be an activity; SINGLE_TOP
                    // avoids a second copy if the activity is already on top.
                    Intent intent = new Intent(context, RequestPermissionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("INTENT_EXTRA_GRANT_CAMERA_PERMISSION");
                    context.startActivity(intent);
                }

            } else {

                // A listener that is not an MService throws ClassCastException here, which is
                // printed and ignored.
                try {
                    if (actionListener != null) {
                        ((MService) actionListener).handlePendingIntent(launchIntent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setNotificationActionEvent(NotificationActionListener listener) {
        this.actionListener = listener;
    }
}
