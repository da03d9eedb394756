// Stands in for R8 outline helpers that the shrinker put under the name
// android.support.v4.media.c_2 (not a library class): each method is written from its call shape.
package android.support.v4.media;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.ArrayList;

public final class c_2 {
    private c_2() {}

    /** Checks that no suspending transaction is open and starts the SQL with the prefix. */
    public static StringBuilder g(RoomDatabase database, String prefix) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    /** Checks the list and gives a new empty list to collect into. */
    public static <T> ArrayList<T> h(Iterable<?> list, String name) {
        zr.g_2.e(list, name);
        return new ArrayList<>();
    }

    /** Runs each statement on the database. */
    public static void k(SupportSQLiteDatabase database, String... statements) {
        for (String sql : statements) {
            database.execSQL(sql);
        }
    }

    /** Sets a live data's value to a Resource of the given value (null: none). */
    public static void j(Object data, androidx.lifecycle.s liveData) {
        liveData.m(new resource.Resource<>(data));
    }
}
