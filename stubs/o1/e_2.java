// Stands in for androidx.sqlite.db.SupportSQLiteStatement under its obfuscated name o1.e_2:
// g = bindLong, k = bindNull, n = bindString, f = bindDouble, D = executeUpdateDelete.
// of(statement) wraps a statement that the library hands out.
package o1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adds short-named bind and update methods over a compiled SQLite statement; of returns a
 * statement that already has them as it is, and wraps any other in an adapter that forwards each
 * call.
 */
public interface e_2 extends sqlite.CompiledStatement {
    default void g(int index, long value) {
        bindLong(index, value);
    }

    default void k(int index) {
        bindNull(index);
    }

    default void n(int index, String value) {
        bindString(index, value);
    }

    default void f(int index, double value) {
        bindDouble(index, value);
    }

    default int D() {
        return executeUpdateDelete();
    }

    static e_2 of(SupportSQLiteStatement statement) {
        if (statement instanceof e_2) {
            return (e_2) statement;
        }
        return new e_2() {
            @Override public void execute() { statement.execute(); }
            @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
            @Override public long executeInsert() { return statement.executeInsert(); }
            @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
            @Override public String simpleQueryForString() { return statement.simpleQueryForString(); }
            @Override public void bindNull(int index) { statement.bindNull(index); }
            @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
            @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
            @Override public void bindString(int index, String value) { statement.bindString(index, value); }
            @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
            @Override public void clearBindings() { statement.clearBindings(); }
            @Override public void close() throws java.io.IOException { statement.close(); }
        };
    }
}
