// Stands in for io.reactivex.exceptions.Exceptions under its obfuscated name o2.i_2:
// v = throwIfFatal; the same name also stands for dagger.android.AndroidInjection: l(activity) =
// inject (MainActivity, QrReaderActivity and CameraActivity call it first in onCreate); r() is
// Fotoapparat's off() flash selector (see io.fotoapparat.selector).
package o2;

import android.app.Activity;
import dagger.android.AndroidInjection;
import io.reactivex.exceptions.Exceptions;

public final class i_2 {
    private i_2() {}

    public static void v(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    public static kotlin.jvm.functions.Function1<Iterable<? extends bq.b_2>, bq.b_2> r() {
        return io.fotoapparat.selector.SelectorsKt.off();
    }

    public static void l(Activity activity) {
        AndroidInjection.inject(activity);
    }
}
