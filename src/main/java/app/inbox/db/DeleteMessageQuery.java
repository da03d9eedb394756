/*
 * Reusable compiled statement that deletes one inbox_messages row by message_id; callers bind the
 * id, execute, then release it.
 */
package app.inbox.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMessageQuery extends SharedSQLiteStatement {
   public DeleteMessageQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM inbox_messages WHERE inbox_messages.message_id=?";
   }
}
