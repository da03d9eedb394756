// Stands in for androidx.core.content.ContextCompat under its obfuscated name b0.a_2: the nested
// c_2.a(context, id) = getColor, b_2.b(context, id) = getDrawable, a(context, permission) =
// checkSelfPermission; all hand on to ContextCompat.
package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {}

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class b_2 {
        private b_2() {}

        public static Drawable b(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class c_2 {
        private c_2() {}

        public static int a(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
