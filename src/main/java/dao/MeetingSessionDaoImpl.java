/*
 * Maps PelraVanMeetingSessionDB objects to and from the meeting_sessions table of a RoomDatabase.
 * The constructor builds two statement adapters, one for INSERT OR IGNORE and one for UPDATE OR
 * ABORT. Both bind the same eleven columns in the same order and share one Converters instance for
 * the places JSON. The insert, update and delete methods each run inside their own transaction.
 * The reads select by componentId and rebuild each session, with an optional embedded DayDB, from
 * the cursor's columns. The two reactive reads build and bind one query up front, reuse it on
 * every call and call query.F() only from finalize.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.pelravan.entity.PelraVanMeetingSessionDB;
import app.eventday.DayDB;
import app.storage2.TagDB;
import app.storage3.Converters;

import i1.f_2;
import i1.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import o1.e_2;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The public DAO methods here are overrides of the superclass; upsertAll passes its work back to
 * the superclass version.
 */
public final class MeetingSessionDaoImpl extends AttendeeListFragment {
    /**
     * Every query and write runs against this database, and its transaction calls bracket each
     * write.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter: under OR IGNORE, a row that would break a table constraint is skipped
     * instead of raising an error.
     */
    public final i1.a_2 __insertionAdapter;

    /**
     * Both adapters and both reads use this one instance, so the JSON written for places is in the
     * same format the reads parse back.
     */
    public final Converters converter;

    /**
     * Update adapter: it binds twelve positions, the eleven column values followed by the id again
     * for the WHERE clause.
     */
    public final i1.a_2 updateAdapter;

    public MeetingSessionDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.converter = new Converters();
        this.__insertionAdapter = new i1.a_2(roomDatabase) {
            @Override
            public final void d(e_2 supportSQLiteStatement, Object o) {
                PelraVanMeetingSessionDB pelraVanMeetingSessionDB = (PelraVanMeetingSessionDB) o;
                supportSQLiteStatement.g(1, (long) pelraVanMeetingSessionDB.getId());
                supportSQLiteStatement.g(2, (long) pelraVanMeetingSessionDB.getComponentId());
                supportSQLiteStatement.g(3, pelraVanMeetingSessionDB.getStartTime());
                supportSQLiteStatement.g(4, pelraVanMeetingSessionDB.getEndTime());
                supportSQLiteStatement.g(5, pelraVanMeetingSessionDB.getTimePeriod());
                // A null title goes through a separate call for position 6 and is not passed as a
                // string.
                if (pelraVanMeetingSessionDB.getTitle() == null) {
                    supportSQLiteStatement.k(6);
                } else {
                    supportSQLiteStatement.n(6, pelraVanMeetingSessionDB.getTitle());
                }
                supportSQLiteStatement.g(7, (long) pelraVanMeetingSessionDB.getOrder());
                // Places are stored as JSON text from the converter, and the reads turn that text
                // back into a list with tagListFromJson.
                supportSQLiteStatement.n(8, MeetingSessionDaoImpl.this.converter.tagListToJson(pelraVanMeetingSessionDB.getPlaces()));
                // The embedded day is spread over columns 9 to 11. With no day, all three
                // positions take the same call that a null title takes, which matches the reads:
                // they build a DayDB unless all three day columns read as null.
                DayDB day = pelraVanMeetingSessionDB.getDay();
                if (day != null) {
                    supportSQLiteStatement.g(9, (long) day.getEventDayId());
                    supportSQLiteStatement.g(10, (long) day.getEventId());
                    // The date is checked on its own, so a day with ids but no date still fills
                    // columns 9 and 10.
                    if (day.getDate() == null) {
                        supportSQLiteStatement.k(11);
                    } else {
                        supportSQLiteStatement.n(11, day.getDate());
                    }
                } else {
                    supportSQLiteStatement.k(9);
                    supportSQLiteStatement.k(10);
                    supportSQLiteStatement.k(11);
                }
            }

            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `meeting_sessions` (`meeting_session_id`,`componentId`,`startTime`,`endTime`,`timePeriod`,`title`,`order`,`places`,`day_event_day_id`,`day_eventId`,`day_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new i1.a_2(roomDatabase) {
            @Override
            public final void d(e_2 supportSQLiteStatement, Object o) {
                PelraVanMeetingSessionDB pelraVanMeetingSessionDB = (PelraVanMeetingSessionDB) o;
                // Binding is identical to the insert adapter for positions 1 to 11, so keep the
                // two in step.
                supportSQLiteStatement.g(1, (long) pelraVanMeetingSessionDB.getId());
                supportSQLiteStatement.g(2, (long) pelraVanMeetingSessionDB.getComponentId());
                supportSQLiteStatement.g(3, pelraVanMeetingSessionDB.getStartTime());
                supportSQLiteStatement.g(4, pelraVanMeetingSessionDB.getEndTime());
                supportSQLiteStatement.g(5, pelraVanMeetingSessionDB.getTimePeriod());
                if (pelraVanMeetingSessionDB.getTitle() == null) {
                    supportSQLiteStatement.k(6);
                } else {
                    supportSQLiteStatement.n(6, pelraVanMeetingSessionDB.getTitle());
                }
                supportSQLiteStatement.g(7, (long) pelraVanMeetingSessionDB.getOrder());
                supportSQLiteStatement.n(8, MeetingSessionDaoImpl.this.converter.tagListToJson(pelraVanMeetingSessionDB.getPlaces()));
                DayDB day = pelraVanMeetingSessionDB.getDay();
                if (day != null) {
                    supportSQLiteStatement.g(9, (long) day.getEventDayId());
                    supportSQLiteStatement.g(10, (long) day.getEventId());
                    if (day.getDate() == null) {
                        supportSQLiteStatement.k(11);
                    } else {
                        supportSQLiteStatement.n(11, day.getDate());
                    }
                } else {
                    supportSQLiteStatement.k(9);
                    supportSQLiteStatement.k(10);
                    supportSQLiteStatement.k(11);
                }
                // The id is bound again for the WHERE clause. For example, a session with id 7
                // puts 7 at positions 1 and 12, so row 7 is rewritten and keeps its own id.
                supportSQLiteStatement.g(12, (long) pelraVanMeetingSessionDB.getId());
            }

            @Override
            public final String b() {
                // Under OR ABORT, a constraint conflict raises an error. Because the caller holds
                // a transaction, setTransactionSuccessful is then skipped and nothing from that
                // call is committed.
                return "UPDATE OR ABORT `meeting_sessions` SET `meeting_session_id` = ?,`componentId` = ?,`startTime` = ?,`endTime` = ?,`timePeriod` = ?,`title` = ?,`order` = ?,`places` = ?,`day_event_day_id` = ?,`day_eventId` = ?,`day_date` = ? WHERE `meeting_session_id` = ?";
            }
        };
    }

    @Override
    public final long insertAndReturnId(PelraVanMeetingSessionDB pelraVanMeetingSessionDB) {
        // The Room suspending-transaction check comes first. setTransactionSuccessful runs only
        // after the adapter returns, so any exception skips it and endTransaction in finally rolls
        // the write back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapter.i(pelraVanMeetingSessionDB);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List<Long> insertAndReturnIds(List<? extends PelraVanMeetingSessionDB> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so an exception on any row leaves none
            // of the rows committed. Rows skipped by OR IGNORE do not throw.
            List<Long> ids = this.__insertionAdapter.j(list);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void update(PelraVanMeetingSessionDB pelraVanMeetingSessionDB) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.updateAdapter.e(pelraVanMeetingSessionDB);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void updateAll(List<? extends PelraVanMeetingSessionDB> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All updates share one transaction, so a conflict on any element aborts the whole
            // batch.
            this.updateAdapter.f(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void upsertAll(List<? extends PelraVanMeetingSessionDB> list) {
        // The superclass version runs inside this transaction, so whatever it writes is committed
        // together or not at all.
        this.__db.beginTransaction();
        try {
            super.upsertAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Despite its name, this deletes every meeting_sessions row whose id appears in the list,
     * using a single statement. The statement is compiled before the transaction begins, and only
     * its execution happens inside the transaction.
     */
    @Override
    public final void setSelectedIds(List<Integer> list) {
        StringBuilder builder = android.support.v4.media.c_2.g(this.__db, "DELETE FROM meeting_sessions WHERE meeting_session_id IN (");
        // The ids are copied into an ArrayList, so any List implementation is accepted.
        ArrayList<Integer> ids = new ArrayList<>(list);
        // Appends one placeholder per id and the closing bracket
        String sql = android.support.v4.media.b_2.i(ids, builder, ")");
        e_2 statement = o1.e_2.of(this.__db.compileStatement(sql));
        // Placeholders are numbered from 1 in list order. For example, ids [4, 9] put 4 at
        // position 1 and 9 at position 2, and a null id takes the separate call at its position.
        int index = 1;
        for (Integer next : ids) {
            if (next == null) {
                statement.k(index);
            } else {
                statement.g(index, (long) next.intValue());
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            statement.D();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final List<Integer> getSelectedIds(int componentId) {
        f_2 query = f_2.g("SELECT meeting_session_id FROM meeting_sessions WHERE componentId = ?", 1);
        query.k(1, (long) componentId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = l1.b_2.b(this.__db, query, false);
        try {
            // The list is sized from the row count before the rows are read.
            ArrayList<Integer> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id cell becomes a null element, not 0.
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and query.F() is called in finally, so both happen even when
            // reading throws.
            cursor.close();
            query.F();
        }
    }

    @Override
    public final Single<List<PelraVanMeetingSessionDB>> observeSummary(int componentId) {
        // The query is built and bound once, outside the callable, so every run of the callable
        // reads with the same componentId.
        final f_2 query = f_2.g("SELECT * FROM meeting_sessions WHERE componentId =?", 1);
        query.k(1, (long) componentId);
        return j_2.b(new Callable<List<PelraVanMeetingSessionDB>>() {
            @Override
            public final List<PelraVanMeetingSessionDB> call() {
                Cursor cursor = l1.b_2.b(MeetingSessionDaoImpl.this.__db, query, false);
                ArrayList<PelraVanMeetingSessionDB> arrayList;
                try {
                    // One column index is resolved per name before the loop and reused for every
                    // row.
                    int idIndex = z6.d.n(cursor, "meeting_session_id");
                    int componentIdIndex = z6.d.n(cursor, "componentId");
                    int startTimeIndex = z6.d.n(cursor, "startTime");
                    int endTimeIndex = z6.d.n(cursor, "endTime");
                    int timePeriodIndex = z6.d.n(cursor, "timePeriod");
                    int titleIndex = z6.d.n(cursor, "title");
                    int orderIndex = z6.d.n(cursor, "order");
                    int placesIndex = z6.d.n(cursor, "places");
                    int dayEventDayIdIndex = z6.d.n(cursor, "day_event_day_id");
                    int dayEventIdIndex = z6.d.n(cursor, "day_eventId");
                    int dayDateIndex = z6.d.n(cursor, "day_date");
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DayDB dayDB = null;
                        int sessionId = cursor.getInt(idIndex);
                        int sessionComponentId = cursor.getInt(componentIdIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        long timePeriod = cursor.getLong(timePeriodIndex);
                        String title = cursor.getString(titleIndex);
                        int order = cursor.getInt(orderIndex);
                        List<TagDB> tagListFromJson = MeetingSessionDaoImpl.this.converter.tagListFromJson(cursor.getString(placesIndex));
                        // A DayDB is built unless all three day columns are NULL. For example, a
                        // row with only day_date set still gets a DayDB, whose two ids come from
                        // getInt on NULL cells.
                        if (!(cursor.isNull(dayEventDayIdIndex) && cursor.isNull(dayEventIdIndex) && cursor.isNull(dayDateIndex))) {
                            dayDB = new DayDB(cursor.getInt(dayEventDayIdIndex), cursor.getInt(dayEventIdIndex), cursor.getString(dayDateIndex));
                        }
                        arrayList.add(new PelraVanMeetingSessionDB(sessionId, sessionComponentId, startTime, endTime, timePeriod, title, order, tagListFromJson, dayDB));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }

            @Override
            public final void finalize() {
                query.F();
            }
        });
    }

    @Override
    public final Observable<List<PelraVanMeetingSessionDB>> observeUsers(int componentId) {
        final f_2 query = f_2.g("SELECT * FROM meeting_sessions WHERE componentId =?", 1);
        query.k(1, (long) componentId);
        return j_2.a(this.__db, false, new String[]{"meeting_sessions"}, new Callable<List<PelraVanMeetingSessionDB>>() {
            @Override
            public final List<PelraVanMeetingSessionDB> call() {
                Cursor cursor = l1.b_2.b(MeetingSessionDaoImpl.this.__db, query, false);
                ArrayList<PelraVanMeetingSessionDB> arrayList;
                try {
                    int idIndex = z6.d.n(cursor, "meeting_session_id");
                    int componentIdIndex = z6.d.n(cursor, "componentId");
                    int startTimeIndex = z6.d.n(cursor, "startTime");
                    int endTimeIndex = z6.d.n(cursor, "endTime");
                    int timePeriodIndex = z6.d.n(cursor, "timePeriod");
                    int titleIndex = z6.d.n(cursor, "title");
                    int orderIndex = z6.d.n(cursor, "order");
                    int placesIndex = z6.d.n(cursor, "places");
                    int dayEventDayIdIndex = z6.d.n(cursor, "day_event_day_id");
                    int dayEventIdIndex = z6.d.n(cursor, "day_eventId");
                    int dayDateIndex = z6.d.n(cursor, "day_date");
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DayDB dayDB = null;
                        int sessionId = cursor.getInt(idIndex);
                        int sessionComponentId = cursor.getInt(componentIdIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        long timePeriod = cursor.getLong(timePeriodIndex);
                        String title = cursor.getString(titleIndex);
                        int order = cursor.getInt(orderIndex);
                        List<TagDB> tagListFromJson = MeetingSessionDaoImpl.this.converter.tagListFromJson(cursor.getString(placesIndex));
                        if (!(cursor.isNull(dayEventDayIdIndex) && cursor.isNull(dayEventIdIndex) && cursor.isNull(dayDateIndex))) {
                            dayDB = new DayDB(cursor.getInt(dayEventDayIdIndex), cursor.getInt(dayEventIdIndex), cursor.getString(dayDateIndex));
                        }
                        arrayList.add(new PelraVanMeetingSessionDB(sessionId, sessionComponentId, startTime, endTime, timePeriod, title, order, tagListFromJson, dayDB));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }

            @Override
            public final void finalize() {
                query.F();
            }
        });
    }
}
