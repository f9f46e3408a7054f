/*
 * Declares a single method that runs a query for a Uri and returns a Cursor.
 */
package com.google.android.gms.compat;

import android.database.Cursor;
import android.net.Uri;

public interface UriQuerier {
    Cursor query(Uri uri);
}
