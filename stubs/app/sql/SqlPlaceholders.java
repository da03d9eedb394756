// Stands in for Room's androidx.room.util.StringUtil under the name app.sql.SqlPlaceholders.
package app.sql;

import androidx.room.util.StringUtil;

public final class SqlPlaceholders {
    private SqlPlaceholders() {}

    public static void appendPlaceholders(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
