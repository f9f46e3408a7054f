/*
 * Checks OthersSettingsActivity. The vibration and swipe-all switches store true under their keys
 * and send their broadcasts. The carrier and unlock-text rows open a text dialog whose answer is
 * stored and announced; the carrier name is also shown in its row.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other settings: switches and the two texts are stored and announced to the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class OthersSettingsActivityTest {

    @Before
    public void setUp() {
        ScreenTests.clearPrefs();
    }

    @Test
    public void switchesAreStoredAndAnnounced() {
        OthersSettingsActivity activity = Robolectric.buildActivity(OthersSettingsActivity.class).setup().get();

        ScreenTests.tapSwitch(activity.findViewById(R.id.vibrate_settings));
        // Both keys are read with a default of false, so only a stored true passes.
        assertTrue(PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_vibration", false));
        assertTrue(ScreenTests.broadcasts().contains("update_vibrate_enable"));

        ScreenTests.tapSwitch(activity.findViewById(R.id.swipe_all_to_unlock));
        assertTrue(PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_swipe_all", false));
        assertTrue(ScreenTests.broadcasts().contains("action_update_swipe_all"));
    }

    @Test
    public void carrierNameAndUnlockTextAreEdited() {
        OthersSettingsActivity activity = Robolectric.buildActivity(OthersSettingsActivity.class).setup().get();

        activity.findViewById(R.id.edit_carrier).performClick();
        // The carrier value is read with a null default, so a missing key fails the check rather
        // than matching.
        ScreenTests.answerTextDialog("Carrier One");
        assertEquals("Carrier One", PreferenceHolder.INSTANCE.getPrefs().getString("db_edit_carrier_name", null));
        // tv_content is looked up from the activity root, so this reads the first view with that
        // id, which is expected to be the carrier row's text.
        assertEquals("Carrier One", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(ScreenTests.broadcasts().contains("update_carrier_name"));

        activity.findViewById(R.id.edit_swipe_to_open).performClick();
        ScreenTests.answerTextDialog("Swipe");
        // The unlock text is stored under db_edit_slide_theme_x; for it only the preference and
        // the broadcast are checked.
        assertEquals("Swipe", PreferenceHolder.INSTANCE.getPrefs().getString("db_edit_slide_theme_x", null));
        assertTrue(ScreenTests.broadcasts().contains("update_slide_unlock"));
    }
}
