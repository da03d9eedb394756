// Stands in for R8 outline helpers under the readable name android.support.v4.media.BindingHelpers
// (not a library class); the same helpers as b_2.n and b_2.i.
package android.support.v4.media;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collection;

public final class BindingHelpers {
    private BindingHelpers() {}

    public static void bindNulls(SupportSQLiteStatement statement, int first, int second, int third, int fourth) {
        b_2.n(statement, first, second, third, fourth);
    }

    public static String appendPlaceholders(Collection<?> items, StringBuilder builder, String suffix) {
        return b_2.i(items, builder, suffix);
    }
}
