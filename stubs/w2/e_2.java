// Stands in for one of R8's outlined calls under the obfuscated name w2.e_2: k() is Fotoapparat's
// back() lens selector (see io.fotoapparat.selector); i is Room's StringUtil.appendPlaceholders.
package w2;

import androidx.room.util.StringUtil;
import io.fotoapparat.selector.SelectorsKt;
import kotlin.jvm.functions.Function1;

public final class e_2 {
    private e_2() {}

    public static Function1<Iterable<? extends up.b_2>, up.b_2> k() {
        return SelectorsKt.back();
    }

    public static void i(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
