package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds one of three results from d, chosen by c: 0 gives list items for a
 * GroupTimeNotificationView, 1 gives groups for a GroupTitleNotificationView, and any other value
 * gives a wallpaper pair. d is cast to the matching type, so c must agree with the view or call
 * throws ClassCastException.
 */
public final class ut implements Callable {
    public final int c;
    public final ViewGroup d;

    @Override
    public final Object call() {
        switch (this.c){
            case 0: {
                // Notification items, each run preceded by a header holding its relative day label
                GroupTimeNotificationView timeView = (GroupTimeNotificationView) d;
                ArrayList<g00> items = new ArrayList<>();
                // A header is added only when the label differs from the previous one.
                // Notifications newer than five minutes get an empty label, so a leading run of
                // them gets no header.
                String lastLabel = "";
                int position = 0;
                for (j80 notification : LockScreenUtils.loadStoredNotifications()) {
                    String label = LockScreenUtils.getNotificationDayLabel(notification.e, timeView.context);
                    if (!lastLabel.equals(label)) {
                        g00 header = new ju(label);
                        // Positions run across headers and items alike. For example, labels A, A,
                        // B give header 0, items 1 and 2, header 3 and item 4.
                        header.a = position;
                        items.add(header);
                        lastLabel = label;
                        position++;
                    }
                    g00 item = new in(notification);
                    item.a = position;
                    items.add(item);
                    position++;
                }
                // The footer is always added, so even an empty notification list returns one
                // entry.
                g00 footer = new e9();
                footer.a = position;
                items.add(footer);
                return items;
            }
            case 1: {
                // Groups of consecutive notifications sharing the same key, between a leading and a trailing entry
                GroupTitleNotificationView titleView = (GroupTitleNotificationView) d;
                ArrayList<e80> groups = new ArrayList<>();
                ArrayList<j80> notifications = (ArrayList<j80>) titleView.groupByTitle(LockScreenUtils.loadStoredNotifications());
                String lastKey = "";
                // Ids count up from 1000. With two groups, the leading entry is 1000, the groups
                // are 1001 and 1002, and the trailing entry is 1003.
                int nextId = 1000;
                // The leading and trailing entries are added only when there is at least one
                // notification, so empty input returns an empty list.
                if (notifications.size() > 0) {
                    e80 header = new e80();
                    header.c = 3;
                    header.a = 1000;
                    groups.add(header);
                    nextId = 1001;
                }
                for (j80 notification : notifications) {
                    // Only adjacent notifications with equal keys merge, so the order returned by
                    // sortNotifications decides the grouping.
                    if (!notification.c.equals(lastKey)) {
                        lastKey = notification.c;
                        e80 group = new e80();
                        group.a = nextId;
                        group.b.add(notification);
                        groups.add(group);
                        nextId++;
                        continue;
                    }
                    int last = groups.size() - 1;
                    groups.get(last).b.add(notification);
                    // A group gets c = 2 once it holds a second notification.
                    groups.get(last).c = 2;
                }
                if (notifications.size() > 0) {
                    e80 footer = new e80();
                    footer.c = 5;
                    footer.a = nextId;
                    groups.add(footer);
                }
                return groups;
            }
            default:
                // Wallpaper and, when a blur radius is set, a downscaled blurred copy of it
                Bitmap[] bitmaps = new Bitmap[2];
                // With no context, both slots are returned null.
                if (((LockScreenView) d).getContext() == null) {
                    return bitmaps;
                }
                Bitmap wallpaperBitmap = LockScreenUtils.getWallpaperBitmap(((LockScreenView) d).getContext());
                bitmaps[0] = wallpaperBitmap;
                // A zero radius puts the unblurred wallpaper in both slots. A missing wallpaper
                // with a nonzero radius leaves both slots null.
                if (((LockScreenView) d).blurValue == 0 || wallpaperBitmap == null) {
                    if (((LockScreenView) d).blurValue == 0) {
                        bitmaps[1] = wallpaperBitmap;
                    }
                } else {
                    // The copy is scaled to 200 pixels wide with the aspect ratio kept, using
                    // integer division: 1080x1920 becomes 200x355.
                    Bitmap copy = Bitmap.createScaledBitmap(wallpaperBitmap, 200, (wallpaperBitmap.getHeight() * 200) / wallpaperBitmap.getWidth(), false);
                    bitmaps[1] = LockScreenUtils.blurBitmap(copy, ((LockScreenView) d).blurValue);
                }
                return bitmaps;

        }

    }

    public ut(ViewGroup viewGroup, int kind) {
        this.c = kind;
        this.d = viewGroup;
    }
}
