// Stands in for RxJava 2's identity function (Functions.identity(), the key selector of Observable.distinct())
// under the renamed name selectors.Selectors.
package selectors;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

public final class Selectors implements Function<Object, Object> {
    public static final Selectors AGENDA_COMPONENTS = new Selectors();

    private Selectors() {}

    @Override
    public Object apply(Object value) throws Exception {
        return Functions.identity().apply(value);
    }
}
