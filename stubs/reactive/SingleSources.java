// Stands in for RxJava 2's Single.just under the renamed name reactive.SingleSources.toSingle.
package reactive;

import io.reactivex.Single;

public final class SingleSources {
    private SingleSources() {}

    public static <T> Single<T> toSingle(T item) {
        return Single.just(item);
    }
}
