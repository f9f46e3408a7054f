/*
 * Supplies the SQL that deletes SystemIdInfo rows by work spec id; callers bind the single
 * placeholder.
 */
package com.google.android.gms.compat;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoDeleteQuery extends SharedSQLiteStatement {
   public SystemIdInfoDeleteQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM SystemIdInfo where work_spec_id=?";
   }
}
