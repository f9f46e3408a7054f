/*
 * Tests for the panel's music view against one media session set up in setUp: its shadow
 * controller plays at 60 s of 215 s with a title, an artist and art, and is registered with the
 * MediaSessionManager shadow so that MService's panel finds it after the screen-off broadcast.
 * PlayerSessionController replaces the controller's key dispatch and appends key-up codes to a
 * static list, so the tests can check which buttons reached the session. Each test reads the
 * view's fields, then drives its buttons, the settings broadcasts and the shadow's callback
 * triggers. After each step it idles the main looper for 100 ms so posted and delayed work runs.
 * The preferences and the key list are cleared in setUp because both outlive a test.
 */
package com.selsalor.notification.lockscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel's music view against a media session that plays when the screen goes off: it shows
 * the session's title, artist, art and position with both bars, seeks it by a drag on the time
 * bar, follows its changes, sends the buttons' keys to it, and sb_music_control, BG_COLOR_MUSIC
 * and sb_music_blur show and style it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicPanelTest.PlayerSessionController.class)
public class MusicPanelTest {
    /** The controller's link to the player app's session, which records the media keys sent. */
    @Implements(MediaController.class)
    public static class PlayerSessionController extends ShadowMediaController {
        /**
         * Replaces the framework dispatch, so no real session is involved; only ACTION_UP is
         * recorded, so a press that sends both down and up counts once, and true reports the key
         * as handled.
         */
        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) keys.add(event.getKeyCode());
            return true;
        }
    }

    private Application app;
    /** The keys that the player app's session received, in order (key-up events only). */
    private static final List<Integer> keys = new ArrayList<>();
    private MediaController controller;
    /**
     * An 8 by 8 bitmap; the art check below uses assertSame, so the view must hand this same
     * instance to its image drawable.
     */
    private final Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
        // Overlay permission is granted so the service may show its panel window.
        ShadowSettings.setCanDrawOverlays(true);
        app = RuntimeEnvironment.getApplication();
        keys.clear();
        // The MediaSession only supplies a token; what the controller reports comes from its
        // shadow, set up next.
        controller = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        ShadowMediaController shadowController = shadowOf(controller);
        shadowController.setPackageName("com.example.player");
        // 60 000 ms of a 215 000 ms duration; the view shows these as 60 of 215 whole seconds on
        // the time bar.
        shadowController.setPlaybackState(state(PlaybackState.STATE_PLAYING, 60_000));
        shadowController.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 215_000)
                .putBitmap(MediaMetadata.METADATA_KEY_ART, art)
                .build());
        // Registering the controller with the manager's shadow is what makes it the active session
        // the service looks up.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
    }

    private static PlaybackState state(int state, long position) {
        // Playback speed 1, so the position would advance with time when it is read.
        return new PlaybackState.Builder().setState(state, position, 1f).build();
    }

    private static void idle() {
        // idleFor moves the main looper's clock ahead 100 ms and runs every task due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MediaPlayerView showPanel() {
        // The service is created first so that its screen-off handling exists when the broadcast
        // is sent.
        MService service = Robolectric.buildService(MService.class).create().get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        return service.notificationPanel.musicView;
    }

    @Test
    public void showsThePlayingSessionAndSendsItTheButtons() throws InterruptedException {
        MediaPlayerView view = showPanel();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Song", view.titleView.getText().toString());
        assertEquals("Band", view.artistView.getText().toString());
        // The bars count whole seconds (215 000 ms gives a max of 215, 60 000 ms a progress of
        // 60), while the time view keeps milliseconds.
        assertEquals(215, view.seekBarTime.getMax());
        assertEquals(60, view.seekBarTime.getProgress());
        assertEquals(215_000, view.currentTimeView.totalMillis);
        // On the panel (built from the service's context) both bars have a track and a thumb
        // where the time bar's progress puts it.
        for (SeekBar bar : List.of(view.seekBarTime, view.seekBarVolume)) {
            assertTrue(bar.getHeight() > 0);
            assertNotNull(bar.getThumb());
        }
        // The thumb's centre should sit at the same fraction of the track, excluding padding; for
        // a 430 px track that is 430 * 60 / 215 = 120 px, within one thumb width.
        int trackWidth = view.seekBarTime.getWidth() - view.seekBarTime.getPaddingLeft() - view.seekBarTime.getPaddingRight();
        Rect thumb = view.seekBarTime.getThumb().getBounds();
        assertEquals(trackWidth * 60 / 215, thumb.centerX(), thumb.width());
        // A drag on the time bar to its end seeks the session there.
        drag(view.seekBarTime, view.seekBarTime.getWidth());
        assertEquals(215_000, shadowOf(controller.getTransportControls()).getSeekToPositionMs());
        // The art is read off the main thread.
        long end = System.currentTimeMillis() + 5000;
        while (!(view.albumArtView.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertSame(art, ((BitmapDrawable) view.albumArtView.getDrawable()).getBitmap());

        // Play/pause sends KEYCODE_HEADSETHOOK rather than a play or pause code; the expected list
        // follows the click order.
        view.findViewById(R.id.music_play_pause).performClick();
        view.findViewById(R.id.music_next).performClick();
        view.findViewById(R.id.music_previous).performClick();
        idle();
        assertEquals(List.of(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);

        // The session's own changes reach the view.
        shadowOf(controller).executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED, 90_000));
        // The new metadata holds only a title, so the artist falls back to the app's
        // default_artist string.
        shadowOf(controller).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Next song").build());
        idle();
        assertEquals("Next song", view.titleView.getText().toString());
        assertEquals(getString(R.string.default_artist), view.artistView.getText().toString());
        assertEquals(90_000, view.currentTimeView.elapsedMillis);
        // In the paused state the button shows the play icon.
        assertEquals(R.drawable.ic_play, shadowOf(view.playPauseButton.getDrawable()).getCreatedFromResId());
        // A pause that lasts a minute hides the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.GONE, view.getVisibility());
    }

    /** A finger drags the bar from its start to x and lifts there. */
    private static void drag(View bar, float x) {
        // Touches run along the bar's vertical middle: down at x 0, then a move and an up at x, 50
        // ms apart, sent straight to the bar.
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private String getString(int id) {
        return app.getString(id);
    }

    @Test
    public void settingsHideAndStyleTheView() {
        MediaPlayerView view = showPanel();
        // With blur off, the view's own background is a GradientDrawable in BG_COLOR_MUSIC.
        PreferenceHolder.INSTANCE.getPrefs().edit()
                .putBoolean("sb_music_blur", false)
                .putInt("BG_COLOR_MUSIC", 0xFF112233)
                .commit();
        // The update-blur broadcast makes the view reread these settings; without it the committed
        // values are not applied.
        LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BLUR_EFFECT", app);
        idle();
        assertEquals(0xFF112233, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());

        // With blur on, the colour is kept in overlayColor instead, and this time the colour
        // broadcast is what applies it.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("sb_music_blur", true).putInt("BG_COLOR_MUSIC", 0x80445566).commit();
        LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BG_MUSIC_COLOR", app);
        idle();
        assertEquals(0x80445566, view.overlayColor);

        // Switching sb_music_control off and sending update_music_view_enable hides the whole
        // view.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("sb_music_control", false).commit();
        LockScreenUtils.sendActionBroadcast("update_music_view_enable", app);
        idle();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void onceTheSessionEndsTheButtonsReachThePlayersReceiver() {
        // A receiver in the player's own package that handles ACTION_MEDIA_BUTTON, so the view
        // still has a target after the session is gone.
        ComponentName receiver = new ComponentName("com.example.player", "com.example.player.MediaButtonReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        MediaPlayerView view = showPanel();
        // A stopped state followed by the destroyed callback ends the session as the view sees it.
        shadowOf(controller).setPlaybackState(state(PlaybackState.STATE_STOPPED, 0));
        shadowOf(controller).executeOnSessionDestroyed();
        idle();

        view.findViewById(R.id.music_next).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last intent sent is checked: it must target the player's receiver directly and
        // carry the next key.
        Intent up = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_BUTTON, up.getAction());
        assertEquals(receiver, up.getComponent());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, ((KeyEvent) up.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode());
    }
}
