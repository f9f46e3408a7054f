package com.google.android.gms.compat;

import android.media.AudioManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.service.RestartService;
import com.selsalor.notification.lockscreen.view.MediaPlayerView;

/**
 * Delayed tasks posted by several components; mode picks the branch and target must have the type
 * that branch casts to. (Case 3, SplashScreen's, joins when SplashScreen compiles.)
 */
public final class js0 implements Runnable {
    public final int mode;

    public final Object target;

    public js0(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 5: {
                // RestartService stopped MService 100 ms ago: start it again and end the helper.
                RestartService service = (RestartService) this.target;
                ContextCompat.startForegroundService(service, service.restartIntent);
                service.stopSelf();
                return;
            }
            case 6: {
                // The music view was attached (the panel is shown): follow the session playing now,
                // show the view only while one plays (and the setting allows it), and set the
                // volume bar to the music stream.
                MediaPlayerView view = (MediaPlayerView) this.target;
                if (view.sessionManager != null && view.sessionsListener != null) {
                    view.sessionManager.removeOnActiveSessionsChangedListener(view.sessionsListener);
                }
                view.connectSessionManager();
                view.setVisibility(view.canShowMusicView && view.isPlaying() ? View.VISIBLE : View.GONE);
                view.seekBarVolume.setMax(view.maxVolume);
                view.seekBarVolume.setProgress(view.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                return;
            }
            default:
        }
    }
}
