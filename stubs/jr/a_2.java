// Stands in for io.reactivex.plugins.RxJavaPlugins under its obfuscated name jr.a_2: b = onError.
package jr;

import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {}

    public static void b(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
