package com.google.android.gms.compat;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.RequestActivity;
import com.selsalor.notification.lockscreen.activity.SplashScreen;
import com.selsalor.notification.lockscreen.service.RestartService;
import com.selsalor.notification.lockscreen.view.MediaPlayerView;

/**
 * Delayed tasks posted by several components; mode picks the branch and target must have the type
 * that branch casts to.
 */
public final class DelayedComponentTask implements Runnable {
    public final int mode;

    public final Object target;

    public DelayedComponentTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Modes 3, 5 and 6 have branches. Any other value falls to the empty default and does
        // nothing.
        switch (this.mode) {
            case 3: {
                // Splash: the settings screen once every permission the app needs is granted,
                // else the permission screen (the same checks RequestActivity.onResume makes).
                SplashScreen activity = (SplashScreen) this.target;
                // From API 33 the media-images permission is checked; below it, the read-storage
                // one.
                boolean canReadMedia = android.os.Build.VERSION.SDK_INT >= 33 ? LockScreenUtils.hasReadMediaImagesPermission(activity) : LockScreenUtils.hasReadStoragePermission(activity);
                // All four checks must pass. && stops at the first that fails, so for example a
                // disabled notification listener sends the user to RequestActivity without
                // checking the camera.
                boolean granted = LockScreenUtils.isNotificationListenerEnabled(activity) && LockScreenUtils.hasCameraPermission(activity) && LockScreenUtils.hasPhoneStatePermission(activity) && canReadMedia;
                Intent intent = new Intent(activity, granted ? MainSettingsActivity.class : RequestActivity.class);
                if (granted) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("INTENT_ACTION_MAIN");
                }
                activity.startActivity(intent);
                // The transition is set after startActivity so it applies to this switch. finish
                // removes the splash, so Back cannot return to it.
                activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                activity.finish();
                return;
            }
            case 5: {
                // RestartService stopped MService 100 ms ago: start it again and end the helper.
                RestartService service = (RestartService) this.target;
                // On API 26 and above ContextCompat calls startForegroundService, and below that
                // startService. The started service is then expected to go foreground itself.
                ContextCompat.startForegroundService(service, service.restartIntent);
                // The helper ends itself once the start request is handed off.
                service.stopSelf();
                return;
            }
            case 6: {
                // The music view was attached (the panel is shown): follow the session playing now,
                // show the view only while one plays (and the setting allows it), and set the
                // volume bar to the music stream.
                MediaPlayerView view = (MediaPlayerView) this.target;
                // Both must exist before the listener can be removed, since on the first attach
                // there may be neither. Dropping the old registration first keeps a re-attach from
                // leaving a stale listener behind.
                if (view.sessionManager != null && view.sessionsListener != null) {
                    view.sessionManager.removeOnActiveSessionsChangedListener(view.sessionsListener);
                }
                view.connectSessionManager();
                // The view shows only when both hold. For example, with the setting on but nothing
                // playing, it is GONE.
                view.setVisibility(view.canShowMusicView && view.isPlaying() ? View.VISIBLE : View.GONE);
                // The maximum is set first because a SeekBar clamps progress to its max. A volume
                // above an older, smaller max would otherwise be cut.
                view.seekBarVolume.setMax(view.maxVolume);
                view.seekBarVolume.setProgress(view.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                return;
            }
            default:
        }
    }
}
