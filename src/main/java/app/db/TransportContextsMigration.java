/*
 * Schema migration step that adds an extras blob column to transport_contexts and replaces the
 * index on backend name and priority with a unique one that also covers extras.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.db.t_2;

public final class TransportContextsMigration implements t_2.a_2 {
    public static final TransportContextsMigration INSTANCE = new TransportContextsMigration();

    @Override
    public final void a(SQLiteDatabase database) {
        List<t_2.a_2> migrations = t_2.t;
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // Every existing row has NULL extras after the ALTER, and SQLite treats NULLs as distinct
        // in unique indexes, so old rows cannot make this index fail.
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
