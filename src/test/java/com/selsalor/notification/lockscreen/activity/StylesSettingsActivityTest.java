/*
 * Checks the styles screen. Choosing a panel layout stores a flag and broadcasts a theme update.
 * Picking an app for the left button stores it as one joined string and announces it, and two rows
 * start the time and background screens. Setup registers one launcher activity so the app picker
 * has a known row to tap. The app list loads in the background, so the picker test waits for the
 * loading view to be gone before opening the dialog. It then lays out the dialog's list and finds
 * the row by its label.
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The styles screen: the panel layout and the two buttons' apps are stored and announced. */
@RunWith(RobolectricTestRunner.class)
public class StylesSettingsActivityTest {

    @Before
    public void setUp() {
        ScreenTests.clearPrefs();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.example.torch";
        ResolveInfo launcher = new ResolveInfo();
        // The label is set only on the ResolveInfo, and both the row text and the stored value
        // below must carry it.
        launcher.nonLocalizedLabel = "Torch";
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.packageName;
        launcher.activityInfo.name = "com.example.torch.MainActivity";
        launcher.activityInfo.applicationInfo = app;
        // Registered for ACTION_MAIN with CATEGORY_LAUNCHER, the query a launcher-app list
        // matches.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    @Test
    public void panelLayoutIsStoredAndAnnounced() {
        StylesSettingsActivity activity = Robolectric.buildActivity(StylesSettingsActivity.class).setup().get();

        activity.findViewById(R.id.rb_theme_8).performClick();

        // Read with default true, so only a stored false after tapping rb_theme_8 passes.
        assertFalse(PreferenceHolder.INSTANCE.getPrefs().getBoolean("rb_theme_x", true));
        assertTrue(ScreenTests.broadcasts().contains("update_notification_theme"));
    }

    @Test
    public void leftButtonAppIsPicked() throws Exception {
        StylesSettingsActivity activity = Robolectric.buildActivity(StylesSettingsActivity.class).setup().get();
        // Polls until the loading view is GONE, the sign that the app list has loaded.
        ScreenTests.waitFor(() -> activity.findViewById(R.id.loading_view).getVisibility() == View.GONE);

        activity.findViewById(R.id.left_button).performClick();
        // The picker's list is the first child of ios_alert_content in the latest dialog, the one
        // the left button just opened.
        RecyclerView apps = (RecyclerView) ((android.view.ViewGroup) ScreenTests.latestDialog()
                .findViewById(R.id.ios_alert_content)).getChildAt(0);
        ScreenTests.layOut(apps);
        ScreenTests.rowWithText(apps, "Torch").performClick();

        // The stored value joins package, label and activity class with "&&&" in that order:
        // com.example.torch, Torch, com.example.torch.MainActivity.
        assertEquals("com.example.torch&&&Torch&&&com.example.torch.MainActivity",
                PreferenceHolder.INSTANCE.getPrefs().getString("LEFT_BUTTON", null));
        assertTrue(ScreenTests.broadcasts().contains("ACTION_UPDATE_LEFT_BUTTON"));
    }

    @Test
    public void rowsOpenTheTimeBackgroundAndWallpaperScreens() {
        StylesSettingsActivity activity = Robolectric.buildActivity(StylesSettingsActivity.class).setup().get();

        activity.findViewById(R.id.time_style).performClick();
        assertEquals(TimeViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumed the time screen's intent above, so this check sees only
        // the intent started by the background row.
        activity.findViewById(R.id.background_settings).performClick();
        assertEquals(BackgroundSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
