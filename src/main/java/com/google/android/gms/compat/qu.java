package com.google.android.gms.compat;

import java.util.List;

/**
 * Queries on hide_app_table (AppDatabase.hideAppDao()); ru implements them.
 */
public interface qu {
    // Every hidden app.
    List<uu> a();

    // Replaces every row with the given apps (the hide-apps screen's save).
    void replaceAll(List<uu> apps);
}
