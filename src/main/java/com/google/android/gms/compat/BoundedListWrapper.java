/*
 * Passes the wrapped ObjectList's current size and a capacity to BoundedList, and keeps the list.
 */
package com.google.android.gms.compat;

public final class BoundedListWrapper extends BoundedList {
    public final ObjectList list;

    public BoundedListWrapper(ObjectList list, int capacity) {
        super(list.size(), capacity);
        this.list = list;
    }
}
