/*
 * Static helpers the settings-screen tests call between building an activity and asserting. They
 * clear stored values, list the broadcast actions sent, tap a row's switch and answer a text
 * dialog. Others lay out a list so its rows exist, find a row by its text, and poll until
 * background work is done. Helpers that click idle the main looper afterwards, so handlers posted
 * by the click have run when they return. Nothing is kept between calls: state lives in the shared
 * preferences and Robolectric's shadows.
 */
package com.selsalor.notification.lockscreen.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.compat.PreferenceHolder;
import com.selsalor.notification.lockscreen.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the settings screens' tests share: the stored values, the broadcasts sent, the dialogs. */
final class ScreenTests {
    private ScreenTests() {
    }

    static void clearPrefs() {
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    /** The actions of the broadcasts the app has sent so far. */
    static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Broadcasts pile up for the whole test, so a contains check sees every action sent since
        // it began, not just the last.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** Taps the switch of a SettingsItem4 row, as a finger would. */
    static void tapSwitch(View row) {
        // The click goes to btn_switch_4 inside the row; a view without that id makes findViewById
        // return null and this throw.
        row.findViewById(R.id.btn_switch_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types text into the iOS alert's edit field and presses OK. */
    static void answerTextDialog(String text) {
        Dialog dialog = latestDialog();
        // The edit field is taken as the first child of ios_alert_content, so the dialog must
        // place its EditText there first.
        EditText edit = (EditText) ((android.view.ViewGroup) dialog.findViewById(R.id.ios_alert_content)).getChildAt(0);
        edit.setText(text);
        dialog.findViewById(R.id.ios_alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at a phone's size, so its rows exist. */
    static void layOut(View view) {
        // Exact specs of 1080 by 1920; a RecyclerView creates its child rows only in layout, so
        // without this getChildCount() is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row of a laid-out list that shows the given text. */
    static View rowWithText(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only direct children of the list are rows; hasText searches each row's subtree, and
            // the first matching row is returned.
            if (hasText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView) {
            // contentEquals compares characters, so styled text still matches its plain string.
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets background work (RxJava io) finish and its results reach the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 polls of 20 ms, about 4 seconds; each poll idles the main looper so results
        // posted from the io thread are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that became true on the last poll still
        // passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
