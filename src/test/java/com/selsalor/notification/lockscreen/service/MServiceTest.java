/*
 * Exercises MService and its LockScreenView panel through broadcasts and touch events under
 * Robolectric. Each test builds the service, sends SCREEN_OFF or settings broadcasts on the
 * application, and idles the main looper for a second so receivers and posted work run. It then
 * inspects the shadow window manager's views, the panel's fields, or the shadows of the vibrator,
 * sound pool, telephony manager and service starts. The service's and panel's package-visible
 * fields are read directly as their state.
 */
package com.selsalor.notification.lockscreen.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.compat.LockScreenView;
import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.view.NotificationBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * The lock-screen overlay through its real entry points: MService shows the panel on SCREEN_OFF,
 * a swipe up on the swipe bar removes it (with the unlock sound and vibration), a ringing call
 * hides it until the call ends, the boot broadcast starts the service, which shows it, and
 * RestartService starts it again; the settings broadcasts reach the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MServiceTest {
    /**
     * The Robolectric application for the current test; it sends every broadcast and is the way
     * into the package, window and service shadows.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so every test starts with overlays allowed.
        ShadowSettings.setCanDrawOverlays(true);
        // clear drops whatever earlier tests applied; sound and vibration are then switched on so
        // the unlock test can observe both. commit writes synchronously, so the service reads
        // these values on create.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear()
                .putBoolean("sb_sound", true)
                .putBoolean("sb_vibration", true)
                .commit();
    }

    /**
     * The panel counts as shown exactly when it is in this list of views added to the window
     * manager.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private MService startService() {
        // Only onCreate runs, with no start command; the receivers the later broadcasts reach must
        // already be registered by then.
        return Robolectric.buildService(MService.class).create().get();
    }

    private void idle() {
        // Moves the main looper's clock on by one second, delivering queued broadcasts and running
        // every post due within it, such as RestartService's 100 ms delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
    }

    @Test
    public void screenOffAddsThePanel() {
        MService service = startService();
        assertTrue(windows().isEmpty());
        screenOff();
        assertEquals(1, windows().size());
        // The added window is the very panel object the service keeps in notificationPanel.
        assertSame(service.notificationPanel, windows().get(0));
        // A second SCREEN_OFF does not add it twice.
        screenOff();
        assertEquals(1, windows().size());
    }

    @Test
    public void swipeUpRemovesThePanelWithSoundAndVibration() {
        MService service = startService();
        screenOff();
        View swipeBar = service.notificationPanel.findViewById(R.id.swipe_button);
        long now = SystemClock.uptimeMillis();
        // One swipe in 100 ms: DOWN at y=1000, MOVE to 600, UP at 200, so 800 pixels upward on the
        // bar.
        swipeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        swipeBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipeBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        idle();
        assertTrue(windows().isEmpty());
        // Android vibration patterns alternate off and on times: 0 ms wait, 20 on, 30 off, 20 on.
        assertArrayEquals(new long[]{0, 20, 30, 20}, shadowOf(service.vibrator).getPattern());
        assertNotNull(service.soundPool);
        // notifyResourceLoaded fires the pool's load-complete listener, and the play is checked
        // only after it, so the sound is played once its load is reported.
        shadowOf(service.soundPool).notifyResourceLoaded(R.raw.unlock_sound, true);
        assertTrue(shadowOf(service.soundPool).wasResourcePlayed(R.raw.unlock_sound));
    }

    @Test
    public void ringingCallHidesThePanelAndItsEndShowsItAgain() {
        startService();
        screenOff();
        assertEquals(1, windows().size());
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        // A RINGING phone state removes a panel that is already shown.
        app.sendBroadcast(ringing);
        idle();
        assertTrue(windows().isEmpty());
        // While the call rings, turning the screen off does not show the panel.
        screenOff();
        assertTrue(windows().isEmpty());
        Intent idleState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        idleState.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        // IDLE brings the panel back without another SCREEN_OFF.
        app.sendBroadcast(idleState);
        idle();
        assertEquals(1, windows().size());
    }

    @Test
    public void bootStartsTheServiceWhichShowsThePanel() {
        // Marks the service as enabled before the boot broadcast is sent.
        PreferenceHolder.INSTANCE.getPrefs().edit().putInt("SAVE_ENABLE_SERVICE", 1).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // getNextStartedService takes the oldest recorded start off the queue, so a second call
        // would return the next one or null.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(MService.class.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_START_UP_ON_BOOT", started.getAction());
        // The boot receiver only asks for the service; nothing is shown until the service is built
        // and its start command runs.
        assertFalse(windows().size() > 0);
        // Passes the boot intent with no flags and start id 1, so the service sees
        // ACTION_START_UP_ON_BOOT in onStartCommand.
        Robolectric.buildService(MService.class, started).create().startCommand(0, 1);
        idle();
        assertEquals(1, windows().size());
    }

    @Test
    public void restartServiceStopsAndStartsMServiceAgain() {
        Intent restart = new Intent(app, RestartService.class).setAction("ACTION_RESTART_SERVICE");
        Robolectric.buildService(RestartService.class, restart).create().startCommand(0, 1);
        // The stop is recorded at once, while the start is not yet queued.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(shadowOf(app).getNextStartedService() == null);
        // The start follows 100 ms later.
        idle();
        // The idle ran the delayed start, so the queue that was empty just above now holds it.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(MService.class.getName(), started.getComponent().getClassName());
    }

    /**
     * One DOWN, four evenly spaced MOVEs 20 ms apart, and an UP at 100 ms, all at x=100. For 400
     * to 0 the moves land at 300, 200, 100 and 0.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            float y = fromY + (toY - fromY) * step / 4;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void swipeAnywhereAndOverScrollAlsoUnlock() {
        MService service = startService();
        // Set and announced by broadcast before SCREEN_OFF; the panel's swipeAllEnabled field then
        // reflects it.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("sb_swipe_all", true).commit();
        app.sendBroadcast(new Intent("action_update_swipe_all"));
        screenOff();
        assertTrue(service.notificationPanel.swipeAllEnabled);
        // Over the clock, which takes no touch, the panel itself follows the swipe.
        View clock = service.notificationPanel.findViewById(R.id.time_view);
        // Starting one pixel above the clock's bottom edge keeps the DOWN inside the clock while
        // the drag runs up to y=0.
        drag(service.notificationPanel, clock.getBottom() - 1, 0);
        idle();
        assertTrue(windows().isEmpty());
        // Locking again puts the same panel back, so both unlock paths are tried on one service.
        screenOff();
        assertEquals(1, windows().size());
        // Pulling the scroll view's content up past its end unlocks too.
        drag(service.notificationPanel.findViewById(R.id.customScroll), 150, 0);
        idle();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void withAPasscodeTheSwipeAsksForItAndTheRightCodeUnlocks() {
        // With a passcode set, the swipe must leave the panel in place and show pass_code_screen
        // instead.
        PreferenceHolder.INSTANCE.getPrefs().edit()
                .putBoolean("ENABLE_PASS_CODE", true)
                .putString("db_passcode_key", "1234")
                .commit();
        MService service = startService();
        screenOff();
        drag(service.notificationPanel.findViewById(R.id.swipe_button), 400, 0);
        idle();
        assertEquals(1, windows().size());
        View pad = service.notificationPanel.findViewById(R.id.pass_code_screen);
        assertEquals(View.VISIBLE, pad.getVisibility());
        // Pressing 1, 2, 3 and 4 enters the stored db_passcode_key; after the fourth digit the
        // panel is removed and the pad is set back to GONE.
        for (int id : new int[]{R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4}) {
            service.notificationPanel.findViewById(id).performClick();
        }
        idle();
        assertTrue(windows().isEmpty());
        assertEquals(View.GONE, pad.getVisibility());
    }

    @Test
    public void settingsBroadcastsUpdateThePanel() throws InterruptedException {
        MService service = startService();
        screenOff();
        // The first background is read off the main thread; it lands before the settings change.
        for (int i = 0; i < 250 && service.notificationPanel.backgroundView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // Every value is committed before any broadcast is sent, so each receiver finds its new
        // setting when its action arrives.
        PreferenceHolder.INSTANCE.getPrefs().edit()
                .putString("db_edit_slide_theme_x", "Slide to unlock")
                .putString("db_edit_carrier_name", "Test Mobile")
                .putString("first_line_format", "HH")
                .putString("RIGHT_BUTTON", "com.example.app&&&Example&&&com.example.app.Main")
                .putInt("BACKGROUND_TYPE", 4)
                .putInt("BG_COLOR", 0xFF112233)
                .putBoolean("sb_music_control", false)
                .commit();
        for (String action : new String[]{"update_slide_unlock", "update_carrier_name", "action_update_time_view_x",
                "ACTION_UPDATE_RIGHT_BUTTON", "ACTION_UPDATE_BG_COLOR", "update_music_view_enable"}) {
            app.sendBroadcast(new Intent(action));
        }
        idle();
        LockScreenView panel = service.notificationPanel;
        assertEquals("Slide to unlock", panel.swipeText.getText().toString());
        assertEquals("Test Mobile", panel.notificationBar.carrierText.getText().toString());
        assertEquals("HH", panel.timeView.firstLineFormat);
        assertEquals("com.example.app.Main", panel.cameraAction.launchIntent.getComponent().getClassName());
        // BACKGROUND_TYPE 4 with BG_COLOR gives a plain GradientDrawable filled with that color.
        assertEquals(0xFF112233, ((GradientDrawable) panel.backgroundView.getDrawable()).getColor().getDefaultColor());
        assertFalse(panel.musicView.canShowMusicView);
    }

    @Test
    public void aFreshInstallFollowsTheDefaultsTheOthersScreenShows() {
        // Cleared again so that neither the screen nor the service sees setUp's sound and
        // vibration values, and both fall back to their own defaults.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
        OthersSettingsActivity others = Robolectric.buildActivity(OthersSettingsActivity.class).setup().get();
        MService service = startService();
        // The switch on OthersSettingsActivity and the service's flag must agree, so the default
        // each applies to a missing key is the same.
        assertEquals(((SettingsItem4) others.findViewById(R.id.unlock_sound)).getStatus(), service.soundEnabled);
        assertEquals(((SettingsItem4) others.findViewById(R.id.vibrate_settings)).getStatus(), service.vibrateEnabled);
        // The notch layout pads the status bar's row.
        boolean notch = ((SettingsItem4) others.findViewById(R.id.notch_support)).getStatus();
        // Start padding on the status bar's first child is the visible sign of the notch layout.
        assertEquals(notch, service.notificationPanel.notificationBar.getChildAt(0).getPaddingStart() > 0);
    }

    /**
     * A SignalStrength whose GSM asu is the given value; every other getter keeps the base class
     * behaviour.
     */
    private static SignalStrength gsm(int asu) {
        return new SignalStrength() {
            @Override
            public int getGsmSignalStrength() {
                return asu;
            }
        };
    }

    @Test
    public void theStatusBarShowsTheBatteryLevelSentWhileUnlockedAndBarsForEverySignal() {
        MService service = startService();
        NotificationBarView bar = service.notificationPanel.notificationBar;
        // While the panel is not shown, the battery drops to 72%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 72)
                .putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        screenOff();
        assertEquals("72%", bar.batteryText.getText().toString());
        // Pairs of asu and expected icon. 31 is placed between the lower values, so every step
        // changes the icon and a stale drawable would be caught. 15 gives three bars, 10 two and 3
        // one.
        int[][] bars = {{31, R.drawable.ic_signal_4}, {15, R.drawable.ic_signal_3}, {31, R.drawable.ic_signal_4},
                {10, R.drawable.ic_signal_2}, {31, R.drawable.ic_signal_4}, {3, R.drawable.ic_signal_1}};
        for (int[] asuAndBars : bars) {
            shadowOf(bar.telephonyManager).setSignalStrength(gsm(asuAndBars[0]));
            // The carrier text's left compound drawable is the signal icon; its resource id is
            // compared.
            assertEquals("ASU " + asuAndBars[0], asuAndBars[1],
                    shadowOf(bar.carrierText.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    @Test
    public void theLeftButtonBackOnItsDefaultShowsTheTorch() throws InterruptedException {
        MService service = startService();
        // Set to an app first, so that clearing it below is a real change back from a custom
        // button.
        PreferenceHolder.INSTANCE.getPrefs().edit().putString("LEFT_BUTTON", "com.example.app&&&Example&&&com.example.app.Main").commit();
        app.sendBroadcast(new Intent("ACTION_UPDATE_LEFT_BUTTON"));
        // The app's icon is loaded off the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        // An empty LEFT_BUTTON returns the button to its default: no launch intent and the
        // action_flash drawable.
        PreferenceHolder.INSTANCE.getPrefs().edit().putString("LEFT_BUTTON", "").commit();
        app.sendBroadcast(new Intent("ACTION_UPDATE_LEFT_BUTTON"));
        idle();
        assertEquals(null, service.notificationPanel.flashAction.launchIntent);
        assertEquals(R.drawable.action_flash, shadowOf(service.notificationPanel.flashAction.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theUnblurredPictureLoadsOnce() {
        LockScreenView panel = startService().notificationPanel;
        // Each background load adds one entry to disposables, so the count after create is the
        // baseline.
        int loads = panel.disposables.size();
        PreferenceHolder.INSTANCE.getPrefs().edit().putInt("BACKGROUND_TYPE", 2).commit();
        app.sendBroadcast(new Intent("ACTION_UPDATE_BG_TYPE"));
        idle();
        // Switching to type 2 adds exactly one load, so the unblurred picture is fetched only
        // once.
        assertEquals(loads + 1, panel.disposables.size());
    }

    @Test
    public void anAppSavedWithoutItsActivityOpensItsLauncherOnEitherButton() {
        ComponentName main = new ComponentName("com.example.app", "com.example.app.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        MService service = startService();
        // The activity part is empty, so both buttons' launch intents come from the MAIN/LAUNCHER
        // activity registered for the package above.
        PreferenceHolder.INSTANCE.getPrefs().edit().putString("RIGHT_BUTTON", "com.example.app&&&Example&&&")
                .putString("LEFT_BUTTON", "com.example.app&&&Example&&&").commit();
        app.sendBroadcast(new Intent("ACTION_UPDATE_RIGHT_BUTTON"));
        app.sendBroadcast(new Intent("ACTION_UPDATE_LEFT_BUTTON"));
        idle();
        assertEquals(main, service.notificationPanel.cameraAction.launchIntent.getComponent());
        assertEquals(main, service.notificationPanel.flashAction.launchIntent.getComponent());
    }

    @Test
    public void aLongPressOnTheCameraButtonLaunchesItOnce() {
        MService service = startService();
        screenOff();
        View camera = service.notificationPanel.cameraAction;
        long down = SystemClock.uptimeMillis();
        // DOWN and UP share one down time, and the one-second idle between them lets the
        // long-press timeout pass, so the UP ends a long press.
        camera.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle();
        camera.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // The long press starts the camera capture intent through the application context, where
        // the shadow records it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
        // The next lock brings the button back; no second launch follows.
        screenOff();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Matches by identity against every receiver the application has registered.
     */
    private boolean registered(BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() == receiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewServiceTakesTheOldStatusBarsReceiverAndSignalListener() {
        // Two services are built one after the other; the second's status bar takes over from the
        // first.
        NotificationBarView oldBar = startService().notificationPanel.notificationBar;
        NotificationBarView newBar = startService().notificationPanel.notificationBar;
        idle();
        assertFalse(registered(oldBar.batteryReceiver));
        assertTrue(registered(newBar.batteryReceiver));
        // A signal change on the old bar's telephony manager sets no icon, which shows its signal
        // listener was removed.
        shadowOf(oldBar.telephonyManager).setSignalStrength(gsm(31));
        assertNull(oldBar.carrierText.getCompoundDrawables()[0]);
    }
}
