/*
 * Supplies the insert SQL for SystemIdInfo and binds an entity's fields to it; INSERT OR REPLACE
 * replaces a row that conflicts on a unique key.
 */
package com.google.android.gms.compat;

public final class SystemIdInfoInsertAdapter extends EntityInsertionAdapter {
   public SystemIdInfoInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      SystemIdInfo info = (SystemIdInfo) entity;
      String workSpecId = info.workSpecId;
      if (workSpecId == null) {
         statement.A(1);
      } else {
         statement.n(1, workSpecId);
      }

      // The int system id widens to long for index 2; index 1 takes the work spec id, and null has
      // its own branch.
      statement.o(2, (long) info.systemId);
   }
}
