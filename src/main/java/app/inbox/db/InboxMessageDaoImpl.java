/*
 * Stores inbox messages in the inbox_messages table. An insert-or-ignore adapter and an update
 * adapter bind an InboxFolderItem's eight columns, and two shared statements delete a row or
 * change its state. showMessageItems upserts a batch inside one outer transaction: it inserts
 * first, then updates only the rows whose insert was ignored. getMessagePager builds a thread
 * query joined with users and hands it to ThreadMessagesDataSource, which reads this object's
 * converter. Each write brackets its work with begin, setTransactionSuccessful and endTransaction,
 * so a thrown exception skips the success mark and the work is rolled back.
 */
package app.inbox.db;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage3.Converters;

import inbox.InboxFolderItem;
import inbox.InboxMessageDetail;

import com.quaderel.domain.inbox.InboxMessageState;

import java.util.ArrayList;
import java.util.List;

public final class InboxMessageDaoImpl implements InboxMessagesCallbacks {
   /**
    * Maps InboxMessageState to the stored integer code, and is also used by
    * ThreadMessagesDataSource to parse the users tags JSON.
    */
   public final Converters converter;
   public final RoomDatabase database;
   /**
    * With INSERT OR IGNORE, an existing message_id leaves the stored row untouched instead of
    * failing, so showMessageItems must update such rows itself.
    */
   public final EntityInsertionAdapter<InboxFolderItem> insertAdapter;
   /**
    * Rewrites every column of the row whose message_id matches the entity; OR ABORT makes a
    * constraint violation fail the statement.
    */
   public final EntityDeletionOrUpdateAdapter<InboxFolderItem> updateAdapter;
   /**
    * Shared statements are acquired for each call and released in finally, so one compiled
    * statement is reused across calls.
    */
   public final DeleteMessageQuery deleteQuery;
   public final UpdateStateQuery updateStateQuery;

   public InboxMessageDaoImpl(final RoomDatabase database) {
      this.converter = new Converters();
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<InboxFolderItem>(database) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `inbox_messages` (`message_id`,`message`,`tempId`,`createdAt`,`updatedAt`,`threadId`,`userId`,`state`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, InboxFolderItem entity) {
            // Parameter positions must match the column order in createQuery, 1 message_id through
            // 8 state; nullable strings bind SQL NULL rather than passing null to bindString.
            statement.bindLong(1, entity.getId());
            if (entity.getMessage() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getMessage());
            }

            if (entity.getTempId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getTempId());
            }

            if (entity.getCreatedAt() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getCreatedAt());
            }

            if (entity.getUpdatedAt() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getUpdatedAt());
            }

            statement.bindLong(6, entity.getThreadId());
            if (entity.getUserId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getUserId());
            }

            // ThreadMessagesDataSource decodes this column by comparing it with
            // InboxMessageState.getCode, and throws on a code that matches no constant.
            statement.bindLong(8, InboxMessageDaoImpl.this.converter.inboxMessageStateToCode(entity.getState()));
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<InboxFolderItem>(database) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `inbox_messages` SET `message_id` = ?,`message` = ?,`tempId` = ?,`createdAt` = ?,`updatedAt` = ?,`threadId` = ?,`userId` = ?,`state` = ? WHERE `message_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, InboxFolderItem entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getMessage() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getMessage());
            }

            if (entity.getTempId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getTempId());
            }

            if (entity.getCreatedAt() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getCreatedAt());
            }

            if (entity.getUpdatedAt() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getUpdatedAt());
            }

            statement.bindLong(6, entity.getThreadId());
            if (entity.getUserId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getUserId());
            }

            statement.bindLong(8, InboxMessageDaoImpl.this.converter.inboxMessageStateToCode(entity.getState()));
            // Parameter 9 is the WHERE key and equals parameter 1, so the row keeps its id.
            statement.bindLong(9, entity.getId());
         }
      };
      this.deleteQuery = new DeleteMessageQuery(database);
      this.updateStateQuery = new UpdateStateQuery(database);
   }

   @Override
   public void updateMessageState(int messageId, InboxMessageState state) {
      // This is a blocking call, and Room asserts that it is not made while a suspending
      // transaction is open.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.updateStateQuery.acquire();
      // Binding follows UpdateStateQuery's SQL, state first and then id: updateMessageState(42, s)
      // runs SET state=s.getCode() WHERE message_id=42. If no row has id 42, nothing changes and
      // no error is raised.
      stmt.bindLong(1, state.getCode());
      stmt.bindLong(2, messageId);
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         // Ending without the success mark rolls back; the statement is released in either case so
         // it can be reused.
         this.database.endTransaction();
         this.updateStateQuery.release(stmt);
      }

   }

   @Override
   public DataSource.Factory<Integer, InboxMessageDetail> getMessagePager(int threadId) {
      // One bind slot, ordered oldest first by createdAt. The LEFT JOIN keeps messages whose
      // userId has no users row; those arrive with every user column NULL.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT inbox_messages.*, users.* FROM inbox_messages LEFT JOIN users ON inbox_messages.userId = users.id WHERE threadId=? ORDER BY createdAt ASC", 1);
      query.bindLong(1, threadId);
      // Every DataSource the factory creates shares this single bound query object.
      return new DataSource.Factory<Integer, InboxMessageDetail>() {
         @Override
         public DataSource<Integer, InboxMessageDetail> create() {
            // Both table names are passed so that writes to either table invalidate the source.
            return new ThreadMessagesDataSource(InboxMessageDaoImpl.this, InboxMessageDaoImpl.this.database, query, "inbox_messages", "users");
         }
      };
   }

   @Override
   public void onMessageSelected(int messageId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.deleteQuery.acquire();
      stmt.bindLong(1, messageId);
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteQuery.release(stmt);
      }

   }

   @Override
   public void showMessageItems(List<InboxFolderItem> inboxMessages) {
      // The outer transaction lets the helpers' nested transactions join it, so a failure in
      // updateMessages also rolls back the inserts.
      this.database.beginTransaction();

      try {
         // Insert new messages; those whose insert was ignored (id -1) already exist and get updated
         List<Long> insertResults = insertIgnoring(inboxMessages);
         ArrayList<InboxFolderItem> toUpdate = new ArrayList<>();
         int size = insertResults.size();
         // Result i belongs to inboxMessages.get(i). Example: results [7, -1, 9] queue only the
         // second item for update.
         for (int i = 0; i < size; i++) {
            if (insertResults.get(i).longValue() == -1L) {
               toUpdate.add(inboxMessages.get(i));
            }
         }
         // An empty input list or a fully inserted batch skips the update.
         if (!toUpdate.isEmpty()) {
            updateMessages(toUpdate);
         }
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Returns one row id per input item, in input order; a row whose insert was ignored yields -1.
    */
   public final List<Long> insertIgnoring(List<InboxFolderItem> messages) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List<Long> ids;
      try {
         ids = this.insertAdapter.insertAndReturnIdsList(messages);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return ids;
   }

   /**
    * handleMultiple runs the UPDATE once per entity; an entity whose id matches no row changes
    * nothing.
    */
   public final void updateMessages(List<InboxFolderItem> messages) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handleMultiple(messages);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
