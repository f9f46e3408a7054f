/*
 * Drives the rating dialog of RattingActivity and NoneActivity under Robolectric and checks what
 * each button leaves behind: a started store intent, the stored RATING_REQUEST flag and a
 * finishing activity. Every test builds a fresh activity with setup() and finds the dialog it
 * showed through ShadowDialog. It then clicks a button and idles the main looper, so the click
 * handling and finish have run before the assertions. The shared preferences are cleared before
 * each test so a flag written by one test cannot make another pass.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.PreferenceValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rating screens (RattingActivity, NoneActivity) show the rating dialog: rating opens the
 * store page and remembers it, "not now" only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RattingActivityTest {

    @Before
    public void clearPreferences() {
        // commit() writes synchronously, so the clear is in place before the test body reads the
        // flag.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    private static AlertDialog dialog() {
        // The most recent dialog Robolectric recorded; the tests rely on the activity showing it
        // during setup(), so no other dialog may be created in between.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertStoreOpened() {
        // getNextStartedActivity removes the intent it returns, so a second call in the same test
        // would see the following intent or null.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        // Read with default false, so this passes only if the positive button stored true.
        assertTrue(PreferenceValues.getBoolean(PreferenceHolder.INSTANCE.getPrefs(), "RATING_REQUEST", false));
    }

    @Test
    public void rateOpensTheStore() {
        RattingActivity activity = Robolectric.buildActivity(RattingActivity.class).setup().get();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the click, such as dismissing and finishing, run before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertStoreOpened();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notNowOnlyCloses() {
        RattingActivity activity = Robolectric.buildActivity(RattingActivity.class).setup().get();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An empty started-activity queue gives null, which shows the negative button opened no
        // page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(PreferenceValues.getBoolean(PreferenceHolder.INSTANCE.getPrefs(), "RATING_REQUEST", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheDialogAndTheScreen() {
        RattingActivity activity = Robolectric.buildActivity(RattingActivity.class).setup().get();
        // cancel() is what the back key does to a cancelable dialog; the activity's cancel
        // handling must finish it as well.
        dialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noneActivityRatesAndDismissesTheSameWay() {
        NoneActivity rated = Robolectric.buildActivity(NoneActivity.class).setup().get();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertStoreOpened();
        assertTrue(rated.isFinishing());

        // A second, separate NoneActivity; its dialog is now the latest one, so dialog() returns
        // it and not the first.
        NoneActivity dismissed = Robolectric.buildActivity(NoneActivity.class).setup().get();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed.isFinishing());
    }
}
