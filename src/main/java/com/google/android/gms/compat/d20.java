package com.google.android.gms.compat;

import android.media.SoundPool;

/**
 * Plays the unlock sound once SoundPool has loaded it (MService.SoundLoader sets it).
 */
public final class d20 implements SoundPool.OnLoadCompleteListener {
    public final int a;

    public d20(int soundId) {
        this.a = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 means the sample loaded.
        if (status == 0) {
            soundPool.play(a, 1f, 1f, 0, 0, 1f);
        }
    }
}
