// Stands in for io.reactivex.SingleEmitter under its obfuscated name qq.p: a = onSuccess. The
// emitter that RxJava hands out is wrapped (see qq.r_2).
package qq;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface p<T> extends SingleEmitter<T> {
    default void a(T value) {
        onSuccess(value);
    }

    static <T> p<T> of(SingleEmitter<T> emitter) {
        if (emitter instanceof p) {
            return (p<T>) emitter;
        }
        return new p<T>() {
            @Override public void onSuccess(T value) { emitter.onSuccess(value); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void setDisposable(Disposable disposable) { emitter.setDisposable(disposable); }
            @Override public void setCancellable(Cancellable cancellable) { emitter.setCancellable(cancellable); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            @Override public boolean tryOnError(Throwable error) { return emitter.tryOnError(error); }
        };
    }
}
