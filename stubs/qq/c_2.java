// Stands in for io.reactivex.Flowable's buffer size (Flowable.bufferSize()) under the obfuscated
// name qq.c_2.
package qq;

import io.reactivex.Flowable;

public final class c_2 {
    private c_2() {}

    public static final int c = Flowable.bufferSize();
}
