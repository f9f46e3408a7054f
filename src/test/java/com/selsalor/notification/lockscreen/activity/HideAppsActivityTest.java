/*
 * Tests HideAppsActivity with one example launcher app registered in the shadow package manager.
 * One test flips the show-hide switch and checks the sb_show_hide_noti preference and the
 * action_show_hide_noti broadcast. The other checks the example app in the list, saves, waits for
 * the progress bar to go, and reads the HiddenApp rows back from the database. Database work runs
 * on a separate thread and is awaited through FutureTask, and the stored list is emptied after
 * each test.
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
import com.google.android.gms.compat.HiddenApp;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.FutureTask;

/** The hide-apps screen: the switch is stored and announced; the checked apps are saved. */
@RunWith(RobolectricTestRunner.class)
public class HideAppsActivityTest {

    @Before
    public void setUp() {
        ScreenTests.clearPrefs();
        // The ApplicationInfo and the ResolveInfo carry the same "Chat" label and package, so the
        // row can be found by its text and is saved under com.example.chat.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.example.chat";
        app.nonLocalizedLabel = "Chat";
        ResolveInfo launcher = new ResolveInfo();
        launcher.nonLocalizedLabel = "Chat";
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.packageName;
        launcher.activityInfo.name = "com.example.chat.MainActivity";
        launcher.activityInfo.applicationInfo = app;
        // The entry is registered for the MAIN intent with the LAUNCHER category, so a query for
        // launcher activities returns it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    @After
    public void tearDown() throws Exception {
        // The database outlives the test: unhide the example app so later tests see it.
        FutureTask<Void> task = new FutureTask<>(() -> {
            // replaceAll with an empty list leaves no hidden apps in the store.
            PreferenceHolder.INSTANCE.getStore().getDao().replaceAll(new java.util.ArrayList<>());
            return null;
        });
        // A fresh thread keeps the database call off the main thread. get blocks until the call
        // ends and rethrows any failure wrapped in ExecutionException.
        new Thread(task).start();
        task.get();
    }

    private static List<HiddenApp> storedApps() throws Exception {
        // Room refuses queries on the main thread.
        FutureTask<List<HiddenApp>> task = new FutureTask<>(() -> PreferenceHolder.INSTANCE.getStore().getDao().getAll());
        new Thread(task).start();
        return task.get();
    }

    @Test
    public void switchIsStoredAndAnnounced() {
        HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();

        ScreenTests.tapSwitch(activity.findViewById(R.id.show_hide_notifications));

        // The preference is read with a default of true, so the assertion fails unless a false
        // value was actually stored.
        assertFalse(PreferenceHolder.INSTANCE.getPrefs().getBoolean("sb_show_hide_noti", true));
        assertTrue(ScreenTests.broadcasts().contains("action_show_hide_noti"));
    }

    @Test
    public void checkedAppIsSaved() throws Exception {
        HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.aha_rcv);
        // The launcher apps: the example chat app and this app itself.
        ScreenTests.waitFor(() -> apps.getAdapter().getItemCount() == 2);
        // The list is laid out before it is searched by text, because a RecyclerView holds no row
        // views until layout.
        ScreenTests.layOut(apps);

        // Save can be used only once there is a change, and no longer once it is saved.
        View save = activity.findViewById(R.id.fab_rq);
        assertFalse(save.isEnabled());
        ScreenTests.rowWithText(apps, "Chat").performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        // The progress bar disappearing is taken as the end of the save, so the stored rows are
        // read only after that.
        ScreenTests.waitFor(() -> !activity.findViewById(R.id.process_bar).isShown());
        assertFalse(save.isEnabled());

        List<HiddenApp> stored = storedApps();
        // Only the checked chat app is stored; the other launcher row stays unhidden.
        assertEquals(1, stored.size());
        assertEquals("com.example.chat", stored.get(0).packageName);
    }
}
