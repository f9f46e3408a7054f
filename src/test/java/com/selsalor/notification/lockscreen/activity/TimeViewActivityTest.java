/*
 * Drives TimeViewActivity under Robolectric. Each test builds the activity with setup(), clicks a
 * settings row and answers the dialog it opens through the ScreenTests helpers. It then checks the
 * row's preview text, clicks btn_apply, and reads what landed in PreferenceHolder's shared
 * preferences and the broadcasts that were sent.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The time screen: formats are edited in dialogs, previewed, and stored with Apply, which tells
 * the lock screen (action_update_time_view_x). A pattern that does not parse falls back.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeViewActivityTest {

    @Before
    public void setUp() {
        // The preferences are one shared instance, so without this a value applied in one test
        // would become the starting value of the next.
        ScreenTests.clearPrefs();
    }

    /**
     * Every row uses the same child id for its text, so the row id narrows the lookup first, then
     * tv_content inside that row gives the text it previews.
     */
    private static String content(TimeViewActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void firstLineFormatIsStoredOnApply() {
        TimeViewActivity activity = Robolectric.buildActivity(TimeViewActivity.class).setup().get();

        activity.findViewById(R.id.first_line_format).performClick();
        // The dialog result shows in the row straight away, before Apply; the preference itself
        // only changes once btn_apply is clicked below.
        ScreenTests.answerTextDialog("hh:mm a");
        assertEquals("hh:mm a", content(activity, R.id.first_line_format));

        activity.findViewById(R.id.btn_apply).performClick();

        assertEquals("hh:mm a", PreferenceHolder.INSTANCE.getPrefs().getString("first_line_format", null));
        // Only membership is checked, so the order of sent actions and any other entries in the
        // list are not tested.
        assertTrue(ScreenTests.broadcasts().contains("action_update_time_view_x"));
    }

    @Test
    public void patternThatDoesNotParseFallsBackToTheDefault() {
        TimeViewActivity activity = Robolectric.buildActivity(TimeViewActivity.class).setup().get();

        // An unclosed quote: DateTimeFormatter.ofPattern rejects it.
        activity.findViewById(R.id.second_line_format).performClick();
        ScreenTests.answerTextDialog("EEEE 'at");

        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The rejected pattern is not kept: a toast is raised and the row shows the second line's
        // default pattern instead.
        assertEquals("EEEE',' MMMM d", content(activity, R.id.second_line_format));

        activity.findViewById(R.id.first_line_format).performClick();
        // A lone trailing quote also fails to parse, so the first line falls back to its own
        // default, not to the second line's.
        ScreenTests.answerTextDialog("HH:mm'");
        assertEquals("HH':'mm", content(activity, R.id.first_line_format));

        // Apply stores the fallback patterns, so the preferences never hold a pattern that failed
        // to parse.
        activity.findViewById(R.id.btn_apply).performClick();
        assertEquals("HH':'mm", PreferenceHolder.INSTANCE.getPrefs().getString("first_line_format", null));
        assertEquals("EEEE',' MMMM d", PreferenceHolder.INSTANCE.getPrefs().getString("second_line_format", null));
        assertTrue(ScreenTests.broadcasts().contains("action_update_time_view_x"));
    }

    @Test
    public void alignmentIsChosenInItsDialog() {
        TimeViewActivity activity = Robolectric.buildActivity(TimeViewActivity.class).setup().get();

        activity.findViewById(R.id.alignment).performClick();
        // alignment2 is picked in the dialog, but the choice only takes effect once
        // ios_alert_positive confirms it.
        ScreenTests.latestDialog().findViewById(R.id.alignment2).performClick();
        ScreenTests.latestDialog().findViewById(R.id.ios_alert_positive).performClick();
        activity.findViewById(R.id.btn_apply).performClick();

        // The second choice is stored as 1 under ALIGNMENT, and the row shows the left-alignment
        // label, so index 1 means left.
        assertEquals(1, PreferenceHolder.INSTANCE.getPrefs().getInt("ALIGNMENT", 0));
        assertEquals(activity.getString(R.string.left_alignment), content(activity, R.id.alignment));
    }
}
