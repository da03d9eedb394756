// Stands in for androidx.room.EntityInsertionAdapter and EntityDeletionOrUpdateAdapter under the
// obfuscated name i1.a_2 (the code's adapters of both kinds extend it): b = createQuery,
// d = bind; i = insertAndReturnId, j = insertAndReturnIdsList, e = handle, f = handleMultiple.
package i1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import o1.e_2;

/**
 * Room splits these methods between two classes, each offering one family. Here every subclass
 * gets both the insert methods (i, j) and the update/delete methods (e, f), and only the statement
 * b builds decides which pair fits.
 */
public abstract class a_2<T> extends SharedSQLiteStatement {
    public a_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(e_2 statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    public final long i(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            d(e_2.of(statement), entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final List<Long> j(Iterable<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            List<Long> ids = new ArrayList<>();
            for (T entity : entities) {
                d(e_2.of(statement), entity);
                ids.add(statement.executeInsert());
            }
            return ids;
        } finally {
            release(statement);
        }
    }

    public final int e(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            d(e_2.of(statement), entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    public final int f(Iterable<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            int total = 0;
            for (T entity : entities) {
                d(e_2.of(statement), entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            release(statement);
        }
    }
}
