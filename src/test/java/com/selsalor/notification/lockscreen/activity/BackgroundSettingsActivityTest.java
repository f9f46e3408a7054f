/*
 * Robolectric tests that drive the real activity through its views and listeners, then read the
 * shared preferences and the broadcasts the application recorded. setUp sets the application
 * context before the preferences and the activity are created, so test and activity share one
 * store. Each test clears recorded broadcasts before the step it checks and idles the main looper,
 * so posted work has run before the assertions.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.SeekBar;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.AppContextHolder;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.wallpaper.list.view.WallpaperActivity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * BackgroundSettingsActivity: each background type the user picks is saved under BACKGROUND_TYPE
 * and announced with ACTION_UPDATE_BG_TYPE; the colour is saved under BG_COLOR
 * (ACTION_UPDATE_BG_COLOR), the blur level under BACKGROUND_BLUR_VALUE (ACTION_UPDATE_BG_BLUR); the
 * picture row opens the wallpaper list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundSettingsActivityTest {
    private Application app;
    private SharedPreferences prefs;
    private BackgroundSettingsActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Assigned first, so everything created after it in setUp sees this application.
        AppContextHolder.appContext = app;
        prefs = PreferenceHolder.INSTANCE.getPrefs();
        activity = Robolectric.buildActivity(BackgroundSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only checks that some broadcast with this action was recorded since the last clear; extras
     * are ignored.
     */
    private boolean sent(String action) {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (Intent intent : intents) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachTypeIsSavedAndSent() {
        // Pairs of radio button id and the number expected in BACKGROUND_TYPE; rd_3 maps to 4, not
        // 3.
        int[][] choices = {{R.id.rd_1, 1}, {R.id.rd_3, 4}, {R.id.rd_2, 2}, {R.id.rd_0, 0}};
        for (int[] choice : choices) {
            // Cleared per choice, so each assertion sees only that click's broadcast.
            shadowOf(app).clearBroadcastIntents();
            activity.findViewById(choice[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(choice[1], prefs.getInt("BACKGROUND_TYPE", -1));
            assertTrue("ACTION_UPDATE_BG_TYPE for type " + choice[1], sent("ACTION_UPDATE_BG_TYPE"));
        }
    }

    @Test
    public void colourIsSavedAndSent() {
        activity.findViewById(R.id.rd_3).performClick();
        // The colour row opens a picker fragment; the assertion only checks that some fragment is
        // present.
        activity.findViewById(R.id.color_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().size() > 0);
        shadowOf(app).clearBroadcastIntents();
        // What the colour picker reports back to the screen when the user picks a colour.
        activity.onColorSelected(R.id.color_button, 0xFF112233);
        // Picking a colour leaves the type set by rd_3 in place.
        assertEquals(4, prefs.getInt("BACKGROUND_TYPE", -1));
        assertEquals(0xFF112233, prefs.getInt("BG_COLOR", 0));
        assertTrue(sent("ACTION_UPDATE_BG_COLOR"));
    }

    @Test
    public void blurLevelIsSavedAndSent() {
        IndicatorSeekBar seekBar = activity.findViewById(R.id.seek_bar_blur);
        assertEquals(50, seekBar.getMax());
        shadowOf(app).clearBroadcastIntents();
        // Calling the listener's start and stop around setProgress reproduces a user drag; the
        // checks come after onStopTrackingTouch.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(32);
        listener.onStopTrackingTouch(seekBar);
        assertEquals(32, prefs.getInt("BACKGROUND_BLUR_VALUE", -1));
        assertTrue(sent("ACTION_UPDATE_BG_BLUR"));
    }

    @Test
    public void pictureRowOpensTheWallpaperList() {
        // The picture type is chosen first; the started activity is read from Robolectric's
        // record, not launched.
        activity.findViewById(R.id.rd_2).performClick();
        activity.findViewById(R.id.select_background).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theUnblurredPictureLoadsOnce() {
        // commit writes synchronously, so the type is stored before the second activity is built.
        prefs.edit().putInt("BACKGROUND_TYPE", 2).commit();
        BackgroundSettingsActivity resumed = Robolectric.buildActivity(BackgroundSettingsActivity.class).setup().get();
        // With type 2 stored, setup must leave exactly one subscription in compositeDisposable.
        assertEquals(1, resumed.compositeDisposable.size());
    }
}
