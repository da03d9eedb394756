// Stands in for androidx.room.RoomSQLiteQuery under the renamed name persistence.BoundQuery (the real
// class can't be made outside Room): the obfuscated name i1.f_2's query under readable names.
package persistence;

public final class BoundQuery extends i1.f_2 {
    private BoundQuery(String sql, int argumentCount) {
        super(sql, argumentCount);
    }

    public static BoundQuery acquire(String sql, int argumentCount) {
        return new BoundQuery(sql, argumentCount);
    }

    public void bindNull(int index) {
        n(index);
    }

    public void bindLong(int index, long value) {
        k(index, value);
    }

    public void bindString(int index, String value) {
        u(index, value);
    }

    public void release() {
        F();
    }
}
