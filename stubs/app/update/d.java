// Stands in for androidx.room.util.CursorUtil under its obfuscated name app.update.d:
// n = getColumnIndexOrThrow.
package app.update;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class d {
    private d() {}

    public static int n(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
