/*
 * A hand-written Room DAO for the `events` table that keeps column names, statement binding and
 * cursor reading in step. Inserts and updates share bindEvent, which fills the 43 columns in the
 * order EVENT_COLUMNS lists them; each attachment takes eight prefixed columns. The update adds
 * the event id as a 44th argument for its WHERE clause. Reads map columns by name in readEvents,
 * and withComponents adds each event's component rows; the Rx variants wrap the same reads in
 * Room's Single or Observable. Each write runs in its own transaction.
 */
package app.components2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.storage2.AttachmentDB;
import entity.ComponentIcon;
import eventdb.DbComponent;
import eventdb.DbEventTimes;
import eventdb.DbEventWithComponents;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The events DAO on the `events` table: an event is inserted unless its id is there, and updated
 * by its id; the lists read it back with its logo and banner, and with its components.
 */
public final class ContactDataSourceImpl extends ContactDataSource {
    /**
     * The insert and the update share this list. Its order fixes the bind indexes in bindEvent and
     * bindAttachment, so a column added here must also be bound there at the same position and
     * counted in EVENT_COLUMN_COUNT.
     */
    private static final String EVENT_COLUMNS = "`event_id`,`title`,`description`,`placeAddress`,`accessModeType`,"
            + "`accessCodeRequired`,`startDateTimestamp`,`endDateTimestamp`,`updatedAt`,`formattedDate`,`entranceWithTicket`,"
            + "`hasUserTags`,`lat`,`lon`,`qrCode`,`timezone`,`website`,`facebookProfile`,`twitterProfile`,`linkedInProfile`,"
            + "`instagramProfile`,`youtubeProfile`,`mainColor`,`mainTextColor`,`menuItemTextColor`,`selectedMenuItemTextColor`,"
            + "`selectedMenuItemBackgroundColor`,`logo_id`,`logo_fileUrl`,`logo_thumbnail200Url`,`logo_thumbnail750Url`,"
            + "`logo_contentType`,`logo_height`,`logo_width`,`logo_size`,`banner_id`,`banner_fileUrl`,`banner_thumbnail200Url`,"
            + "`banner_thumbnail750Url`,`banner_contentType`,`banner_height`,`banner_width`,`banner_size`";
    /**
     * Number of names in EVENT_COLUMNS: 27 plain columns, 8 for the logo and 8 for the banner. The
     * update binds its WHERE id at this count plus one, 44.
     */
    private static final int EVENT_COLUMN_COUNT = 43;

    private final RoomDatabase database;
    /**
     * Both adapters are created once in the constructor and reused for every write.
     */
    private final EntityInsertionAdapter<DbEventTimes> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<DbEventTimes> updateAdapter;

    public ContactDataSourceImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DbEventTimes>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE leaves a row whose key is already stored as it was, instead of
                // replacing it or failing.
                StringBuilder sql = new StringBuilder("INSERT OR IGNORE INTO `events` (").append(EVENT_COLUMNS).append(") VALUES (");
                // Appends 43 comma-separated question marks, one for each column.
                StringUtil.appendPlaceholders(sql, EVENT_COLUMN_COUNT);
                return sql.append(")").toString();
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DbEventTimes event) {
                bindEvent(statement, event);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DbEventTimes>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint failure throw; the caller's transaction is
                // then ended without being marked successful, so it rolls back.
                StringBuilder sql = new StringBuilder("UPDATE OR ABORT `events` SET ");
                // Splitting on commas gives the same 43 backquoted names; the first name gets no
                // leading comma, which yields `event_id` = ?,`title` = ? and so on.
                String[] columns = EVENT_COLUMNS.split(",");
                for (int i = 0; i < columns.length; i++) {
                    sql.append(i == 0 ? "" : ",").append(columns[i]).append(" = ?");
                }
                // The id goes last, after the 43 SET values.
                return sql.append(" WHERE `event_id` = ?").toString();
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DbEventTimes event) {
                bindEvent(statement, event);
                // bindEvent fills indexes 1 to 43, event_id included, so index 44 is the WHERE id.
                statement.bindLong(EVENT_COLUMN_COUNT + 1, event.getId());
            }
        };
    }

    /**
     * Indexes follow EVENT_COLUMNS one to one. The required text columns go through bindString,
     * which does not take null. The website and the five profile links go through bindText, so
     * they may be null.
     */
    private static void bindEvent(SupportSQLiteStatement statement, DbEventTimes event) {
        statement.bindLong(1, event.getId());
        statement.bindString(2, event.getTitle());
        statement.bindString(3, event.getDescription());
        statement.bindString(4, event.getPlaceAddress());
        statement.bindString(5, event.getAccessModeType());
        // Booleans are stored as 1 or 0; readEvents reads any non-zero value back as true.
        statement.bindLong(6, event.getAccessCodeRequired() ? 1 : 0);
        statement.bindLong(7, event.getStartDate());
        statement.bindLong(8, event.getEndDate());
        statement.bindString(9, event.getUpdatedAt());
        statement.bindString(10, event.getFormattedDate());
        statement.bindLong(11, event.getEntranceWithTicket() ? 1 : 0);
        statement.bindLong(12, event.getHasUserTags() ? 1 : 0);
        statement.bindDouble(13, event.getLatitude());
        statement.bindDouble(14, event.getLongitude());
        statement.bindString(15, event.getQrCode());
        statement.bindString(16, event.getTimezone());
        bindText(statement, 17, event.getWebsite());
        bindText(statement, 18, event.getFacebookProfile());
        bindText(statement, 19, event.getTwitterProfile());
        bindText(statement, 20, event.getLinkedInProfile());
        bindText(statement, 21, event.getInstagramProfile());
        bindText(statement, 22, event.getYoutubeProfile());
        statement.bindString(23, event.getMainColor());
        statement.bindString(24, event.getMainTextColor());
        statement.bindString(25, event.getMenuItemTextColor());
        statement.bindString(26, event.getSelectedMenuItemTextColor());
        statement.bindString(27, event.getSelectedMenuItemBackgroundColor());
        // The logo fills indexes 28 to 35 and the banner 36 to 43.
        bindAttachment(statement, 28, event.getLogo());
        bindAttachment(statement, 36, event.getBanner());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds eight indexes in a row from first: id, file URL, the two thumbnail URLs, content type,
     * height, width and size. A null attachment binds eight nulls, and readAttachment reads that
     * back as no attachment because the id column is null.
     */
    private static void bindAttachment(SupportSQLiteStatement statement, int first, AttachmentDB attachment) {
        if (attachment == null) {
            for (int index = first; index < first + 8; index++) {
                statement.bindNull(index);
            }
            return;
        }
        statement.bindLong(first, attachment.getId());
        statement.bindString(first + 1, attachment.getFileUrl());
        statement.bindString(first + 2, attachment.getThumbnail200Url());
        statement.bindString(first + 3, attachment.getThumbnail750Url());
        statement.bindString(first + 4, attachment.getContentType());
        statement.bindLong(first + 5, attachment.getHeight());
        statement.bindLong(first + 6, attachment.getWidth());
        statement.bindDouble(first + 7, attachment.getSize());
    }

    @Override
    public long insertEntity(Object entity) {
        // Room's check that this blocking call is not made inside a suspending transaction. The
        // finally block ends the transaction, which rolls it back when an exception skipped
        // setTransactionSuccessful.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId((DbEventTimes) entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Long> insertEntities(List<?> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> ids = insertionAdapter.insertAndReturnIdsList((List<DbEventTimes>) entities);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateEntity(Object entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds and runs the UPDATE for this event; an id with no stored row changes
            // nothing and is not an error.
            updateAdapter.handle((DbEventTimes) entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateEntities(List<?> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every event in the list is updated in one transaction, so one failure leaves none of
            // them changed.
            updateAdapter.handleMultiple((List<DbEventTimes>) entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the events of these ids; their components, days and sessions go with them.
     */
    @Override
    public void setIds(List<Integer> ids) {
        database.assertNotSuspendingTransaction();
        // One placeholder is added for each id, so three ids give IN (?,?,?); an empty list gives
        // IN (), which SQLite accepts and which deletes nothing.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM events WHERE event_id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        int index = 1;
        // A null id binds SQL NULL, which no row matches under IN.
        for (Integer id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside it.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Integer> getIds() {
        // Queries come from Room's shared pool and must be released in finally, also when reading
        // throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event_id FROM events", 0);
        try {
            return readIds(query);
        } finally {
            query.release();
        }
    }

    @Override
    public Single<List<Integer>> observeIds() {
        // The read runs when the Single is subscribed; with no events stored it emits an empty
        // list.
        return RxRoom.createSingle(new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event_id FROM events", 0);
                try {
                    return readIds(query);
                } finally {
                    query.release();
                }
            }
        });
    }

    /**
     * Reads column 0 of each row, the only column the id queries select.
     */
    private List<Integer> readIds(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            List<Integer> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<DbEventTimes> getItems(int eventId) {
        // Returns every row whose event_id matches, or an empty list when there is none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE event_id = ?", 1);
        query.bindLong(1, eventId);
        try {
            return readEvents(query);
        } finally {
            query.release();
        }
    }

    @Override
    public Single<List<DbEventWithComponents>> observeItems(int eventId) {
        return RxRoom.createSingle(new Callable<List<DbEventWithComponents>>() {
            @Override
            public List<DbEventWithComponents> call() {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE event_id = ?", 1);
                query.bindLong(1, eventId);
                try {
                    // withComponents adds each event's components through one more query for each
                    // event.
                    return withComponents(readEvents(query));
                } finally {
                    query.release();
                }
            }
        });
    }

    @Override
    public Single<List<DbEventTimes>> observeList() {
        return RxRoom.createSingle(new Callable<List<DbEventTimes>>() {
            @Override
            public List<DbEventTimes> call() {
                return allEvents();
            }
        });
    }

    @Override
    public Observable<DbEventWithComponents> observeItem(int eventId) {
        // Room reruns the read when `events` or `components` changes, so edits to the event's
        // components are emitted too.
        return RxRoom.createObservable(database, false, new String[]{"events", "components"},
                new Callable<DbEventWithComponents>() {
                    @Override
                    public DbEventWithComponents call() {
                        List<DbEventTimes> events = getItems(eventId);
                        // With no stored event this returns null; Room's observable then emits
                        // nothing for that change instead of failing.
                        return events.isEmpty() ? null : withComponents(events).get(0);
                    }
                });
    }

    @Override
    public Observable<List<DbEventTimes>> observeSingle() {
        // Only `events` is watched, so a change to components alone does not rerun this read.
        return RxRoom.createObservable(database, false, new String[]{"events"},
                new Callable<List<DbEventTimes>>() {
                    @Override
                    public List<DbEventTimes> call() {
                        return allEvents();
                    }
                });
    }

    private List<DbEventTimes> allEvents() {
        // All stored events, earliest startDateTimestamp first; observeList and observeSingle both
        // use it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events ORDER BY startDateTimestamp", 0);
        try {
            return readEvents(query);
        } finally {
            query.release();
        }
    }

    /**
     * Columns are found by name with getColumnIndexOrThrow, so a missing column throws rather than
     * filling the wrong field. The arguments follow the DbEventTimes constructor, which differs
     * from EVENT_COLUMNS: logo and banner come before lat and lon.
     */
    private List<DbEventTimes> readEvents(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            List<DbEventTimes> events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                events.add(new DbEventTimes(
                        getInt(cursor, "event_id"),
                        getString(cursor, "title"),
                        getString(cursor, "description"),
                        getString(cursor, "placeAddress"),
                        getString(cursor, "accessModeType"),
                        getInt(cursor, "accessCodeRequired") != 0,
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startDateTimestamp")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endDateTimestamp")),
                        getString(cursor, "updatedAt"),
                        getString(cursor, "formattedDate"),
                        getInt(cursor, "entranceWithTicket") != 0,
                        getInt(cursor, "hasUserTags") != 0,
                        readAttachment(cursor, "logo_"),
                        readAttachment(cursor, "banner_"),
                        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lat")),
                        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lon")),
                        getString(cursor, "qrCode"),
                        getString(cursor, "timezone"),
                        getString(cursor, "website"),
                        getString(cursor, "facebookProfile"),
                        getString(cursor, "twitterProfile"),
                        getString(cursor, "linkedInProfile"),
                        getString(cursor, "instagramProfile"),
                        getString(cursor, "youtubeProfile"),
                        getString(cursor, "mainColor"),
                        getString(cursor, "mainTextColor"),
                        getString(cursor, "menuItemTextColor"),
                        getString(cursor, "selectedMenuItemTextColor"),
                        getString(cursor, "selectedMenuItemBackgroundColor")));
            }
            return events;
        } finally {
            cursor.close();
        }
    }

    /**
     * Serves plain int columns and the 0 or 1 boolean columns.
     */
    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    private static String getString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // isNull is checked first, so a NULL column maps to null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * An attachment is there when its id is; its other columns are then read as they stand.
     */
    private static AttachmentDB readAttachment(Cursor cursor, String prefix) {
        // With prefix "logo_" this reads logo_id, logo_fileUrl and the rest, the same eight
        // columns bindAttachment writes.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, prefix + "id");
        if (cursor.isNull(idIndex)) {
            return null;
        }
        return new AttachmentDB(cursor.getInt(idIndex),
                getString(cursor, prefix + "fileUrl"),
                getString(cursor, prefix + "thumbnail200Url"),
                getString(cursor, prefix + "thumbnail750Url"),
                getString(cursor, prefix + "contentType"),
                getInt(cursor, prefix + "height"),
                getInt(cursor, prefix + "width"),
                cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, prefix + "size")));
    }

    /**
     * Runs one components query per event after the events query, so N events take N more queries,
     * each sorted by `order`.
     */
    private List<DbEventWithComponents> withComponents(List<DbEventTimes> events) {
        List<DbEventWithComponents> result = new ArrayList<>(events.size());
        for (DbEventTimes event : events) {
            // A new pooled query is acquired for each event and released before the next one.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM components WHERE eventId = ? ORDER BY `order`", 1);
            query.bindLong(1, event.getId());
            try {
                result.add(new DbEventWithComponents(event, readComponents(query)));
            } finally {
                query.release();
            }
        }
        return result;
    }

    /**
     * Unlike readEvents this does not call assertNotSuspendingTransaction; its only caller,
     * withComponents, takes events that readEvents has already read.
     */
    private List<DbComponent> readComponents(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            List<DbComponent> components = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The column index is looked up again on each row. A NULL icon_uuid means the
                // component has no icon, and icon_url is then not read.
                int iconUuid = CursorUtil.getColumnIndexOrThrow(cursor, "icon_uuid");
                ComponentIcon icon = cursor.isNull(iconUuid) ? null
                        : new ComponentIcon(cursor.getInt(iconUuid), getString(cursor, "icon_url"));
                components.add(new DbComponent(
                        getInt(cursor, "component_id"),
                        getInt(cursor, "eventId"),
                        getString(cursor, "label"),
                        getString(cursor, "componentName"),
                        getInt(cursor, "order"),
                        getInt(cursor, "isDefault") != 0,
                        getInt(cursor, "isVisibleInApp") != 0,
                        getString(cursor, "uuid"),
                        icon,
                        getString(cursor, "additionalInfoJson")));
            }
            return components;
        } finally {
            cursor.close();
        }
    }
}
