/*
 * A Runnable that carries one volume value and, when run, sets the music stream of the view's
 * AudioManager to that value.
 */
package com.google.android.gms.compat;

import android.media.AudioManager;

import com.selsalor.notification.lockscreen.view.MediaPlayerView;

/**
 * Sets the music volume from the music view's volume bar (posted by its seek-bar listener).
 */
public final class MusicVolumeSetter implements Runnable {
    public final MediaPlayerView view;
    public final int volume;

    public MusicVolumeSetter(MediaPlayerView view, int volume) {
        this.view = view;
        this.volume = volume;
    }

    @Override
    public final void run() {
        // Flags 0 keeps the system volume panel and sound from appearing, since the view's own bar
        // already shows the level.
        view.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
