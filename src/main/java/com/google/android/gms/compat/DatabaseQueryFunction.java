/*
 * Chooses among four behaviours by an integer type code, each offered as a shared constant. The
 * transport-contexts query runs SQL against the database and passes the resulting cursor through
 * CONTEXT_LIST_MAPPER. That mapper turns each row into a TransportContext. The timeout mapper
 * converts a throwable into a SynchronizationException. ID_MAPPER reads a single Long from the
 * first row.
 */
package com.google.android.gms.compat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseQueryFunction implements DatabaseCursorLoader.Function {
    /**
     * Type codes are 1 to 4; the code is fixed at construction.
     */
    public static final DatabaseQueryFunction TRANSPORT_CONTEXTS_QUERY = new DatabaseQueryFunction(1);
    public static final DatabaseQueryFunction TIMEOUT_ERROR_MAPPER = new DatabaseQueryFunction(2);
    public static final DatabaseQueryFunction CONTEXT_LIST_MAPPER = new DatabaseQueryFunction(3);
    public static final DatabaseQueryFunction ID_MAPPER = new DatabaseQueryFunction(4);
    public final int type;

    public DatabaseQueryFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.type;
        Long l = null;
        // Any code not matched by 1 to 3, which includes ID_MAPPER's 4, takes the default branch.
        switch (i) {
            case 1:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                DatabaseLock databaseLock2 = DatabaseCursorLoader.lock;
                // The join with events keeps only contexts that have at least one event, and
                // DISTINCT removes the duplicates the join creates. Column 0 (_id) is selected,
                // but the mapper reads columns 1 to 3.
                return (List) DatabaseCursorLoader.mapCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CONTEXT_LIST_MAPPER);
            case 2:
                Throwable th = (Throwable) obj;
                DatabaseLock databaseLock3 = DatabaseCursorLoader.lock;
                // This branch always throws and never returns a value.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            case 3:
                Cursor cursor2 = (Cursor) obj;
                DatabaseLock databaseLock4 = DatabaseCursorLoader.lock;
                ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor2.getString(1));
                    // The stored integer priority is converted back into a Priority through
                    // PriorityMapper.
                    Priority priority = PriorityMapper.fromValue(cursor2.getInt(2));
                    TransportContextImpl.Builder implBuilder = (TransportContextImpl.Builder) builder;
                    implBuilder.priority = priority;
                    String string = cursor2.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (Base64.DEFAULT); a
                    // null column stays null.
                    implBuilder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(implBuilder.build());
                }
                return arrayList;
            default:
                Cursor cursor = (Cursor) obj;
                DatabaseLock databaseLock = DatabaseCursorLoader.lock;
                // An empty cursor leaves l null, so the result is null rather than an exception.
                if (cursor.moveToNext()) {
                    l = Long.valueOf(cursor.getLong(0));
                }
                return l;
        }
    }
}
