// Stands in for io.reactivex.ObservableOnSubscribe under its obfuscated name qq.j_2: a = subscribe,
// given the emitter as a qq.i_2.
package qq;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface j_2<T> extends ObservableOnSubscribe<T> {
    void a(i_2<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(i_2.of(emitter));
    }
}
