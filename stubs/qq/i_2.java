// Stands in for io.reactivex.ObservableEmitter under its obfuscated name qq.i_2: e = onNext. The
// emitter that RxJava hands out is wrapped (see qq.j_2).
package qq;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface i_2<T> extends ObservableEmitter<T> {
    default void e(T value) {
        onNext(value);
    }

    static <T> i_2<T> of(ObservableEmitter<T> emitter) {
        if (emitter instanceof i_2) {
            return (i_2<T>) emitter;
        }
        return new i_2<T>() {
            @Override public void onNext(T value) { emitter.onNext(value); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void onComplete() { emitter.onComplete(); }
            @Override public void setDisposable(Disposable disposable) { emitter.setDisposable(disposable); }
            @Override public void setCancellable(Cancellable cancellable) { emitter.setCancellable(cancellable); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            @Override public ObservableEmitter<T> serialize() { return emitter.serialize(); }
            @Override public boolean tryOnError(Throwable error) { return emitter.tryOnError(error); }
        };
    }
}
