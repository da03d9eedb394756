// Stands in for io.reactivex.SingleObserver under its obfuscated name qq.q_2: a = onSuccess,
// b = onError, d = onSubscribe.
package qq;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public interface q_2<T> extends SingleObserver<T> {
    void a(T value);

    void b(Throwable error);

    void d(Disposable disposable);

    @Override
    default void onSuccess(T value) {
        a(value);
    }

    @Override
    default void onError(Throwable error) {
        b(error);
    }

    @Override
    default void onSubscribe(Disposable disposable) {
        d(disposable);
    }
}
