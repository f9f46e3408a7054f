/*
 * A mutable holder for one entry of the grouped notification list: an id, a list of notifications
 * and a type code. Plain getters read the public fields directly.
 */
package com.google.android.gms.compat;

import java.util.ArrayList;

/**
 * A group of the title-grouped list (NotificationGroupAdapter): the notifications of one app in a
 * row, or the list's header (type 3) or footer (type 5). The getters are the names the Kotlin
 * adapter reads (id, items, type).
 */
public final class NotificationGroup {
    // Stable id of the group.
    public long id;
    // The group's notifications.
    public ArrayList<LockScreenNotification> items = new ArrayList<>();
    // 1 one notification, 2 several, 3 header, 5 footer.
    public int type = 1;

    public final long getId() {
        return id;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes the
     * group itself.
     */
    public final ArrayList<LockScreenNotification> getItems() {
        return items;
    }

    public final int getType() {
        return type;
    }
}
