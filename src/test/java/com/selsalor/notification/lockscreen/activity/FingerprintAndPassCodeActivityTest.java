/*
 * Checks FingerprintAndPassCodeActivity against the shared preferences. The switch's checked state
 * and the button's label follow ENABLE_PASS_CODE and whether db_passcode_key holds a code. Taps
 * write the flag, send update_pass_code_enable, and start EnterPassCodeActivity with an action
 * extra of 2 to set a code or 1 to change it. Preferences are cleared before each test because
 * they persist across tests.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The passcode switch turns ENABLE_PASS_CODE on and off and tells the service; with no passcode
 * stored, turning it on opens the screen that sets one.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintAndPassCodeActivityTest {

    @Before
    public void clearPreferences() {
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    /**
     * Reports whether any broadcast with this action was sent in the test, however many times and
     * in whatever order.
     */
    private static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void turningOnWithoutAPasscodeOpensTheSetScreen() {
        SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
        FingerprintAndPassCodeActivity activity = Robolectric.buildActivity(FingerprintAndPassCodeActivity.class).setup().get();
        // With empty preferences the switch starts off and the button offers to set a code rather
        // than change one.
        assertFalse(activity.passcodeSwitch.checked);
        assertEquals(activity.getString(R.string.set_passcode), activity.changePasscodeButton.getText().toString());

        // Turning the switch on writes the flag and sends the broadcast at once, even though no
        // code exists yet.
        activity.passcodeSwitch.performClick();
        assertTrue(PreferenceValues.getBoolean(prefs, "ENABLE_PASS_CODE", false));
        assertTrue(sent("update_pass_code_enable"));
        // The started intent is read only after 500 ms of main-looper time, so a start posted with
        // a delay up to that is seen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterPassCodeActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(2, next.getIntExtra("action", -1));
    }

    @Test
    public void withAPasscodeTheSwitchTurnsItOffAndTheButtonChangesIt() {
        SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
        PreferenceValues.putString(prefs, "db_passcode_key", "1234");
        PreferenceValues.putBoolean(prefs, "ENABLE_PASS_CODE", true);
        FingerprintAndPassCodeActivity activity = Robolectric.buildActivity(FingerprintAndPassCodeActivity.class).setup().get();
        assertTrue(activity.passcodeSwitch.checked);
        assertEquals(activity.getString(R.string.change_passcode), activity.changePasscodeButton.getText().toString());

        // With a code stored, the button starts EnterPassCodeActivity in change mode (action 1)
        // rather than set mode.
        activity.changePasscodeButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterPassCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("action", -1));

        // The second tap turns the flag off. It is read with a default of true, so the check fails
        // if the key were missing.
        activity.passcodeSwitch.performClick();
        assertFalse(PreferenceValues.getBoolean(prefs, "ENABLE_PASS_CODE", true));
        assertTrue(sent("update_pass_code_enable"));
        // Once the switch is off, the change button no longer takes clicks.
        assertFalse(activity.changePasscodeButton.isClickable());
    }
}
