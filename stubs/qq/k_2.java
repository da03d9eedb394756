// Stands in for io.reactivex.ObservableSource under its obfuscated name qq.k_2.
package qq;

import io.reactivex.ObservableSource;

public interface k_2<T> extends ObservableSource<T> {
}
