/*
 * Reusable compiled statement that sets one inbox_messages row's state code by message_id:
 * parameter 1 is the code, parameter 2 the id.
 */
package app.inbox.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStateQuery extends SharedSQLiteStatement {
   public UpdateStateQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "UPDATE inbox_messages SET state=? WHERE message_id=?";
   }
}
