// Stands in for androidx.lifecycle.Transformations under its obfuscated name e0_2: a = map,
// b = switchMap.
package androidx.lifecycle;

import androidx.arch.core.util.Function;

public final class e0_2 {
    private e0_2() {}

    public static <X, Y> LiveData<Y> a(LiveData<X> source, Function<X, Y> mapFunction) {
        return Transformations.map(source, mapFunction);
    }

    public static <X, Y> LiveData<Y> b(LiveData<X> source, Function<X, LiveData<Y>> switchMapFunction) {
        return Transformations.switchMap(source, switchMapFunction);
    }
}
