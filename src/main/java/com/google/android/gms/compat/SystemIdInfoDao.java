/*
 * Looks up, inserts and deletes SystemIdInfo rows, each mapping a work spec id to an integer
 * system id. A lookup binds the id into a query and turns the first matching row into an object.
 * Inserts go through the insert adapter and deletes through the shared delete statement. Each
 * write runs between the database's c() and k() calls, with k() in a finally block so it runs even
 * when the write throws.
 */
package com.google.android.gms.compat;

import android.database.Cursor;

public final class SystemIdInfoDao implements SystemIdInfoStore {
   public final RoomDatabase database;
   public final SystemIdInfoInsertAdapter insertAdapter;
   public final SystemIdInfoDeleteQuery deleteQuery;

   public SystemIdInfoDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new SystemIdInfoInsertAdapter(database);
      this.deleteQuery = new SystemIdInfoDeleteQuery(database);
   }

   public final SystemIdInfo findByWorkSpecId(String workSpecId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.a("SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
      // Null and non-null ids go to separate binding calls for parameter 1.
      if (workSpecId == null) {
         query.A(1);
      } else {
         query.n(1, workSpecId);
      }

      this.database.b();
      RoomDatabase db = this.database;
      Cursor cursor = db.n(query);

      try {
         // Column positions are looked up by the aliases given in the SQL, not assumed from the
         // column order.
         int workSpecIdIndex = CursorColumns.indexOf(cursor, "work_spec_id");
         int systemIdIndex = CursorColumns.indexOf(cursor, "system_id");
         SystemIdInfo result;
         // Only the first row is read; when no row matches, the method returns null.
         if (cursor.moveToFirst()) {
            String foundWorkSpecId = cursor.getString(workSpecIdIndex);
            int systemId = cursor.getInt(systemIdIndex);
            result = new SystemIdInfo(foundWorkSpecId, systemId);
         } else {
            result = null;
         }

         return result;
      } finally {
         // The cursor is closed and query.j() is called even when reading throws.
         cursor.close();
         query.j();
      }
   }

   public final void insert(SystemIdInfo info) {
      this.database.b();
      this.database.c();

      try {
         this.insertAdapter.g(info);
         // o() runs only when g(info) returns normally; the finally block runs k() in every case.
         this.database.o();
      } finally {
         this.database.k();
      }

   }

   public final void deleteByWorkSpecId(String workSpecId) {
      this.database.b();
      SupportSQLiteStatement statement = this.deleteQuery.a();
      if (workSpecId == null) {
         statement.A(1);
      } else {
         statement.n(1, workSpecId);
      }

      this.database.c();

      try {
         statement.t();
         this.database.o();
      } finally {
         this.database.k();
         // The statement goes back to deleteQuery.d after k(), even when execution fails.
         this.deleteQuery.d(statement);
      }

   }
}
