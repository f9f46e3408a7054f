/*
 * Holds the id of the sound to play and starts it when SoundPool reports a finished load.
 */
package com.google.android.gms.compat;

import android.media.SoundPool;

/**
 * Plays the unlock sound once SoundPool has loaded it (MService.SoundLoader sets it).
 */
public final class UnlockSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int soundId;

    public UnlockSoundLoadListener(int soundId) {
        this.soundId = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 means the sample loaded.
        if (status == 0) {
            // Plays soundId whatever sampleId finished, at full volume on both sides, priority 0,
            // loop 0 meaning once, and rate 1 meaning normal speed.
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }
    }
}
