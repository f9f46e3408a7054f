/*
 * Tests for the panel's notification lists through the real services. MService is started and told
 * the screen is off, so it shows its panel; NotificationService is started after that, and the
 * tests post notifications of chosen ages into its shadow. A call to onNotificationPosted makes
 * the listener store the whole active list off the main thread and announce it, and the panel's
 * list reloads from the store. Since that crosses threads, tests wait with waitUntil: it idles the
 * main looper, then searches the visible text views or inspects the list's rows. Room reads and
 * writes go through worker threads, and setUp clears the preferences and the hidden apps, which
 * outlive each test.
 */
package com.selsalor.notification.lockscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.NotificationGroup;
import com.google.android.gms.compat.TimeListRow;
import com.google.android.gms.compat.TimeListNotificationRow;
import com.google.android.gms.compat.LockScreenNotification;
import com.google.android.gms.compat.TimeListHeaderRow;
import com.google.android.gms.compat.HiddenApp;
import com.google.android.gms.compat.LockScreenUtils;
import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The panel's notification lists through the real entry points: NotificationService stores the
 * posted notifications and announces them, the list on the panel that MService shows reloads,
 * grouped by title (iPhone X theme) or by time (iPhone 8 theme); a tap opens a notification
 * through MService, Clear removes it, and hidden apps are left out.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: inside the panel's scroll view the list shows as many rows as the view is high.
@Config(qualifiers = "h1600dp")
public class NotificationListsTest {
    /**
     * Ages for post, in milliseconds.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private Application app;
    private NotificationService listener;
    private MService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Overlay permission lets MService add its panel as a window, which windows() then counts.
        ShadowSettings.setCanDrawOverlays(true);
        // The preferences and the Room database are process-wide and outlive each test.
        PreferenceHolder.INSTANCE.getPrefs().edit().clear().commit();
        // With no packages, hideApps replaces the hidden-app list with an empty one.
        hideApps();
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        // Room refuses queries on the main thread.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    /** What the store holds now (the store is written off the main thread). */
    private static List<LockScreenNotification> storedNow() {
        try {
            // Checked exceptions become AssertionError so this can be called inside the
            // BooleanSupplier and Supplier lambdas passed to waitUntil.
            return offMain(LockScreenUtils::loadStoredNotifications);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each package becomes one HiddenApp with its label equal to the package and its class name
     * the package plus ".Main"; replaceAll swaps the whole set, so after a call exactly these
     * packages are hidden.
     */
    private static void hideApps(String... packages) throws Exception {
        List<HiddenApp> apps = new ArrayList<>();
        for (String packageName : packages) {
            HiddenApp app = new HiddenApp();
            app.label = packageName;
            app.packageName = packageName;
            app.className = packageName + ".Main";
            apps.add(app);
        }
        // Returns null only because offMain takes a Callable.
        offMain(() -> {
            PreferenceHolder.INSTANCE.getStore().getDao().replaceAll(apps);
            return null;
        });
    }

    private StatusBarNotification post(String packageName, int id, String title, long age) {
        // The content intent broadcasts "test.OPENED." plus the title, with the id as request code
        // so each notification gets its own PendingIntent; broadcastSent later looks for that
        // action.
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(title + " text")
                .setContentIntent(PendingIntent.getBroadcast(app, id, new Intent("test.OPENED." + title), PendingIntent.FLAG_IMMUTABLE))
                .build();
        // The post time is now minus age, so the time list can sort the notification into its day;
        // the tag and the override group key are null.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis() - age);
        // Adding to the shadow alone does not call the listener; notifications added this way show
        // up once a later onNotificationPosted makes the listener read the whole active list.
        shadowOf(listener).addActiveNotification(sbn);
        return sbn;
    }

    /** MService shows the panel (screen off); then the notification listener starts. */
    private View showPanel(boolean themeX) {
        // The theme is set before MService is created because the panel builds its list then: true
        // gives a GroupTitleNotificationView, false a GroupTimeNotificationView.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("rb_theme_x", themeX).commit();
        service = Robolectric.buildService(MService.class).create().get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The listener starts only once the panel is showing, in the order the tests rely on.
        listener = Robolectric.buildService(NotificationService.class).create().get();
        return service.notificationPanel.findViewById(R.id.ios_notification);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitUntil(BooleanSupplier condition, Supplier<Object> state) throws InterruptedException {
        // Up to 150 rounds, each with 200 ms of looper time and 20 ms of real sleep that lets the
        // worker thread finish its store; on timeout the message carries the state supplier's
        // text.
        for (int i = 0; i < 150; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out with " + state.get());
    }

    private static TextView findText(View view, String text) {
        // isShown requires the view and all its parents to be visible, so text in a hidden row or
        // a closed stack does not count; the search is depth-first and returns the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the given id in the same list row as the view. */
    private static View inRow(View view, int id) {
        // Climbs the parents until the one whose parent is the RecyclerView, which is the row's
        // item view, then searches that row only.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private static String describe(View list) {
        StringBuilder out = new StringBuilder();
        // The time list exposes its rows as items and the title list as getGroups(); any other
        // view fails the cast.
        List<?> rows = list instanceof GroupTimeNotificationView ? ((GroupTimeNotificationView) list).items : ((GroupTitleNotificationView) list).getGroups();
        for (Object row : rows) {
            // Each row prints as its title, its bracketed header label, its group type and size,
            // or else its class name.
            out.append(row instanceof TimeListNotificationRow ? ((TimeListNotificationRow) row).notification.title : row instanceof TimeListHeaderRow ? "[" + ((TimeListHeaderRow) row).label + "]"
                    : row instanceof NotificationGroup ? ((NotificationGroup) row).type + ":" + ((NotificationGroup) row).items.size() : row.getClass().getSimpleName()).append(", ");
        }
        // The child count is the number of rows actually laid out, which shows whether a stored
        // row has also been drawn.
        return out.append(" rows shown: ").append(((ViewGroup) list).getChildCount()).toString();
    }

    private List<View> windows() {
        // The shadow window manager lists the views added as windows, so the panel counts as one
        // entry while it is shown.
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private boolean broadcastSent(String action, String command) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // A null command matches any intent with the action.
            if (action.equals(intent.getAction()) && (command == null || command.equals(intent.getStringExtra("command")))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theTitleListGroupsTheStoredNotificationsByApp() throws Exception {
        // The three notifications are one, two and three minutes old; only the last call reaches
        // the listener, which then stores all three.
        GroupTitleNotificationView list = (GroupTitleNotificationView) showPanel(true);
        // The store lists the newest first: Bob, Invoice, Ann; the groups follow the first of each app.
        post("com.example.chat", 1, "Ann", 3 * MINUTE);
        post("com.example.mail", 2, "Invoice", 2 * MINUTE);
        listener.onNotificationPosted(post("com.example.chat", 3, "Bob", MINUTE));

        // Waits both for four groups and for the mail row to be drawn, since the groups can change
        // before the view lays them out.
        waitUntil(() -> list.getGroups().size() == 4 && findText(list, "Invoice") != null, () -> describe(list));
        List<NotificationGroup> groups = list.getGroups();
        // A header, the chat app's two notifications in one stack, the mail app's one, a footer.
        assertEquals(3, groups.get(0).type);
        assertEquals(2, groups.get(1).type);
        assertEquals("Bob", groups.get(1).items.get(0).title);
        assertEquals("Ann", groups.get(1).items.get(1).title);
        assertEquals(1, groups.get(2).type);
        assertEquals("Invoice", groups.get(2).items.get(0).title);
        assertEquals(5, groups.get(3).type);
        // The stack shows its first notification and how many more it holds.
        assertNotNull(findText(list, "Bob"));
        // The stack holds two notifications, so it shows the first and "1 more".
        assertNotNull(findText(list, "1 more notifications"));
    }

    @Test
    public void anOpenedStackClosesBackToItsFirstNotification() throws Exception {
        GroupTitleNotificationView list = (GroupTitleNotificationView) showPanel(true);
        post("com.example.chat", 1, "Ida Rask", 3 * MINUTE);
        post("com.example.chat", 2, "Olek Brand", 2 * MINUTE);
        listener.onNotificationPosted(post("com.example.chat", 3, "Mara Quint", MINUTE));
        // Three notifications from one app form one stack: the newest shown plus "2 more".
        waitUntil(() -> findText(list, "2 more notifications") != null, () -> describe(list));

        // The expand control sits in the same row as the stack's first notification.
        inRow(findText(list, "Mara Quint"), R.id.g_multi_expand).performClick();
        waitUntil(() -> findText(list, "Ida Rask") != null, () -> describe(list));
        // The collapse control exists only while the stack is open, so it is looked up after the
        // wait.
        list.findViewById(R.id.g_multi_header_collapse).performClick();
        // Closing recycles the stack's child rows.
        waitUntil(() -> findText(list, "Ida Rask") == null, () -> describe(list));
        assertNotNull(findText(list, "2 more notifications"));
        assertNotNull(findText(list, "Mara Quint"));
    }

    @Test
    public void theTimeListGroupsTheStoredNotificationsByDay() throws Exception {
        // Ages of now, two hours and thirty hours spread the rows over today and the day before.
        GroupTimeNotificationView list = (GroupTimeNotificationView) showPanel(false);
        post("com.example.chat", 1, "Now", 0);
        post("com.example.chat", 2, "Morning", 2 * HOUR);
        listener.onNotificationPosted(post("com.example.mail", 3, "Last night", 30 * HOUR));

        // Six rows: three notifications, two day headers and the footer.
        waitUntil(() -> list.items.size() == 6 && findText(list, "Yesterday") != null, () -> describe(list));
        List<TimeListRow> items = list.items;
        // The newest notifications get no day header; the footer ends the list.
        assertEquals("Now", ((TimeListNotificationRow) items.get(0)).notification.title);
        assertEquals("Earlier today", ((TimeListHeaderRow) items.get(1)).label);
        assertEquals("Morning", ((TimeListNotificationRow) items.get(2)).notification.title);
        assertEquals("Yesterday", ((TimeListHeaderRow) items.get(3)).label);
        assertEquals("Last night", ((TimeListNotificationRow) items.get(4)).notification.title);
        // The last row is checked only by its view type, 2.
        assertEquals(2, list.adapter.getItemViewType(5));
        assertNotNull(findText(list, "Earlier today"));
        assertNotNull(findText(list, "Last night"));
    }

    @Test
    public void openingANotificationUnlocksAndFiresItsIntent() throws Exception {
        View list = showPanel(true);
        listener.onNotificationPosted(post("com.example.mail", 2, "Invoice", 0));
        waitUntil(() -> findText(list, "Invoice") != null, () -> describe(list));
        // Before the tap, the panel is the only window.
        assertEquals(1, windows().size());

        // The tap goes to the row's container, not to its text.
        inRow(findText(list, "Invoice"), R.id.g_one_notification_container).performClick();
        idle();

        // Opening removes the panel window, MService broadcasts the view_notification command, and
        // the notification's own content intent is sent.
        assertTrue("the panel is gone", windows().isEmpty());
        assertTrue(broadcastSent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE", "view_notification"));
        assertTrue("the content intent was sent", broadcastSent("test.OPENED.Invoice", null));
    }

    @Test
    public void withAPasscodeOpeningANotificationAsksForItFirst() throws Exception {
        // Passcode on with a stored code, so opening must wait for it.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("ENABLE_PASS_CODE", true).putString("db_passcode_key", "1234").commit();
        View list = showPanel(true);
        listener.onNotificationPosted(post("com.example.mail", 2, "Invoice", 0));
        waitUntil(() -> findText(list, "Invoice") != null, () -> describe(list));

        inRow(findText(list, "Invoice"), R.id.g_one_notification_container).performClick();
        idle();

        assertEquals("the panel stays until the passcode is entered", 1, windows().size());
        assertEquals(View.VISIBLE, service.notificationPanel.passCodeScreen.getVisibility());
        // The open request is kept in the service's pendingIntent until the code is entered, and
        // the content intent is not sent yet.
        assertEquals("view_notification", service.pendingIntent.getStringExtra("command"));
        assertFalse(broadcastSent("test.OPENED.Invoice", null));
    }

    @Test
    public void clearingANotificationRemovesItFromTheListTheStatusBarAndTheStore() throws Exception {
        GroupTimeNotificationView list = (GroupTimeNotificationView) showPanel(false);
        post("com.example.chat", 1, "Keep", 0);
        StatusBarNotification gone = post("com.example.mail", 2, "Invoice", 0);
        listener.onNotificationPosted(gone);
        waitUntil(() -> findText(list, "Invoice") != null, () -> describe(list));

        // Clear is the delete button in the swipe row that holds the mail notification.
        inRow(findText(list, "Invoice"), R.id.time_swipe_btn_delete).performClick();
        idle();

        // The row leaves the list at once, before the store changes.
        for (Object item : list.items) {
            assertFalse(item instanceof TimeListNotificationRow && "Invoice".equals(((TimeListNotificationRow) item).notification.title));
        }
        // Clearing also cancelled the status-bar notification, leaving only the chat one in the
        // listener's active list.
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("com.example.chat", listener.getActiveNotifications()[0].getPackageName());
        // The system then reports the removal, and the store follows.
        listener.onNotificationRemoved(gone);
        // A one-element list is a holder the lambdas can write to, since they may only capture
        // effectively final locals.
        List<List<LockScreenNotification>> stored = new ArrayList<>(List.of(List.of()));
        waitUntil(() -> {
            stored.set(0, storedNow());
            // Two rows once the store is updated: the kept notification and the footer.
            return stored.get(0).size() == 1 && list.items.size() == 2;
        }, () -> stored.get(0).size() + " stored; " + describe(list));
        assertEquals("Keep", stored.get(0).get(0).title);
    }

    @Test
    public void aRowLeavesWithTheListsOwnInterpolator() {
        RecyclerView list = (RecyclerView) showPanel(false);
        // A bare holder, not attached to the list, is enough to start the list's own remove
        // animation.
        RecyclerView.ViewHolder row = new RecyclerView.ViewHolder(new View(app)) {
        };
        SimpleItemAnimator animator = (SimpleItemAnimator) list.getItemAnimator();
        animator.animateRemove(row);
        // runPendingAnimations starts the queued removal, which sets the interpolator on the item
        // view's animator.
        animator.runPendingAnimations();
        assertTrue(row.itemView.animate().getInterpolator() instanceof AccelerateInterpolator);
    }

    @Test
    public void savingHiddenAppsTakesTheirNotificationsOffThePanel() throws Exception {
        GroupTitleNotificationView list = (GroupTitleNotificationView) showPanel(true);
        post("com.example.secret", 1, "Secret", 0);
        listener.onNotificationPosted(post("com.example.chat", 2, "Hello", 0));
        waitUntil(() -> findText(list, "Secret") != null && findText(list, "Hello") != null, () -> describe(list));

        // The hide-apps screen, once it has listed the apps, saves the secret app as hidden.
        HideAppsActivity hideApps = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        RecyclerView apps = hideApps.findViewById(R.id.aha_rcv);
        waitUntil(() -> apps.getAdapter().getItemCount() > 0, () -> "no apps listed");
        HiddenApp secret = new HiddenApp();
        secret.label = "Secret";
        secret.packageName = "com.example.secret";
        secret.className = "com.example.secret.Main";
        // The app is put into the presenter's appsToHide directly instead of tapping its row; the
        // button then saves the set.
        hideApps.presenter.appsToHide.put(secret.packageName, secret);
        hideApps.findViewById(R.id.fab_rq).performClick();

        // The list drops the hidden app's row without any new notification being posted.
        waitUntil(() -> findText(list, "Secret") == null, () -> describe(list));
        assertNotNull(findText(list, "Hello"));
    }

    private void showNotifications(boolean show) {
        // The setting is read when the action_show_hide_noti broadcast arrives, so it is committed
        // first.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("sb_show_hide_noti", show).commit();
        app.sendBroadcast(new Intent("action_show_hide_noti"));
        idle();
    }

    /** The theme is changed in the styles: MService builds a new panel, shown at the next screen off. */
    private View changeTheme(boolean themeX) {
        // The theme broadcast has MService build a new panel with the chosen list, and the
        // screen-off broadcast shows it; the list returned is the new one, not the one showPanel
        // gave.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("rb_theme_x", themeX).commit();
        app.sendBroadcast(new Intent("update_notification_theme"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        return service.notificationPanel.findViewById(R.id.ios_notification);
    }

    @Test
    public void turnedOffEitherListIsEmptyAndARebuiltPanelStaysOff() throws Exception {
        GroupTimeNotificationView timeList = (GroupTimeNotificationView) showPanel(false);
        listener.onNotificationPosted(post("com.example.mail", 2, "Invoice", 0));
        waitUntil(() -> findText(timeList, "Invoice") != null, () -> describe(timeList));
        showNotifications(false);
        // With notifications off, the list's adapter reports no rows even though the notification
        // is still stored.
        assertEquals(0, timeList.adapter.getItemCount());

        showNotifications(true);
        GroupTitleNotificationView titleList = (GroupTitleNotificationView) changeTheme(true);
        listener.onNotificationPosted(post("com.example.chat", 3, "Hello", 0));
        waitUntil(() -> findText(titleList, "Hello") != null, () -> describe(titleList));
        showNotifications(false);
        assertEquals(0, titleList.getAdapter().getItemCount());

        // Notifications stay off for a panel built after the setting changed.
        GroupTimeNotificationView rebuilt = (GroupTimeNotificationView) changeTheme(false);
        listener.onNotificationPosted(post("com.example.chat", 4, "Later", 0));
        // A fixed wait of 25 rounds, since the check is that nothing appears; each round gives the
        // worker 20 ms and the looper 200 ms.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0, rebuilt.adapter.getItemCount());
    }

    @Test
    public void theTwentyFourHourSwitchReachesTheListsTimes() throws Exception {
        GroupTimeNotificationView list = (GroupTimeNotificationView) showPanel(false);
        // Today at 15:07, or the day before if that is still ahead; the age is then how long ago
        // that time was.
        Calendar posted = Calendar.getInstance();
        posted.set(Calendar.HOUR_OF_DAY, 15);
        posted.set(Calendar.MINUTE, 7);
        if (posted.getTimeInMillis() > System.currentTimeMillis()) {
            posted.add(Calendar.DAY_OF_MONTH, -1);
        }
        listener.onNotificationPosted(post("com.example.mail", 2, "Invoice", System.currentTimeMillis() - posted.getTimeInMillis()));
        // With the setting at its default the time shows as 15:07.
        waitUntil(() -> findText(list, "15:07") != null, () -> describe(list));

        // With sb_time_format off, the same time shows as 03:07 once update_date_time_format is
        // received.
        PreferenceHolder.INSTANCE.getPrefs().edit().putBoolean("sb_time_format", false).commit();
        app.sendBroadcast(new Intent("update_date_time_format"));
        waitUntil(() -> findText(list, "03:07") != null, () -> describe(list));
    }

    @Test
    public void theEndedServiceTakesBothListsReceivers() {
        // The theme change means both list types were created, the time list first and then the
        // title list.
        showPanel(false);
        changeTheme(true);
        // After onDestroy, no receiver of either list may stay registered, including that of the
        // panel the theme change replaced.
        service.onDestroy();
        idle();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver() instanceof GroupTimeNotificationView.NotificationReceiver);
            assertFalse(wrapper.getBroadcastReceiver() instanceof GroupTitleNotificationView.NotificationReceiver);
        }
    }
}
