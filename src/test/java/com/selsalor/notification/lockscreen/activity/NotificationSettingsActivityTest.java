/*
 * Covers NotificationSettingsActivity. Two switches each flip a preference away from its default
 * and send their own broadcast. Two rows start HideAppsActivity and SelectMusicPlayerActivity.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification screen's switches store their keys and tell the lock screen; rows open screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    @Before
    public void setUp() {
        ScreenTests.clearPrefs();
    }

    @Test
    public void switchesAreStoredAndAnnounced() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();

        ScreenTests.tapSwitch(activity.findViewById(R.id.show_noncancel_notifications));
        // sb_cancelable_noti should become false and is read with a default of true.
        // sb_hide_notification should become true and is read with a default of false. Each check
        // therefore fails unless the tap wrote the flipped value.
        assertFalse(PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_cancelable_noti", true));
        assertTrue(ScreenTests.broadcasts().contains("update_cancelable_noti"));

        ScreenTests.tapSwitch(activity.findViewById(R.id.hide_notification_content));
        assertTrue(PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_hide_notification", false));
        assertTrue(ScreenTests.broadcasts().contains("update_hide_content"));
    }

    @Test
    public void rowsOpenHideAppsAndMusicPlayer() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();

        // On this screen the show_hide_notifications id marks the row that opens the hide-apps
        // screen, where the same id is a switch.
        activity.findViewById(R.id.show_hide_notifications).performClick();
        Intent hideApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(HideAppsActivity.class.getName(), hideApps.getComponent().getClassName());

        activity.findViewById(R.id.music_default).performClick();
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectMusicPlayerActivity.class.getName(), music.getComponent().getClassName());
    }
}
