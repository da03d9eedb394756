// Stands in for io.reactivex.SingleOnSubscribe under its obfuscated name qq.r_2: e = subscribe,
// given the emitter as a qq.p.
package qq;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public interface r_2<T> extends SingleOnSubscribe<T> {
    void e(p<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        e(p.of(emitter));
    }
}
