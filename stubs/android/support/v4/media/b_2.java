// Stands in for R8 outline helpers that the shrinker put under the name
// android.support.v4.media.b_2 (not a library class): each method is written from its call shape.
package android.support.v4.media;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Arrays;
import java.util.Collection;

public final class b_2 {
    private b_2() {}

    /** Appends one placeholder per item and the suffix; the finished SQL. */
    public static String i(Collection<?> items, StringBuilder builder, String suffix) {
        StringUtil.appendPlaceholders(builder, items.size());
        builder.append(suffix);
        return builder.toString();
    }

    /** String.format with the first count arguments, checked not to be null. */
    public static String j(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        zr.g_2.d(result, expression);
        return result;
    }

    /** Binds null at four indices. */
    public static void n(SupportSQLiteStatement statement, int first, int second, int third, int fourth) {
        statement.bindNull(first);
        statement.bindNull(second);
        statement.bindNull(third);
        statement.bindNull(fourth);
    }
}
