/*
 * Callback with a start notice and a delivery of loaded string items.
 */
package com.google.android.gms.compat;

import java.util.List;

public interface NotificationCallback {
    void onStart();

    void onItemsLoaded(List<String> list);
}
