/*
 * Supplies the insert SQL and the value binding for Preference rows. c returns the statement text,
 * and e copies one entry's key and long value into the two placeholders.
 */
package com.google.android.gms.compat;

public final class PreferenceDaoInsertionAdapter extends cn
{
    public PreferenceDaoInsertionAdapter(final ci0 database) {
        super(database);
    }
    
    @Override
    public final String c() {
        // Replacing on a key that already exists keeps at most one row per key.
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }
    
    @Override
    public final void e(final ro0 statement, final Object o) {
        // The object must be a jb0, or this cast throws ClassCastException.
        final jb0 preference = (jb0) o;
        final String key = preference.a;
        // Null fields are bound as SQL NULL; slot 1 is key and slot 2 is long_value.
        if (key == null) {
            statement.A(1);
        }
        else {
            statement.n(1, key);
        }
        final Long longValue = preference.b;
        if (longValue == null) {
            statement.A(2);
        }
        else {
            // The Long is unboxed only after the null check, so a null value never throws here.
            statement.o(2, (long)longValue);
        }
    }
}
