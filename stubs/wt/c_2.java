// Stands in for retrofit2.CallAdapter under its obfuscated name wt.c_2: a = adapt,
// b = responseType.
package wt;

import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;

public interface c_2<R, T> extends CallAdapter<R, T> {
    T a(Call<R> call);

    Type b();

    @Override
    default T adapt(Call<R> call) {
        return a(call);
    }

    @Override
    default Type responseType() {
        return b();
    }
}
