/*
 * Checks that the music screen's switches and its default-player list write preferences and send a
 * broadcast for each change. Setup registers one package whose receiver answers
 * ACTION_MEDIA_BUTTON, so the list the screen builds from the package manager has exactly one row.
 * The list fills in the background. The test therefore polls until the adapter has that row, lays
 * the RecyclerView out so the row exists as a view, and clicks it.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The music screen: its switches and the default player are stored and announced. */
@RunWith(RobolectricTestRunner.class)
public class SelectMusicPlayerActivityTest {

    @Before
    public void setUp() {
        // Cleared so every switch starts from its default and each tap flips a known value.
        ScreenTests.clearPrefs();
        // A music player: an app with a media-button receiver.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.example.player";
        app.nonLocalizedLabel = "Example Player";
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = app.packageName;
        receiver.activityInfo.name = "com.example.player.MediaButtonReceiver";
        receiver.activityInfo.applicationInfo = app;
        // Registered for a plain ACTION_MEDIA_BUTTON intent; the screen's query must match it for
        // the row to appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), receiver);
    }

    @Test
    public void switchesAreStoredAndAnnounced() {
        SelectMusicPlayerActivity activity = Robolectric.buildActivity(SelectMusicPlayerActivity.class).setup().get();

        ScreenTests.tapSwitch(activity.findViewById(R.id.blur_enable));
        // Read with default true, so only a stored false passes: one tap from cleared preferences
        // must turn blur off.
        assertFalse(PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_music_blur", true));
        assertTrue(ScreenTests.broadcasts().contains("ACTION_UPDATE_BLUR_EFFECT"));

        ScreenTests.tapSwitch(activity.findViewById(R.id.always_run_default));
        // Read with default false, so one tap must store true.
        assertTrue(PreferenceHolder.INSTANCE.getPrefs().getBoolean("FORCE_PLAY_DEFAULT_NW", false));
        assertTrue(ScreenTests.broadcasts().contains("ACTION_UPDATE_FORCE_PLAY"));
    }

    @Test
    public void defaultPlayerIsChosenFromTheList() throws Exception {
        SelectMusicPlayerActivity activity = Robolectric.buildActivity(SelectMusicPlayerActivity.class).setup().get();
        RecyclerView players = activity.findViewById(R.id.rv_choose_app);
        // Waits for exactly one item, the player registered in setUp; any other count keeps
        // polling until it times out.
        ScreenTests.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 1);
        // Without layout the RecyclerView has no child views and getChildAt(0) would be null.
        ScreenTests.layOut(players);

        players.getChildAt(0).performClick();

        // Both the package and the receiver class of the chosen row are stored, taken from the
        // ResolveInfo registered in setUp.
        assertEquals("com.example.player", PreferenceHolder.INSTANCE.getPrefs().getString("FORCE_PLAY_DEFAULT_PACKAGE", null));
        assertEquals("com.example.player.MediaButtonReceiver",
                PreferenceHolder.INSTANCE.getPrefs().getString("FORCE_PLAY_DEFAULT_CLASS", null));
        assertTrue(ScreenTests.broadcasts().contains("ACTION_UPDATE_FORCE_PLAY"));
    }
}
