// Stand-in for library statics that R8 merged under the name z6.d: the holder of Play Core's
// app-update component (c, see app.update.q_2) and Room's CursorUtil.getColumnIndexOrThrow (n).
package z6;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class d {
    public static app.update.q_2 c;

    private d() {
    }

    public static int n(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
