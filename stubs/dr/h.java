// Stands in for RxJava 2's SingleNever under its obfuscated name dr.h: a is the one instance, a
// Single that never signals.
package dr;

import io.reactivex.Single;

public final class h {
    private h() {}

    public static final Single<Object> a = Single.never();
}
