package com.google.android.gms.compat;

import java.util.List;

/**
 * Queries on hide_app_table (AppDatabase.hideAppDao()); HiddenAppDao implements them.
 */
public interface HiddenAppQueries {
    // Every hidden app.
    List<HiddenApp> getAll();

    // Replaces every row with the given apps (the hide-apps screen's save).
    void replaceAll(List<HiddenApp> apps);
}
