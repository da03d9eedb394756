// Stands in for io.reactivex.ObservableTransformer under its obfuscated name qq.l_2: a = apply.
package qq;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public interface l_2<T, R> extends ObservableTransformer<T, R> {
    ObservableSource<R> a(Observable<T> upstream);

    @Override
    default ObservableSource<R> apply(Observable<T> upstream) {
        return a(upstream);
    }
}
