/*
 * Runs as a Callable whose result type depends on kind. Kinds 0 and 1 read notifications through
 * LockScreenUtils.loadStoredNotifications: kind 0 yields a flat row list with running positions,
 * and kind 1 yields NotificationGroup entries with ids from 1000. Any other kind reads the
 * wallpaper through LockScreenUtils into a Bitmap[2]. The view is read only for its context,
 * groupByPackage or blurValue, and nothing is written back to it.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds one of three results from view, chosen by kind: 0 gives list items for a
 * GroupTimeNotificationView, 1 gives groups for a GroupTitleNotificationView, and any other value
 * gives a wallpaper pair. The view is cast to the matching type, so kind must agree with the view or call
 * throws ClassCastException.
 */
public final class ViewDataLoader implements Callable {
    public final int kind;
    public final ViewGroup view;

    /**
     * A raw Callable, so callers must cast the returned Object to the type that matches kind.
     */
    @Override
    public final Object call() {
        switch (this.kind){
            case 0: {
                // Notification items, each run preceded by a header holding its relative day label
                GroupTimeNotificationView timeView = (GroupTimeNotificationView) view;
                // Each row's position equals its index in items, since position rises by one with
                // every add.
                ArrayList<TimeListRow> items = new ArrayList<>();
                // A header is added only when the label differs from the previous one.
                // Notifications newer than five minutes get an empty label, so a leading run of
                // them gets no header.
                String lastLabel = "";
                int position = 0;
                for (LockScreenNotification notification : LockScreenUtils.loadStoredNotifications()) {
                    // The label depends only on postTime and the view's context, and only adjacent
                    // equal labels share a header: labels A, B, A give three headers.
                    String label = LockScreenUtils.getNotificationDayLabel(notification.postTime, timeView.context);
                    if (!lastLabel.equals(label)) {
                        TimeListRow header = new TimeListHeaderRow(label);
                        // Positions run across headers and items alike. For example, labels A, A,
                        // B give header 0, items 1 and 2, header 3 and item 4.
                        header.position = position;
                        items.add(header);
                        lastLabel = label;
                        position++;
                    }
                    TimeListRow item = new TimeListNotificationRow(notification);
                    item.position = position;
                    items.add(item);
                    position++;
                }
                // The footer is always added, so even an empty notification list returns one
                // entry.
                TimeListRow footer = new TimeListFooterRow();
                // The footer takes the next position, the count of rows before it: one day with
                // two notifications gives header 0, items 1 and 2, and footer 3.
                footer.position = position;
                items.add(footer);
                return items;
            }
            case 1: {
                // Groups of consecutive notifications sharing the same package, between a leading and a trailing entry
                GroupTitleNotificationView titleView = (GroupTitleNotificationView) view;
                // Result in order: leading entry, package groups, trailing entry.
                ArrayList<NotificationGroup> groups = new ArrayList<>();
                ArrayList<LockScreenNotification> notifications = (ArrayList<LockScreenNotification>) titleView.groupByPackage(LockScreenUtils.loadStoredNotifications());
                String lastPackage = "";
                // Ids count up from 1000. With two groups, the leading entry is 1000, the groups
                // are 1001 and 1002, and the trailing entry is 1003.
                int nextId = 1000;
                // The leading and trailing entries are added only when there is at least one
                // notification, so empty input returns an empty list.
                if (notifications.size() > 0) {
                    NotificationGroup header = new NotificationGroup();
                    // Only type and id are set on the leading entry.
                    header.type = 3;
                    header.id = 1000;
                    groups.add(header);
                    nextId = 1001;
                }
                for (LockScreenNotification notification : notifications) {
                    // Only adjacent notifications with equal packages merge, so the order returned by
                    // groupByPackage decides the grouping.
                    if (!notification.packageName.equals(lastPackage)) {
                        // Example: packages p, p, q, p give groups [p, p], [q] and [p] with ids
                        // 1001, 1002 and 1003, and the trailing entry 1004.
                        lastPackage = notification.packageName;
                        NotificationGroup group = new NotificationGroup();
                        group.id = nextId;
                        group.items.add(notification);
                        groups.add(group);
                        nextId++;
                        continue;
                    }
                    // The last entry is the group opened for the current run of one package.
                    int last = groups.size() - 1;
                    groups.get(last).items.add(notification);
                    // A group gets type = 2 once it holds a second notification.
                    groups.get(last).type = 2;
                }
                if (notifications.size() > 0) {
                    NotificationGroup footer = new NotificationGroup();
                    footer.type = 5;
                    // Takes nextId, one past the last group id.
                    footer.id = nextId;
                    groups.add(footer);
                }
                return groups;
            }
            default:
                // Wallpaper and, when a blur radius is set, a downscaled blurred copy of it
                Bitmap[] bitmaps = new Bitmap[2];
                // With no context, both slots are returned null.
                if (((LockScreenView) view).getContext() == null) {
                    // Returned before anything is loaded, so no wallpaper is read without a
                    // context.
                    return bitmaps;
                }
                // The same steps as SystemWallpaperLoader, but with blurValue taken from the
                // LockScreenView.
                Bitmap wallpaperBitmap = LockScreenUtils.getWallpaperBitmap(((LockScreenView) view).getContext());
                bitmaps[0] = wallpaperBitmap;
                // A zero radius puts the unblurred wallpaper in both slots. A missing wallpaper
                // with a nonzero radius leaves both slots null.
                if (((LockScreenView) view).blurValue == 0 || wallpaperBitmap == null) {
                    if (((LockScreenView) view).blurValue == 0) {
                        bitmaps[1] = wallpaperBitmap;
                    }
                } else {
                    // The copy is scaled to 200 pixels wide with the aspect ratio kept, using
                    // integer division: 1080x1920 becomes 200x355.
                    Bitmap copy = Bitmap.createScaledBitmap(wallpaperBitmap, 200, (wallpaperBitmap.getHeight() * 200) / wallpaperBitmap.getWidth(), false);
                    bitmaps[1] = LockScreenUtils.blurBitmap(copy, ((LockScreenView) view).blurValue);
                }
                return bitmaps;

        }

    }

    public ViewDataLoader(ViewGroup view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
