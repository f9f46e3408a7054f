/*
 * Mirrors the device's active notifications into a list of LockScreenNotification items, which
 * updateNotifications rebuilds from scratch on every post, on every removal and on request. A
 * broadcast receiver registered in onCreate takes commands to rebuild the list, cancel entries
 * chosen by list position, fire an entry's content intent, or cancel everything after a one-second
 * delay. It also reloads the hide-content and cancelable-notification preferences when told to.
 * Each rebuild passes the new list to a StoreAndConsentCallback on a single background thread,
 * then runs a StartServiceOrAnnounceAction on the main thread. Positions sent in commands refer to
 * the latest rebuild, because the list object is replaced each time.
 */
package com.selsalor.notification.lockscreen.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.google.android.gms.compat.StoreAndConsentCallback;
import com.google.android.gms.compat.PreferenceHolder;
import com.google.android.gms.compat.LockScreenNotification;
import com.google.android.gms.compat.PreferenceValues;
import com.google.android.gms.compat.StartServiceOrAnnounceAction;
import com.selsalor.notification.lockscreen.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NotificationService extends NotificationListenerService {
    /**
     * Taken from PreferenceHolder in onCreate and read again whenever a preference-reload
     * broadcast arrives.
     */
    public SharedPreferences prefs;
    /**
     * Loaded from "sb_hide_notification", defaulting to false, in onCreate and again on each
     * "update_hide_content" broadcast.
     */
    public boolean hideContent;
    /**
     * Created in onCreate on the thread that runs it, and set to null in onDestroy; it only delays
     * the cancel-all task.
     */
    public Handler handler;
    /**
     * Replaced by a new list on each rebuild, and every entry's id equals its position here, which
     * is what the receiver's position lookups depend on.
     */
    public ArrayList notifications = new ArrayList<>();
    public NotificationReceiver receiver;
    /**
     * Read from a string resource in onCreate.
     */
    public String hiddenText = "";
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set true after a receiver command cancels at least one notification, and reset to false in
     * onCreate and on every new post; removals leave it unchanged.
     */
    public boolean notificationCancelled = false;
    /**
     * A single shared instance, so removeCallbacks can drop a pending run before it is posted
     * again.
     */
    public final CancelAllTask cancelAllTask = new CancelAllTask();
    /**
     * When true, non-clearable notifications are listed as well; it comes from
     * "sb_cancelable_noti" and defaults to true.
     */
    public boolean cancelableNoti = true;
    /**
     * Holds the observer from each rebuild's background pipeline.
     */
    public final CompositeDisposable taskQueue = new CompositeDisposable();

    /**
     * Handles this service's broadcasts, all on the thread that runs onReceive, and acts on
     * notifications and the flags above.
     */
    public final class NotificationReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A broadcast with no action carries no command, so it is dropped.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "com.lockscreen.NOTIFICATION_LISTENER_SERVICE":
                    // The "command" extra picks the operation, and unknown commands do nothing.
                    switch (intent.getStringExtra("command")) {
                        case "list":
                            updateNotifications();
                            break;
                        case "remove_notifications":
                            try {
                                String[] keys = intent.getStringArrayExtra("keys");
                                int[] ids = intent.getIntArrayExtra("ids");

                                // Each key is cancelled when its own item is clearable (item.clearable).
                                ArrayList<String> clearable = new ArrayList<>();
                                // keys and ids are parallel arrays matched by k, and ids[k] is a
                                // position in notifications. A position out of range throws before
                                // cancelNotifications runs, so then no key is cancelled at all.
                                // For example, ids {0, 2} and keys {"a", "c"} with entry 2 not
                                // clearable cancels only "a".
                                for (int k = 0; k < ids.length; k++) {
                                    if (((LockScreenNotification) notifications.get(ids[k])).clearable) clearable.add(keys[k]);
                                }
                                // The flag is set only when at least one key was actually sent for
                                // cancelling.
                                if (!clearable.isEmpty()) {
                                    cancelNotifications(clearable.toArray(new String[0]));
                                    notificationCancelled = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case "remove_notification":
                            try {
                                String key = intent.getStringExtra("key");
                                int id = intent.getIntExtra("id", -1);

                                // -1 is the default for a missing id, so a command without a key
                                // or an id does nothing.
                                if (key == null || id == -1) {
                                    break;
                                }

                                // id is a position in notifications; item.id matches it because
                                // indexes are given only to kept items.
                                if (((LockScreenNotification) notifications.get(id)).clearable) {
                                    cancelNotification(key);
                                    notificationCancelled = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case "view_notification":
                            int id = intent.getIntExtra("id", -1);
                            int notificationId = intent.getIntExtra("notification_id", -1);

                            // An entry must match both its list position and the posting app's
                            // notification id, so a position left over from an older list fires
                            // nothing unless both still agree; ids are unique within a list, so at
                            // most one intent is sent.
                            for (LockScreenNotification item : (ArrayList<LockScreenNotification>) notifications) {
                                if (id == item.id && notificationId == item.notificationId) {
                                    PendingIntent pendingIntent = item.contentIntent;
                                    if (pendingIntent != null) {
                                        try {
                                            pendingIntent.send();
                                        } catch (PendingIntent.CanceledException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            break;
                        case "remove_all_notifications":
                            try {
                                // Dropping the pending run first means a burst of these commands
                                // leads to one cancelAllNotifications call, 1000 ms after the last
                                // command.
                                handler.removeCallbacks(cancelAllTask);
                                handler.postDelayed(cancelAllTask, 1000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "update_hide_content":
                    // The flag is reloaded before the rebuild so the new list reflects the changed
                    // setting.
                    hideContent = PreferenceValues.getBoolean(prefs, "sb_hide_notification", false);
                    updateNotifications();
                    break;
                case "update_cancelable_noti":
                    cancelableNoti = PreferenceValues.getBoolean(prefs, "sb_cancelable_noti", true);
                    updateNotifications();
                    break;
            }
        }
    }

    /**
     * Posted through handler so that a cancel-all can be postponed and merged with later requests.
     */
    public final class CancelAllTask implements Runnable {
        @Override
        public final void run() {
            cancelAllNotifications();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        prefs = PreferenceHolder.INSTANCE.getPrefs();
        handler = new Handler();
        receiver = new NotificationReceiver();

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        filter.addAction("update_hide_content");
        filter.addAction("update_cancelable_noti");
        // Not exported, so broadcasts sent by other apps are not delivered to this receiver.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        hideContent = PreferenceValues.getBoolean(prefs, "sb_hide_notification", false);
        cancelableNoti = PreferenceValues.getBoolean(prefs, "sb_cancelable_noti", true);
        hiddenText = getString(R.string.notification_item_hide_content);
        notificationCancelled = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // handler is cleared before the receiver is unregistered; an IllegalArgumentException from
        // an unregistered receiver is ignored.
        handler = null;
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    // Prefers the inbox lines or big text when they hold more than three characters, else the plain text.
    public final String getNotificationText(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) return "";
        String plainText = "";
        Notification notification = sbn.getNotification();
        try {
            // A missing EXTRA_TEXT makes toString throw, and plainText then stays empty.
            plainText = notification.extras.get(Notification.EXTRA_TEXT).toString();
        } catch (Exception e) {
            // no plain text; stays empty
        }
        StringBuilder stringBuilder = null;
        try {
            // Inbox-style notifications with text lines use those lines; any other notification
            // uses its big text.
            if (notification.extras.getString(Notification.EXTRA_TEMPLATE, "")
                    .equals("android.app.Notification$InboxStyle")
                    && notification.extras.containsKey(Notification.EXTRA_TEXT_LINES)) {
                stringBuilder = new StringBuilder();
                CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                if (lines != null) {
                    int size = lines.length;
                    // Lines are appended from last to first, each followed by a newline. For
                    // example, {"a", "b"} builds "b\na\n", whose length 4 passes the check below
                    // and which trims to "b\na".
                    for (--size; size >= 0; --size) {
                        stringBuilder.append(lines[size]).append("\n");
                    }
                }
            } else {
                // A missing big text throws here, which leaves stringBuilder null so the plain
                // text is used.
                stringBuilder = new StringBuilder(notification.extras.get(Notification.EXTRA_BIG_TEXT).toString());
            }
        } catch (Exception exception) {
            // no expanded text; falls back to the plain text
        }
        // Fewer than four characters falls back to the plain text. For example, "hi\n" has length
        // 3, so plainText is returned.
        if (stringBuilder != null && stringBuilder.length() > 3) {
            return stringBuilder.toString().trim();
        } else {
            return plainText;
        }
    }

    public final void updateNotifications() {
        try {
            // A fresh list each time, so index below restarts at zero and ids match positions.
            notifications = new ArrayList<>();
            StatusBarNotification[] activeNotifications = this.getActiveNotifications();
            int index = 0;
            for (StatusBarNotification sbn : activeNotifications) {
                // Non-clearable notifications are skipped only when cancelableNoti is false.
                if (cancelableNoti || sbn.isClearable()) {
                    LockScreenNotification item = new LockScreenNotification();

                    String text = getNotificationText(sbn);
                    item.key = sbn.getKey();
                    item.notificationId = sbn.getId();
                    item.packageName = sbn.getPackageName();
                    item.postTime = sbn.getPostTime();

                    String packageName = sbn.getPackageName();
                    PackageManager packageManager = getPackageManager();
                    String appName;
                    try {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                        // appName stays null when the package lookup fails.
                        appName = (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "???").toString();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        appName = null;
                    }
                    item.appName = appName;

                    // This may be null; view_notification then sends nothing for this entry.
                    item.contentIntent = sbn.getNotification().contentIntent;
                    item.clearable = sbn.isClearable();

                    String title = null;
                    if (sbn.getNotification() != null) {
                        Notification notification = sbn.getNotification();
                        try {
                            // A missing EXTRA_TITLE makes toString throw, and then EXTRA_TITLE_BIG
                            // is tried; if both are missing, title stays null.
                            title = notification.extras.get(Notification.EXTRA_TITLE).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                if (notification.extras.containsKey(Notification.EXTRA_TITLE_BIG)) {
                                    title = notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG, null).toString();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // Entries from this one package are kept only with non-blank text, whatever
                    // their title; all others are kept only with a non-null title.
                    if (item.packageName.equals("com.google.android.apps.playconsole")) {
                        if (text == null || text.trim().equals("")) {
                            continue;
                        }
                        item.title = title;
                        item.text = text;
                        // index grows only when an item is added, so item.id is always its position
                        // in notifications.
                        item.id = index++;
                        notifications.add(item);
                    } else {
                        if (title == null) {
                            continue;
                        }
                        item.title = title;
                        item.text = text;
                        item.id = index++;
                        notifications.add(item);
                    }
                }
            }

            // The callback runs on the single scheduler, and onErrorComplete turns any failure
            // into completion, so the completion action still runs on the main thread.
            Completable source = Completable.fromAction(new StoreAndConsentCallback(this, notifications)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single()).onErrorComplete();
            CallbackCompletableObserver observer = new CallbackCompletableObserver(new StartServiceOrAnnounceAction(this, 6));
            source.subscribe(observer);
            // The observer is kept in taskQueue, which tracks every rebuild's pipeline.
            taskQueue.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        Log.d("TAG_NOTI", "onNotificationPosted" + sbn.getPackageName());
        // A new post clears the cancelled flag; a removal in onNotificationRemoved leaves it as it
        // is.
        notificationCancelled = false;
        updateNotifications();
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        Log.d("TAG_NOTI", "onNotificationRemoved" + sbn.getPackageName());
        updateNotifications();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Deferring to the superclass returns the binder through which the system connects this
        // listener.
        return super.onBind(intent);
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
    }
}
