/*
 * Runs MService with the code 1234 stored and enabled, and turns the screen off so the panel is
 * added as a window. It then swipes the unlock bar upward to bring PassCodeScreen forward. A wrong
 * code must disable input, clear the entered code after a delay and leave the single window in
 * place; the stored code must remove that window. Windows are counted through the shadow window
 * manager, and digits are typed by clicking the button ids in BUTTONS.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * With a passcode on, unlocking the panel shows PassCodeScreen, which lets only the stored code
 * through: a wrong one shakes and clears the dots and keeps the panel, the right one removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PassCodeScreenTest {
    /**
     * Indexed by digit value: digit - '0' maps '0'..'9' to 0..9, so '3' gives index 3 and
     * button_3.
     */
    private static final int[] BUTTONS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3,
            R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    private List<View> windows() {
        // The window manager shadow records the views added as windows, so the list size is the
        // number of windows showing.
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void type(PassCodeScreen screen, String code) {
        for (char digit : code.toCharArray()) {
            // Only the characters '0' to '9' map inside the array; any other character would throw
            // ArrayIndexOutOfBoundsException.
            screen.findViewById(BUTTONS[digit - '0']).performClick();
        }
    }

    @Test
    public void onlyTheStoredCodeUnlocks() {
        MService service = Robolectric.buildService(MService.class).create().get();
        // The passcode is set while the service runs, as EnterPassCodeActivity and
        // FingerprintAndPassCodeActivity do it: stored, then announced.
        PreferenceHolder.INSTANCE.getPrefs().edit()
                .putString("db_passcode_key", "1234")
                .putBoolean("ENABLE_PASS_CODE", true)
                .commit();
        app.sendBroadcast(new Intent("update_pass_code"));
        app.sendBroadcast(new Intent("update_pass_code_enable"));
        // Screen-off is sent last, after the passcode broadcasts, and the looper then runs for one
        // second so the panel window can be added.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1000);
        assertEquals(1, windows().size());

        View swipeBar = service.notificationPanel.findViewById(R.id.swipe_button);
        long now = SystemClock.uptimeMillis();
        // The swipe starts at y=1000, passes y=600 and ends at y=200 on the same x: an 800-pixel
        // upward drag over 100 ms. All three events share one down time taken from uptimeMillis,
        // so they form a single gesture.
        swipeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        swipeBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipeBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        idle(1000);
        PassCodeScreen screen = service.notificationPanel.findViewById(R.id.pass_code_screen);
        assertEquals(View.VISIBLE, screen.getVisibility());
        // Four dots match the four digits of 1234, and the passcode screen shows inside the same
        // single window.
        assertEquals(4, screen.passCodeContainer.getChildCount());
        assertEquals(1, windows().size());

        type(screen, "9999");
        // Input is off as soon as the fourth wrong digit is tapped, before any looper time passes.
        assertFalse(screen.inputEnabled);
        idle(1000);
        // After one second the entered code is empty and input is back on.
        assertEquals("", screen.enteredCode);
        assertTrue(screen.inputEnabled);
        assertEquals(1, windows().size());

        type(screen, "1234");
        idle(1000);
        // The right code removes the panel window, leaving none.
        assertTrue(windows().isEmpty());
    }
}
