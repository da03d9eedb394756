// Stands in for androidx.room.RoomSQLiteQuery under its obfuscated name i1.f_2 (the real class
// can't be made outside Room): holds a real RoomSQLiteQuery and is itself a SupportSQLiteQuery.
// g = acquire, k = bindLong, n = bindNull, u = bindString, F = release.
package i1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class f_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    protected f_2(String sql, int argumentCount) {
        this.query = RoomSQLiteQuery.acquire(sql, argumentCount);
    }

    public static f_2 g(String sql, int argumentCount) {
        return new f_2(sql, argumentCount);
    }

    public void k(int index, long value) {
        query.bindLong(index, value);
    }

    public void n(int index) {
        query.bindNull(index);
    }

    public void u(int index, String value) {
        query.bindString(index, value);
    }

    public void F() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
