/*
 * Stores and reads booking reservation rows in the booking_reservations SQLite table through Room,
 * turning each row into a BookingReservation whose day, filter and place parts are spread over
 * flat nullable columns. Two adapters built in the constructor hold the INSERT OR IGNORE and
 * UPDATE OR ABORT statements; both bind the same thirteen columns in the same order and turn the
 * status into text through one shared Converters instance. The write methods wrap an adapter call,
 * a superclass call or a hand-built statement in a transaction that is marked successful only
 * after the work returns. The read methods bind an int into a pooled RoomSQLiteQuery and map the
 * cursor row by row. They either return a list at once or give a Callable to
 * CoroutinesRoom.createFlow, which reruns the same query whenever a watched table changes.
 */
package app.booking.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bookingdb.BookingDay;
import bookingdb.BookingFilter;
import bookingdb.BookingPlace;
import bookingdb.BookingReservation;

import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel;

import utils.DeepLinkHandler;
import app.storage3.Converters;
import app.update.CursorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements PelraVanDao's methods against one RoomDatabase. Every reader looks up the same fixed
 * set of column names, so a change to the booking_reservations columns has to be made in both
 * adapters' SQL, both bind orders and each set of column lookups together.
 */
public final class BookingReservationDao_Impl extends PelraVanDao {
   /**
    * Every statement here runs against this database. Its transaction calls bracket each write and
    * each list read, and its invalidation tracking drives the flows.
    */
   public final RoomDatabase __db;
   /**
    * Its statement skips, without an exception, any row whose key or other constraint already
    * exists, and the stored row is left unchanged.
    */
   public final EntityInsertionAdapter<BookingReservation> __insertionAdapterOfBookingReservation;
   /**
    * Holds the UPDATE OR ABORT statement keyed on booking_reservation_id; if the statement breaks
    * a constraint, SQLite aborts it and the call throws.
    */
   public final EntityDeletionOrUpdateAdapter<BookingReservation> __updateAdapterOfBookingReservation;
   /**
    * Status is stored as the text this converter produces. The read queries filter on the literals
    * 'accepted' and 'canceled', so those must be the exact strings it writes for the matching
    * statuses, spelling included.
    */
   public final Converters __bookingUiStatusConverters = new Converters();

   /**
    * Builds both adapters once for this DAO, each tied to the database passed in; they are reused
    * by every insert and handle call after that.
    */
   public BookingReservationDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfBookingReservation = new EntityInsertionAdapter<BookingReservation>(__db) {
         @Override
         public String createQuery() {
            // The thirteen placeholders follow the column list from left to right, so bind index N
            // always fills the Nth listed column. Adding a column means changing this list, the
            // placeholder count and the bind order in one step.
            return "INSERT OR IGNORE INTO `booking_reservations` (`booking_reservation_id`,`component_id`,`booking_session_id`,`status`,`time_start`,`time_end`,`day_id`,`day_date`,`filter_id`,`filter_name`,`place_id`,`place_buildingName`,`place_roomName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, BookingReservation value) {
            // The int ids are widened to long because SupportSQLiteStatement binds integers only
            // through bindLong.
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getComponentId());
            stmt.bindLong(3, (long)value.getBookingSessionId());
            // Status has no null branch: the converter's text goes straight into bindString, which
            // on Android rejects null, so the converter must return text for every status an
            // entity can hold.
            String _tmp = BookingReservationDao_Impl.this.__bookingUiStatusConverters.bookingReservationStatusToString(value.getStatus());
            stmt.bindString(4, _tmp);
            stmt.bindLong(5, value.getStartTimestamp());
            stmt.bindLong(6, value.getEndTimestamp());
            // The day is stored flat. A null day writes NULL to both day columns, while a present
            // day always writes its id and writes NULL only for a missing date. Example:
            // BookingDay(3, null) stores day_id 3 and day_date NULL, and it reads back as a
            // BookingDay because day_id is not NULL.
            BookingDay _tmpDay = value.getDay();
            if (_tmpDay != null) {
               stmt.bindLong(7, (long)_tmpDay.getId());
               String _tmpDate = _tmpDay.getDate();
               if (_tmpDate == null) {
                  stmt.bindNull(8);
               } else {
                  stmt.bindString(8, _tmpDate);
               }
            } else {
               stmt.bindNull(7);
               stmt.bindNull(8);
            }

            // The filter is flattened the same way over filter_id and filter_name; a null filter
            // leaves both NULL, and the readers turn that back into a null filter.
            BookingFilter _tmpFilter = value.getFilter();
            if (_tmpFilter != null) {
               stmt.bindLong(9, (long)_tmpFilter.getId());
               String _tmpName = _tmpFilter.getName();
               if (_tmpName == null) {
                  stmt.bindNull(10);
               } else {
                  stmt.bindString(10, _tmpName);
               }
            } else {
               stmt.bindNull(9);
               stmt.bindNull(10);
            }

            // The place spreads over three columns. A null place writes NULL to all three, and
            // each name string is checked for null on its own, so a place with only a room name
            // keeps its id and that name.
            BookingPlace _tmpPlace = value.getPlace();
            if (_tmpPlace != null) {
               stmt.bindLong(11, (long)_tmpPlace.getId());
               String _tmpBuildingName = _tmpPlace.getBuildingName();
               if (_tmpBuildingName == null) {
                  stmt.bindNull(12);
               } else {
                  stmt.bindString(12, _tmpBuildingName);
               }

               String _tmpRoomName = _tmpPlace.getRoomName();
               if (_tmpRoomName == null) {
                  stmt.bindNull(13);
               } else {
                  stmt.bindString(13, _tmpRoomName);
               }
            } else {
               stmt.bindNull(11);
               stmt.bindNull(12);
               stmt.bindNull(13);
            }

         }
      };
      // Binds positions 1 to 13 exactly as the insert adapter does, then binds the id again at
      // position 14 for the WHERE clause.
      this.__updateAdapterOfBookingReservation = new EntityDeletionOrUpdateAdapter<BookingReservation>(__db) {
         @Override
         public String createQuery() {
            // Every column, the key included, is rewritten. Positions 1 and 14 both take getId, so
            // the key value stays the same and the row matched is the one with the entity's own
            // id; if no row has that id, nothing changes.
            return "UPDATE OR ABORT `booking_reservations` SET `booking_reservation_id` = ?,`component_id` = ?,`booking_session_id` = ?,`status` = ?,`time_start` = ?,`time_end` = ?,`day_id` = ?,`day_date` = ?,`filter_id` = ?,`filter_name` = ?,`place_id` = ?,`place_buildingName` = ?,`place_roomName` = ? WHERE `booking_reservation_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, BookingReservation value) {
            // Positions 1 to 13 must stay in step with the insert adapter's bind, so both
            // statements agree on which value lands in which column.
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getComponentId());
            stmt.bindLong(3, (long)value.getBookingSessionId());
            String _tmp = BookingReservationDao_Impl.this.__bookingUiStatusConverters.bookingReservationStatusToString(value.getStatus());
            stmt.bindString(4, _tmp);
            stmt.bindLong(5, value.getStartTimestamp());
            stmt.bindLong(6, value.getEndTimestamp());
            BookingDay _tmpDay = value.getDay();
            if (_tmpDay != null) {
               stmt.bindLong(7, (long)_tmpDay.getId());
               String _tmpDate = _tmpDay.getDate();
               if (_tmpDate == null) {
                  stmt.bindNull(8);
               } else {
                  stmt.bindString(8, _tmpDate);
               }
            } else {
               stmt.bindNull(7);
               stmt.bindNull(8);
            }

            BookingFilter _tmpFilter = value.getFilter();
            if (_tmpFilter != null) {
               stmt.bindLong(9, (long)_tmpFilter.getId());
               String _tmpName = _tmpFilter.getName();
               if (_tmpName == null) {
                  stmt.bindNull(10);
               } else {
                  stmt.bindString(10, _tmpName);
               }
            } else {
               stmt.bindNull(9);
               stmt.bindNull(10);
            }

            BookingPlace _tmpPlace = value.getPlace();
            if (_tmpPlace != null) {
               stmt.bindLong(11, (long)_tmpPlace.getId());
               String _tmpBuildingName = _tmpPlace.getBuildingName();
               if (_tmpBuildingName == null) {
                  stmt.bindNull(12);
               } else {
                  stmt.bindString(12, _tmpBuildingName);
               }

               String _tmpRoomName = _tmpPlace.getRoomName();
               if (_tmpRoomName == null) {
                  stmt.bindNull(13);
               } else {
                  stmt.bindString(13, _tmpRoomName);
               }
            } else {
               stmt.bindNull(11);
               stmt.bindNull(12);
               stmt.bindNull(13);
            }

            // WHERE clause key
            stmt.bindLong(14, (long)value.getId());
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * Returns the row id SQLite assigns. Because the statement is INSERT OR IGNORE, an entity whose
    * key already exists is skipped and the call returns -1 instead of throwing.
    */
   @Override
   public long insert(BookingReservation entity) {
      // This is Room's guard against calling a blocking DAO method from inside a suspending Room
      // transaction.
      this.__db.assertNotSuspendingTransaction();
      // The transaction is closed in the finally block. setTransactionSuccessful runs only if the
      // adapter returned, so an exception rolls the insert back.
      this.__db.beginTransaction();

      long _id;
      try {
         // The adapter binds the entity through the bind method above and executes its shared
         // statement.
         _id = this.__insertionAdapterOfBookingReservation.insertAndReturnId(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _id;
   }

   @Override
   public List<Long> insertAll(List<? extends BookingReservation> items) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List _ids;
      try {
         _ids = this.__insertionAdapterOfBookingReservation.insertAndReturnIdsList(items);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _ids;
   }

   /**
    * Handles the single item in its own transaction. The affected-row count from handle is not
    * passed back, so the caller does not learn whether a row matched.
    */
   @Override
   public void delete(BookingReservation item) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfBookingReservation.handle(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * handleMultiple goes through the items in one transaction, so an exception on any item rolls
    * back the ones already handled; an empty list runs no statement.
    */
   @Override
   public void deleteAll(List<? extends BookingReservation> items) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfBookingReservation.handleMultiple(items);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Wraps the superclass's update in one transaction. If that call goes through methods of this
    * DAO, their own transactions nest inside this one, and Android's SQLite commits nothing until
    * this outermost transaction ends marked successful.
    */
   @Override
   public void update(BookingReservation obj) {
      this.__db.beginTransaction();

      try {
         super.update(obj);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Follows the same pattern as update, for a list: the whole superclass call shares one
    * transaction and commits or rolls back as a unit.
    */
   @Override
   public void updateAll(List<? extends BookingReservation> obj) {
      this.__db.beginTransaction();

      try {
         super.updateAll(obj);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Removes every row whose booking_reservation_id is in the list. The SQL is built on each call
    * because the length of the IN list depends on the input.
    */
   @Override
   public void updateMeetingIds(List<Integer> meetingIds) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM booking_reservations WHERE booking_reservation_id IN (");
      int _inputSize = meetingIds.size();
      // one "?" per id
      DeepLinkHandler.appendPlaceholders(_stringBuilder, _inputSize);
      // The closing parenthesis completes the IN list. Example: ids [4, null, 9] give three
      // placeholders; 4 and 9 are bound as integers and the null through bindNull, and since NULL
      // never equals a value in SQL, only rows 4 and 9 can be removed.
      String _sql = _stringBuilder.append(")").toString();
      // Bind indexes start at 1 and go up once per element, so they stay lined up with the
      // placeholders in iteration order.
      int _argIndex = 1;
      // The statement is compiled and bound outside the transaction; only its execution runs
      // inside it.
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      Iterator _iterator = meetingIds.iterator();

      while(_iterator.hasNext()) {
         Integer _item = (Integer)_iterator.next();
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            // Unboxing happens only in this branch, so a null element never reaches the long cast,
            // which would throw on null.
            _stmt.bindLong(_argIndex, (long)_item);
         }

         ++_argIndex;
      }

      // With an empty list, the statement ends in an empty IN list, which SQLite treats as an
      // empty set, so nothing is removed. The count from executeUpdateDelete is dropped.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Returns the ids of every row for componentId, whatever its status. The order is whatever
    * SQLite returns, since the query has no ORDER BY, and an unknown component gives an empty
    * list, not null.
    */
   @Override
   public List<Integer> getMeetingIds(int componentId) {
      String _sql = "SELECT booking_reservation_id FROM booking_reservations WHERE component_id = ?";
      // acquire hands out a pooled query sized for one argument. It must be released exactly once,
      // which the finally block does after the cursor is closed.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)componentId);
      this.__db.assertNotSuspendingTransaction();
      // This single-column read runs without a transaction, unlike the full-row readers below.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false);

      List _result;
      try {
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            Integer _item;
            // Column 0 is the only selected column; a NULL id becomes a null element instead of
            // being read as a number.
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getInt(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns the component's rows whose stored status text is exactly 'accepted', in no set order,
    * each as a newly built BookingReservation.
    */
   @Override
   public List<BookingReservation> getMeetingsByComponent(int componentId) {
      String _sql = "SELECT * FROM booking_reservations WHERE component_id = ? AND status = 'accepted' ";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)componentId);
      this.__db.assertNotSuspendingTransaction();
      // The read runs inside a transaction, so the whole cursor walk sees one consistent state of
      // the table even if the cursor is filled in several windows.
      this.__db.beginTransaction();

      List _result;
      try {
         Cursor _cursor = DBUtil.query(this.__db, _statement, false);

         try {
            // Column positions are looked up by name once, before the loop, so the loop below only
            // uses the int indexes.
            int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_reservation_id");
            int _cursorIndexOfComponentId = CursorUtils.getColumnIndexOrThrow(_cursor, "component_id");
            int _cursorIndexOfBookingSessionId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_session_id");
            int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfStartTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_start");
            int _cursorIndexOfEndTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_end");
            int _cursorIndexOfId_1 = CursorUtils.getColumnIndexOrThrow(_cursor, "day_id");
            int _cursorIndexOfDate = CursorUtils.getColumnIndexOrThrow(_cursor, "day_date");
            int _cursorIndexOfId_2 = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_id");
            int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_name");
            int _cursorIndexOfId_3 = CursorUtils.getColumnIndexOrThrow(_cursor, "place_id");
            int _cursorIndexOfBuildingName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_buildingName");
            int _cursorIndexOfRoomName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_roomName");
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
               int _tmpId = _cursor.getInt(_cursorIndexOfId);
               int _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
               int _tmpBookingSessionId = _cursor.getInt(_cursorIndexOfBookingSessionId);
               String _tmp = _cursor.getString(_cursorIndexOfStatus);
               // The status text goes back through the same converter that wrote it, so reading
               // and writing agree on the mapping.
               BookingReservationStatusDomainModel _tmpStatus = this.__bookingUiStatusConverters.bookingReservationStatusFromString(_tmp);
               long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
               long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
               Object _tmpDay;
               // The day comes back as null only when both day columns are NULL; if either one is
               // set, a BookingDay is built. Example: a NULL day_id with a day_date set still
               // builds a BookingDay, whose id comes from getInt on a NULL column.
               if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDay = null;
               } else {
                  _tmpDay = new BookingDay(_cursor.getInt(_cursorIndexOfId_1), _cursor.getString(_cursorIndexOfDate));
               }

               Object _tmpFilter;
               // The filter follows the same rule: both filter columns must be NULL for the filter
               // to come back as null.
               if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName)) {
                  _tmpFilter = null;
               } else {
                  _tmpFilter = new BookingFilter(_cursor.getInt(_cursorIndexOfId_2), _cursor.getString(_cursorIndexOfName));
               }

               Object _tmpPlace;
               // The place comes back as null only when all three of its columns are NULL. Any
               // single non-NULL value, such as a room name alone, produces a BookingPlace.
               if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomName)) {
                  _tmpPlace = null;
               } else {
                  _tmpPlace = new BookingPlace(_cursor.getInt(_cursorIndexOfId_3), _cursor.getString(_cursorIndexOfBuildingName), _cursor.getString(_cursorIndexOfRoomName));
               }

               // The casts are needed because the three locals are declared as Object; each holds
               // either null or the matching type built just above.
               BookingReservation _item = new BookingReservation(_tmpId, _tmpComponentId, _tmpBookingSessionId, _tmpStatus, _tmpStartTimestamp, _tmpEndTimestamp, (BookingDay)_tmpDay, (BookingFilter)_tmpFilter, (BookingPlace)_tmpPlace);
               _result.add(_item);
            }

            // The transaction is marked successful only after every row has been mapped. If
            // mapping throws, the transaction ends unmarked and the exception propagates, so no
            // partial list is returned.
            this.__db.setTransactionSuccessful();
         } finally {
            // The cursor is closed and the pooled query released before the transaction ends, on
            // both the success and the failure path.
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Maps rows exactly as getMeetingsByComponent does, but selects the component's rows whose
    * status text is exactly 'canceled'.
    */
   @Override
   public List<BookingReservation> getMeetingsByUser(int componentId) {
      String _sql = "SELECT * FROM booking_reservations WHERE component_id = ? AND status = 'canceled' ";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)componentId);
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List _result;
      try {
         // The cursor is opened inside the outer try, so a failure while opening it still reaches
         // endTransaction in the outer finally.
         Cursor _cursor = DBUtil.query(this.__db, _statement, false);

         try {
            int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_reservation_id");
            int _cursorIndexOfComponentId = CursorUtils.getColumnIndexOrThrow(_cursor, "component_id");
            int _cursorIndexOfBookingSessionId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_session_id");
            int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfStartTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_start");
            int _cursorIndexOfEndTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_end");
            int _cursorIndexOfId_1 = CursorUtils.getColumnIndexOrThrow(_cursor, "day_id");
            int _cursorIndexOfDate = CursorUtils.getColumnIndexOrThrow(_cursor, "day_date");
            int _cursorIndexOfId_2 = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_id");
            int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_name");
            int _cursorIndexOfId_3 = CursorUtils.getColumnIndexOrThrow(_cursor, "place_id");
            int _cursorIndexOfBuildingName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_buildingName");
            int _cursorIndexOfRoomName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_roomName");
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
               int _tmpId = _cursor.getInt(_cursorIndexOfId);
               int _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
               int _tmpBookingSessionId = _cursor.getInt(_cursorIndexOfBookingSessionId);
               String _tmp = _cursor.getString(_cursorIndexOfStatus);
               BookingReservationStatusDomainModel _tmpStatus = this.__bookingUiStatusConverters.bookingReservationStatusFromString(_tmp);
               long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
               long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
               Object _tmpDay;
               if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDay = null;
               } else {
                  _tmpDay = new BookingDay(_cursor.getInt(_cursorIndexOfId_1), _cursor.getString(_cursorIndexOfDate));
               }

               Object _tmpFilter;
               if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName)) {
                  _tmpFilter = null;
               } else {
                  _tmpFilter = new BookingFilter(_cursor.getInt(_cursorIndexOfId_2), _cursor.getString(_cursorIndexOfName));
               }

               Object _tmpPlace;
               if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomName)) {
                  _tmpPlace = null;
               } else {
                  _tmpPlace = new BookingPlace(_cursor.getInt(_cursorIndexOfId_3), _cursor.getString(_cursorIndexOfBuildingName), _cursor.getString(_cursorIndexOfRoomName));
               }

               BookingReservation _item = new BookingReservation(_tmpId, _tmpComponentId, _tmpBookingSessionId, _tmpStatus, _tmpStartTimestamp, _tmpEndTimestamp, (BookingDay)_tmpDay, (BookingFilter)_tmpFilter, (BookingPlace)_tmpPlace);
               _result.add(_item);
            }

            this.__db.setTransactionSuccessful();
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Returns a Flow that, when collected, runs the query once and then again whenever
    * booking_reservations changes. Each emission is the component's accepted rows, earliest
    * time_start first.
    */
   @Override
   public Flow<List<BookingReservation>> observeMeetingsByComponent(int componentId) {
      // ASC puts the earliest start first; rows with equal start times come out in no set order.
      String _sql = "SELECT * FROM booking_reservations WHERE component_id = ? AND status = 'accepted' ORDER BY time_start ASC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)componentId);
      // The true flag asks Room to run the callable in a transaction. The table array lists what
      // the invalidation tracker watches, so writes to any other table do not trigger a new query.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"booking_reservations"}, new Callable<List<BookingReservation>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<BookingReservation> call() throws Exception {
            // Each rerun opens its own transaction and builds a new list, so an emitted list is
            // not changed by later emissions.
            BookingReservationDao_Impl.this.__db.beginTransaction();

            List _result;
            try {
               Cursor _cursor = DBUtil.query(BookingReservationDao_Impl.this.__db, _statement, false);

               try {
                  int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_reservation_id");
                  int _cursorIndexOfComponentId = CursorUtils.getColumnIndexOrThrow(_cursor, "component_id");
                  int _cursorIndexOfBookingSessionId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_session_id");
                  int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
                  int _cursorIndexOfStartTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_start");
                  int _cursorIndexOfEndTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_end");
                  int _cursorIndexOfId_1 = CursorUtils.getColumnIndexOrThrow(_cursor, "day_id");
                  int _cursorIndexOfDate = CursorUtils.getColumnIndexOrThrow(_cursor, "day_date");
                  int _cursorIndexOfId_2 = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_id");
                  int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_name");
                  int _cursorIndexOfId_3 = CursorUtils.getColumnIndexOrThrow(_cursor, "place_id");
                  int _cursorIndexOfBuildingName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_buildingName");
                  int _cursorIndexOfRoomName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_roomName");
                  _result = new ArrayList(_cursor.getCount());

                  // The outer loop runs once: after the inner loop drains the cursor, the
                  // transaction is marked successful and break leaves the loop.
                  while(true) {
                     while(_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
                        int _tmpBookingSessionId = _cursor.getInt(_cursorIndexOfBookingSessionId);
                        String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        BookingReservationStatusDomainModel _tmpStatus = BookingReservationDao_Impl.this.__bookingUiStatusConverters.bookingReservationStatusFromString(_tmp);
                        long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                        long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                        Object _tmpDay;
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDate)) {
                           _tmpDay = null;
                        } else {
                           _tmpDay = new BookingDay(_cursor.getInt(_cursorIndexOfId_1), _cursor.getString(_cursorIndexOfDate));
                        }

                        Object _tmpFilter;
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName)) {
                           _tmpFilter = null;
                        } else {
                           _tmpFilter = new BookingFilter(_cursor.getInt(_cursorIndexOfId_2), _cursor.getString(_cursorIndexOfName));
                        }

                        Object _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomName)) {
                           _tmpPlace = null;
                        } else {
                           _tmpPlace = new BookingPlace(_cursor.getInt(_cursorIndexOfId_3), _cursor.getString(_cursorIndexOfBuildingName), _cursor.getString(_cursorIndexOfRoomName));
                        }

                        BookingReservation _item = new BookingReservation(_tmpId, _tmpComponentId, _tmpBookingSessionId, _tmpStatus, _tmpStartTimestamp, _tmpEndTimestamp, (BookingDay)_tmpDay, (BookingFilter)_tmpFilter, (BookingPlace)_tmpPlace);
                        _result.add(_item);
                     }

                     BookingReservationDao_Impl.this.__db.setTransactionSuccessful();
                     break;
                  }
               } finally {
                  // Only the cursor is closed on each run; the statement stays bound for the next
                  // emission.
                  _cursor.close();
               }
            } finally {
               BookingReservationDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      });
   }

   /**
    * Emits the accepted rows of every component whose eventId matches, ordered by start time. It
    * queries again after writes to either booking_reservations or components, since either table
    * can change which rows match.
    */
   @Override
   public Flow<List<BookingReservation>> observeMeetingsByUser(int eventId) {
      // The LEFT JOIN keeps reservations that have no matching component, but the WHERE test on
      // components.eventId is never true for them because their joined columns are NULL. So only
      // reservations whose component belongs to the event come back.
      String _sql = "SELECT * FROM booking_reservations LEFT JOIN components ON components.component_id = booking_reservations.component_id WHERE components.eventId = ? AND status = 'accepted' ORDER BY time_start ASC";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)eventId);
      // Both joined tables are listed, so changing a component's eventId also refreshes the flow,
      // not just writes to reservations.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"booking_reservations", "components"}, new Callable<List<BookingReservation>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<BookingReservation> call() throws Exception {
            BookingReservationDao_Impl.this.__db.beginTransaction();

            List _result;
            try {
               Cursor _cursor = DBUtil.query(BookingReservationDao_Impl.this.__db, _statement, false);

               try {
                  int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_reservation_id");
                  int _cursorIndexOfComponentId = CursorUtils.getColumnIndexOrThrow(_cursor, "component_id");
                  int _cursorIndexOfBookingSessionId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_session_id");
                  int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
                  int _cursorIndexOfStartTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_start");
                  int _cursorIndexOfEndTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_end");
                  int _cursorIndexOfId_1 = CursorUtils.getColumnIndexOrThrow(_cursor, "day_id");
                  int _cursorIndexOfDate = CursorUtils.getColumnIndexOrThrow(_cursor, "day_date");
                  int _cursorIndexOfId_2 = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_id");
                  int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_name");
                  int _cursorIndexOfId_3 = CursorUtils.getColumnIndexOrThrow(_cursor, "place_id");
                  int _cursorIndexOfBuildingName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_buildingName");
                  int _cursorIndexOfRoomName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_roomName");
                  int _cursorIndexOfComponentId_1 = CursorUtils.getColumnIndexOrThrow(_cursor, "component_id");
                  _result = new ArrayList(_cursor.getCount());

                  while(true) {
                     while(_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
                        int _tmpBookingSessionId = _cursor.getInt(_cursorIndexOfBookingSessionId);
                        String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        BookingReservationStatusDomainModel _tmpStatus = BookingReservationDao_Impl.this.__bookingUiStatusConverters.bookingReservationStatusFromString(_tmp);
                        long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                        long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                        // joined components column, read but not used
                        int _tmpComponentId_1 = _cursor.getInt(_cursorIndexOfComponentId_1);
                        Object _tmpDay;
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDate)) {
                           _tmpDay = null;
                        } else {
                           _tmpDay = new BookingDay(_cursor.getInt(_cursorIndexOfId_1), _cursor.getString(_cursorIndexOfDate));
                        }

                        Object _tmpFilter;
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName)) {
                           _tmpFilter = null;
                        } else {
                           _tmpFilter = new BookingFilter(_cursor.getInt(_cursorIndexOfId_2), _cursor.getString(_cursorIndexOfName));
                        }

                        Object _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomName)) {
                           _tmpPlace = null;
                        } else {
                           _tmpPlace = new BookingPlace(_cursor.getInt(_cursorIndexOfId_3), _cursor.getString(_cursorIndexOfBuildingName), _cursor.getString(_cursorIndexOfRoomName));
                        }

                        // The entity is built only from booking_reservations columns; the
                        // components table serves only to filter rows.
                        BookingReservation _item = new BookingReservation(_tmpId, _tmpComponentId, _tmpBookingSessionId, _tmpStatus, _tmpStartTimestamp, _tmpEndTimestamp, (BookingDay)_tmpDay, (BookingFilter)_tmpFilter, (BookingPlace)_tmpPlace);
                        _result.add(_item);
                     }

                     BookingReservationDao_Impl.this.__db.setTransactionSuccessful();
                     break;
                  }
               } finally {
                  _cursor.close();
               }
            } finally {
               BookingReservationDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      });
   }

   /**
    * Emits the rows for the component_id given as the int argument whose status is anything but
    * 'accepted'. It queries again on any write to booking_reservations.
    */
   @Override
   public Flow<List<BookingReservation>> observeMeetingsByStatus(int eventId) {
      // Rows are grouped by status text in descending order, then sorted by start time within each
      // status. Example: two rows with the same status and time_start values 200 and 100 come out
      // with 100 first. A NULL status is never selected, because comparing NULL with != 'accepted'
      // is not true.
      String _sql = "SELECT * FROM booking_reservations WHERE component_id = ? AND status != 'accepted' ORDER BY status DESC, time_start ASC           ";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)eventId);
      // Only booking_reservations is watched, so a write for any component reruns this query, even
      // when this component's rows are unchanged.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"booking_reservations"}, new Callable<List<BookingReservation>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<BookingReservation> call() throws Exception {
            // Each emission reads inside its own transaction, the same as the other flows.
            BookingReservationDao_Impl.this.__db.beginTransaction();

            List _result;
            try {
               Cursor _cursor = DBUtil.query(BookingReservationDao_Impl.this.__db, _statement, false);

               try {
                  int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_reservation_id");
                  int _cursorIndexOfComponentId = CursorUtils.getColumnIndexOrThrow(_cursor, "component_id");
                  int _cursorIndexOfBookingSessionId = CursorUtils.getColumnIndexOrThrow(_cursor, "booking_session_id");
                  int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
                  int _cursorIndexOfStartTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_start");
                  int _cursorIndexOfEndTimestamp = CursorUtils.getColumnIndexOrThrow(_cursor, "time_end");
                  int _cursorIndexOfId_1 = CursorUtils.getColumnIndexOrThrow(_cursor, "day_id");
                  int _cursorIndexOfDate = CursorUtils.getColumnIndexOrThrow(_cursor, "day_date");
                  int _cursorIndexOfId_2 = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_id");
                  int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "filter_name");
                  int _cursorIndexOfId_3 = CursorUtils.getColumnIndexOrThrow(_cursor, "place_id");
                  int _cursorIndexOfBuildingName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_buildingName");
                  int _cursorIndexOfRoomName = CursorUtils.getColumnIndexOrThrow(_cursor, "place_roomName");
                  _result = new ArrayList(_cursor.getCount());

                  // As in the other flows, this loop runs once; break follows the successful mark.
                  while(true) {
                     while(_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        int _tmpComponentId = _cursor.getInt(_cursorIndexOfComponentId);
                        int _tmpBookingSessionId = _cursor.getInt(_cursorIndexOfBookingSessionId);
                        String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        BookingReservationStatusDomainModel _tmpStatus = BookingReservationDao_Impl.this.__bookingUiStatusConverters.bookingReservationStatusFromString(_tmp);
                        long _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                        long _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                        Object _tmpDay;
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDate)) {
                           _tmpDay = null;
                        } else {
                           _tmpDay = new BookingDay(_cursor.getInt(_cursorIndexOfId_1), _cursor.getString(_cursorIndexOfDate));
                        }

                        Object _tmpFilter;
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName)) {
                           _tmpFilter = null;
                        } else {
                           _tmpFilter = new BookingFilter(_cursor.getInt(_cursorIndexOfId_2), _cursor.getString(_cursorIndexOfName));
                        }

                        Object _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomName)) {
                           _tmpPlace = null;
                        } else {
                           _tmpPlace = new BookingPlace(_cursor.getInt(_cursorIndexOfId_3), _cursor.getString(_cursorIndexOfBuildingName), _cursor.getString(_cursorIndexOfRoomName));
                        }

                        BookingReservation _item = new BookingReservation(_tmpId, _tmpComponentId, _tmpBookingSessionId, _tmpStatus, _tmpStartTimestamp, _tmpEndTimestamp, (BookingDay)_tmpDay, (BookingFilter)_tmpFilter, (BookingPlace)_tmpPlace);
                        _result.add(_item);
                     }

                     BookingReservationDao_Impl.this.__db.setTransactionSuccessful();
                     break;
                  }
               } finally {
                  // The cursor is closed on every run, but the bound statement stays held until
                  // finalize so later emissions can reuse it.
                  _cursor.close();
               }
            } finally {
               BookingReservationDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      });
   }
}
