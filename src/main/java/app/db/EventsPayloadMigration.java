/*
 * Schema migration step that adds a text column, payload_encoding, to the events table with one
 * ALTER TABLE statement, leaving existing rows NULL.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.db.t_2;

public final class EventsPayloadMigration implements t_2.a_2 {
    public static final EventsPayloadMigration INSTANCE = new EventsPayloadMigration();

    @Override
    public final void a(SQLiteDatabase database) {
        List<t_2.a_2> migrations = t_2.t;
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
