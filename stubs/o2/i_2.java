// Stands in for io.reactivex.exceptions.Exceptions under its obfuscated name o2.i_2:
// v = throwIfFatal.
package o2;

import io.reactivex.exceptions.Exceptions;

public final class i_2 {
    private i_2() {}

    public static void v(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
