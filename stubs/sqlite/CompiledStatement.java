// Stands in for androidx.sqlite.db.SupportSQLiteStatement under the renamed name sqlite.CompiledStatement;
// of(statement) wraps a statement that Room hands out (o1.e_2, the obfuscated name, is one).
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface CompiledStatement extends SupportSQLiteStatement {
    static CompiledStatement of(SupportSQLiteStatement statement) {
        return o1.e_2.of(statement);
    }
}
