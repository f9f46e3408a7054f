/*
 * Drives EnterPassCodeActivity through three modes, chosen by an integer "action" extra in the
 * launch intent: 2 sets a new code, 1 changes an existing one, and 0 checks the code and then
 * opens FingerprintAndPassCodeActivity. The helpers open the activity, tap digits on the keypad by
 * matching key labels, read the prompt text and count broadcasts by action. The stored code is
 * read back from the shared preferences under db_passcode_key. Each test starts from empty
 * preferences, so no code is left behind by an earlier test.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.view.SettingKeypadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The passcode is set (a confirmation that differs is refused) and changed (a wrong old code
 * shakes the dots and keeps the stored code) by tapping EnterPassCodeActivity's keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterPassCodeActivityTest {

    /** The preferences object outlives each test's application, so every test starts it empty. */
    @org.junit.Before
    public void clearPreferences() {
        // commit writes synchronously, so the cleared state is in place before the activity under
        // test reads it.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    /**
     * The launch intent is built by hand because the mode travels in the "action" extra. setup
     * runs create, start and resume, so the views are ready to tap.
     */
    private static EnterPassCodeActivity open(int action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPassCodeActivity.class);
        intent.putExtra("action", action);
        return Robolectric.buildActivity(EnterPassCodeActivity.class, intent).setup().get();
    }

    /** Taps the keys of code on the keypad, then lets the 100 ms check run. */
    private static void type(EnterPassCodeActivity activity, String code) {
        SettingKeypadView keypad = activity.findViewById(R.id.setting_passcode_keypad_view);
        for (char digit : code.toCharArray()) {
            View key = null;
            // For each digit, every keypad child is scanned and the last one whose label equals
            // the digit is kept, so keys are found by text rather than by id. Every child is cast
            // to TextView, so any other kind of child would throw ClassCastException.
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView child = (TextView) keypad.getChildAt(i);
                if (child.getText().toString().equals(String.valueOf(digit))) {
                    key = child;
                }
            }
            key.performClick();
        }
        // The delayed check runs only when the looper is advanced, so assertions made right after
        // the taps would see the state from before it.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
    }

    private static String prompt(EnterPassCodeActivity activity) {
        return ((TextView) activity.findViewById(R.id.setting_passcode_tv_enter_password)).getText().toString();
    }

    /**
     * Counts broadcasts with the given action across the application's whole broadcast history. A
     * result of 1 means the action was sent exactly once in this test so far.
     */
    private static int broadcasts(String action) {
        int count = 0;
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void setsAPasscodeOnlyWhenTheConfirmationMatches() {
        // Mode 2 sets a new code, and the dot row holds six dots, one per digit of the new code.
        EnterPassCodeActivity activity = open(2);
        SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
        assertEquals(6, activity.dotContainer.getChildCount());
        assertEquals(activity.getString(R.string.enter_passcode), prompt(activity));

        type(activity, "123456");
        assertEquals(activity.getString(R.string.verify_new_passcode), prompt(activity));

        // The confirmation differs only in its last digit. It shows the mismatch text, leaves the
        // preference empty, sends no update broadcast and keeps the activity open.
        type(activity, "123450");
        assertEquals(View.VISIBLE, activity.notMatchText.getVisibility());
        assertEquals("", PreferenceValues.getString(prefs, "db_passcode_key", ""));
        assertEquals(0, broadcasts("update_pass_code"));
        assertFalse(activity.isFinishing());

        // Retyping the first code after the mismatch is accepted, so the first entry survives a
        // failed confirmation. The code is then stored and announced exactly once.
        type(activity, "123456");
        assertEquals("123456", PreferenceValues.getString(prefs, "db_passcode_key", ""));
        assertEquals(1, broadcasts("update_pass_code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changesThePasscodeAfterTheRightOldOneOnly() {
        SharedPreferences prefs = PreferenceHolder.INSTANCE.getPrefs();
        // The stored code has four digits, and the dot row follows its length: four dots instead
        // of six.
        PreferenceValues.putString(prefs, "db_passcode_key", "1234");
        EnterPassCodeActivity activity = open(1);
        assertEquals(4, activity.dotContainer.getChildCount());
        assertEquals(activity.getString(R.string.enter_old_passcode), prompt(activity));

        // The dot row's x is saved before the wrong code so the test can check that the shake ends
        // where it started, within half a pixel.
        float x = activity.dotContainer.getX();
        type(activity, "9999");
        // The dots shake and come back; at the end the warning shows.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.warningText.getVisibility());
        assertEquals(x, activity.dotContainer.getX(), 0.5f);
        assertEquals(activity.getString(R.string.enter_old_passcode), prompt(activity));
        assertEquals("1234", PreferenceValues.getString(prefs, "db_passcode_key", ""));
        // The entered digits are emptied after the wrong code, so the next four taps start a fresh
        // attempt.
        assertEquals(0, activity.enteredDigits.size());

        type(activity, "1234");
        assertEquals(View.GONE, activity.warningText.getVisibility());
        assertEquals(activity.getString(R.string.enter_new_passcode), prompt(activity));

        // In change mode the new code is typed twice, once as the new code and once as its
        // confirmation, before it replaces 1234.
        type(activity, "5678");
        type(activity, "5678");
        assertEquals("5678", PreferenceValues.getString(prefs, "db_passcode_key", ""));
        assertEquals(1, broadcasts("update_pass_code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRightCodeOpensThePasscodeSettings() {
        PreferenceValues.putString(PreferenceHolder.INSTANCE.getPrefs(), "db_passcode_key", "2468");
        // Mode 0 only checks the code: the right one starts the passcode settings screen and then
        // finishes.
        EnterPassCodeActivity activity = open(0);
        type(activity, "2468");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FingerprintAndPassCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
