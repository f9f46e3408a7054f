package com.google.android.gms.compat;

import android.media.AudioManager;

import com.selsalor.notification.lockscreen.view.MediaPlayerView;

/**
 * Sets the music volume from the music view's volume bar (posted by its seek-bar listener).
 */
public final class r30 implements Runnable {
    public final MediaPlayerView a;
    public final int b;

    public r30(MediaPlayerView view, int volume) {
        this.a = view;
        this.b = volume;
    }

    @Override
    public final void run() {
        a.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, b, 0);
    }
}
