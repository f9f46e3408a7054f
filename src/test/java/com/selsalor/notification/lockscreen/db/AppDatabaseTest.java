/*
 * Checks the Room store end to end. A worker thread takes the DaoHolder from PreferenceHolder's
 * secondary store, inserts two UserNotification rows and reads them back. It then inserts one more
 * row, reads again, and reads the HiddenApp table from the primary store. Results and any
 * throwable reach the test thread through AtomicReferences, and the assertions run only after
 * join, so an error inside the worker fails the test instead of being lost.
 */
package com.selsalor.notification.lockscreen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.compat.DaoHolder;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.UserNotification;
import com.google.android.gms.compat.HiddenApp;
import com.google.android.gms.compat.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Room database notification_db opens; a UserNotification row stored through the DAO is read
 * back through the holders that PreferenceHolder hands out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    /**
     * Every field is derived from id, so each read-back field can be matched to its row: id 1
     * gives notificationId 101 and key "0|com.example.mail|1". content stays null to check that a
     * null survives the round trip.
     */
    private static UserNotification row(int id, long time, String title) {
        UserNotification n = new UserNotification();
        n.id = id;
        n.notificationId = 100 + id;
        n.packageName = "com.example.mail";
        n.appName = "Mail";
        n.timePosted = time;
        n.title = title;
        n.content = null;
        n.key = "0|com.example.mail|" + id;
        return n;
    }

    @Test
    public void insertsAndReadsBackThroughDaoHolder() throws Exception {
        // Set first, before the worker touches any holder.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<List<UserNotification>> first = new AtomicReference<>();
        AtomicReference<List<UserNotification>> second = new AtomicReference<>();
        AtomicReference<List<HiddenApp>> hidden = new AtomicReference<>();
        // Room refuses queries on the main thread, so the work runs on its own thread.
        Thread worker = new Thread(() -> {
            try {
                // getValue builds the lazily created holder on first use, which here happens on
                // the worker thread.
                DaoHolder holder = PreferenceHolder.INSTANCE.getSecondaryStoreLazy().getValue();
                List<UserNotification> rows = new ArrayList<>();
                rows.add(row(0, 1000L, "Older"));
                rows.add(row(1, 2000L, "Newer"));
                holder.getDao().insertAll(rows);
                first.set(holder.getDao().getAll());
                // insertAll replaces the table.
                holder.getDao().insertAll(Collections.singletonList(row(5, 3000L, "Only")));
                second.set(holder.getDao().getAll());
                hidden.set(PreferenceHolder.INSTANCE.getStore().getDao().getAll());
            } catch (Throwable t) {
                error.set(t);
            }
        });
        worker.start();
        // Waits at most 20 seconds; a throwable captured by the worker is rethrown here so JUnit
        // reports it against this test.
        worker.join(20000);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        // Rows come back newest first: the row with timePosted 2000 is at index 0 and the 1000 row
        // at index 1.
        List<UserNotification> read = first.get();
        assertEquals(2, read.size());
        UserNotification newest = read.get(0);
        assertEquals(1, newest.id);
        assertEquals(101, newest.notificationId);
        assertEquals("com.example.mail", newest.packageName);
        assertEquals("Mail", newest.appName);
        assertEquals(2000L, newest.timePosted);
        assertEquals("Newer", newest.title);
        assertNull(newest.content);
        assertEquals("0|com.example.mail|1", newest.key);
        assertEquals("Older", read.get(1).title);
        // After the second insertAll only row 5 remains, so the two earlier rows were dropped
        // rather than kept alongside it.
        assertEquals(1, second.get().size());
        assertEquals(5, second.get().get(0).id);
        // Nothing was ever inserted into the hidden-app table, so its read gives an empty list.
        assertTrue(hidden.get().isEmpty());
    }
}
