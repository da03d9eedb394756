// Stands in for Room's androidx.room.paging.LimitOffsetDataSource under its obfuscated name k1.a_2:
// extends the real class; k = convertRows.
package k1;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.List;

public abstract class a_2<T> extends LimitOffsetDataSource<T> {
    protected a_2(RoomDatabase db, SupportSQLiteQuery query, boolean inTransaction, String... tables) {
        super(db, query, inTransaction, tables);
    }

    public abstract List<T> k(Cursor cursor);

    @Override
    protected List<T> convertRows(Cursor cursor) {
        return k(cursor);
    }
}
