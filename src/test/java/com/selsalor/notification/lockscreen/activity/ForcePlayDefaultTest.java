/*
 * Creates MService and sends a screen-off broadcast so that the panel's music view can be read. It
 * then commits the three force-play preferences and announces them with ACTION_UPDATE_FORCE_PLAY.
 * The music view should copy the package and receiver class. Its play button should then send a
 * headset-hook key-up as ACTION_MEDIA_BUTTON aimed directly at that receiver component.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.LockScreenUtils;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/**
 * The music screen's default player reaches the lock screen: on ACTION_UPDATE_FORCE_PLAY the
 * panel's play button sends its key to the chosen player while no session is active.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcePlayDefaultTest {

    @Before
    public void setUp() {
        ScreenTests.clearPrefs();
        // The overlay permission is reported as granted before the service is created.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void panelTakesTheDefaultPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        MService service = Robolectric.buildService(MService.class).create().get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Before any force-play setting is made, the music view has no player package.
        assertNull(service.notificationPanel.musicView.packageName);

        PreferenceHolder.INSTANCE.getPrefs().edit()
                .putBoolean("FORCE_PLAY_DEFAULT_NW", true)
                .putString("FORCE_PLAY_DEFAULT_PACKAGE", "com.example.player")
                .putString("FORCE_PLAY_DEFAULT_CLASS", "com.example.player.MediaButtonReceiver")
                .commit();
        // The settings are committed before they are announced. The looper is then idled so the
        // receivers run before the music view is read.
        LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_FORCE_PLAY", app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.example.player", service.notificationPanel.musicView.packageName);
        assertEquals("com.example.player.MediaButtonReceiver", service.notificationPanel.musicView.receiverClassName);
        // With no session, the play button's key goes to that player's media-button receiver.
        service.notificationPanel.musicView.findViewById(R.id.music_play_pause).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast in the history is checked, so the key-up must be the final
        // broadcast the click sends.
        Intent up = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_BUTTON, up.getAction());
        assertEquals("com.example.player.MediaButtonReceiver", up.getComponent().getClassName());
        KeyEvent key = up.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, key.getAction());
    }
}
