/*
 * Tests drive NotificationService directly: a test adds notifications to the service's shadow,
 * then calls onNotificationPosted or sends a broadcast the service reacts to. The service writes
 * to a Room-backed store off the main thread, so the tests poll that store from worker threads
 * until the expected title appears. Announcements reach the panel as broadcasts posted to the main
 * thread, so the tests idle the main looper and then count the intents with the panel's listener
 * action. Preferences are cleared before each test because they are shared across tests.
 */
package com.selsalor.notification.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.LockScreenNotification;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.LockScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A posted notification is stored, announced to the panel and read back as the panel reads it; with
 * hiding content on, its text is stored hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Before
    public void clearSettings() {
        // The preferences object is a process-wide singleton that outlives each test's application.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
    }

    /**
     * Runs the work on a new thread and blocks on FutureTask.get until it finishes; an exception
     * thrown by the work comes back wrapped in ExecutionException and fails the test.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Room refuses queries on the main thread.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    /**
     * Polls up to 100 times, sleeping 50 ms between rounds (about five seconds in all), and
     * returns the first stored item whose title matches exactly; one read alone could run before
     * the background write has landed.
     */
    private static LockScreenNotification waitForStored(String title) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<LockScreenNotification> stored = offMain(LockScreenUtils::loadStoredNotifications);
            for (LockScreenNotification item : stored) {
                if (title.equals(item.title)) {
                    return item;
                }
            }
            Thread.sleep(50);
        }
        // Reached only when no round found the title, so a missing or renamed store fails here
        // rather than with a null.
        throw new AssertionError("not stored: " + title);
    }

    /**
     * Only the title and text vary between notifications; the text is what the stored item's text
     * field is compared with.
     */
    private static Notification notification(Application app, String title, String text) {
        return new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .build();
    }

    @Test
    public void postedNotificationIsStoredAndAnnounced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate before anything is posted to it.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The shadow's getActiveNotifications returns this entry as a StatusBarNotification with
        // package and id 7, which is what the stored item must carry.
        shadowOf(service).addActiveNotification("com.example.chat", 7, notification(app, "Hello", "See you at noon"));

        // Passing the service's own active entry gives the handler the same package and id that
        // the assertions below expect.
        service.onNotificationPosted(service.getActiveNotifications()[0]);

        LockScreenNotification item = waitForStored("Hello");
        assertEquals("See you at noon", item.text);
        assertEquals("com.example.chat", item.packageName);
        assertEquals(7, item.notificationId);
        boolean announced = false;
        // The announcement is posted to the main thread once the store on the io thread is done.
        for (int i = 0; i < 100 && !announced; i++) {
            Thread.sleep(20);
            // Idling the main looper runs the announcement that the io thread posted;
            // getBroadcastIntents keeps every intent sent so far, so once one is seen, announced
            // stays true.
            ShadowLooper.idleMainLooper();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                announced |= "com.lockscreen.NOTIFICATION_LISTENER".equals(intent.getAction());
            }
        }
        assertTrue("the panel's views are told to reload", announced);
    }

    @Test
    public void hiddenContentIsStoredAsTheHiddenText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        shadowOf(service).addActiveNotification("com.example.mail", 3, notification(app, "Bank", "Your code is 1234"));
        // The hide setting is written before the broadcast, so whatever the broadcast triggers
        // already reads it as on.
        PreferenceValues.putBoolean(PreferenceHolder.INSTANCE.getPrefs(), "sb_hide_notification", true);

        // Broadcasts are delivered on the main looper, so idling it lets the service react;
        // nothing calls onNotificationPosted here, so the stored row comes from this broadcast
        // alone.
        app.sendBroadcast(new Intent("update_hide_content"));
        ShadowLooper.idleMainLooper();

        // The stored text is the fixed hidden text, not the notification's own text.
        assertEquals("Content hidden", waitForStored("Bank").text);
    }

    @Test
    public void aBurstOfNotificationsIsStoredWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (int id = 1; id <= 4; id++) {
            shadowOf(service).addActiveNotification("com.example.chat", id, notification(app, "Message " + id, "text"));
            // Each round adds one more notification and posts again, so the service rebuilds and
            // stores its list four times.
            service.onNotificationPosted(service.getActiveNotifications()[0]);
        }
        // Each rebuilt list is stored and announced in turn (two events each); the last holds all four.
        int announced = 0;
        // At most 250 rounds of 20 ms; the count starts again from zero each round because
        // getBroadcastIntents returns everything sent so far, and the loop stops once it reaches 8
        // (four stores times two events).
        for (int i = 0; i < 250 && announced < 8; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            announced = 0;
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                announced += "com.lockscreen.NOTIFICATION_LISTENER".equals(intent.getAction()) ? 1 : 0;
            }
        }
        assertEquals(8, announced);
        // Four rows, one per notification: the successive stores leave no duplicates behind, not
        // the 1+2+3+4 rows that appending each list would give.
        assertEquals(4, offMain(LockScreenUtils::loadStoredNotifications).size());
    }
}
