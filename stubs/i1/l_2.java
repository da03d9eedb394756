// Stands in for androidx.room.SharedSQLiteStatement under its obfuscated name i1.l_2:
// b = createQuery, a = acquire (the statement as an o1.e_2), c = release.
package i1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import o1.e_2;

public abstract class l_2 extends SharedSQLiteStatement {
    private SupportSQLiteStatement acquired;

    public l_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public e_2 a() {
        acquired = acquire();
        return e_2.of(acquired);
    }

    public void c(SupportSQLiteStatement statement) {
        release(statement instanceof e_2 && acquired != null ? acquired : statement);
    }
}
