// Stands in for io.reactivex.Observer under its obfuscated name qq.m_2: d = onSubscribe,
// e = onNext, b = onError, c = onComplete.
package qq;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface m_2<T> extends Observer<T> {
    void d(Disposable disposable);

    void e(T value);

    void b(Throwable error);

    void c();

    @Override
    default void onSubscribe(Disposable disposable) {
        d(disposable);
    }

    @Override
    default void onNext(T value) {
        e(value);
    }

    @Override
    default void onError(Throwable error) {
        b(error);
    }

    @Override
    default void onComplete() {
        c();
    }
}
