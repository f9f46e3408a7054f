package com.google.android.gms.compat;

import java.util.ArrayList;

/**
 * A group of the title-grouped list (NotificationGroupAdapter): the notifications of one app in a
 * row, or the list's header (type 3) or footer (type 5). The getters are the names the Kotlin
 * adapter reads (id, items, type).
 */
public final class e80 {
    // Stable id of the group.
    public long a;
    // The group's notifications.
    public ArrayList<j80> b = new ArrayList<>();
    // 1 one notification, 2 several, 3 header, 5 footer.
    public int c = 1;

    public final long getId() {
        return a;
    }

    public final ArrayList<j80> getItems() {
        return b;
    }

    public final int getType() {
        return c;
    }
}
