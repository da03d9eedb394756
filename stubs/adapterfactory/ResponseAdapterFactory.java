// Stands in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory under the renamed name
// adapterfactory.ResponseAdapterFactory (the real class has a private constructor): hands each lookup on to
// RxJava2CallAdapterFactory.create().
package adapterfactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ResponseAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return delegate.get(returnType, annotations, retrofit);
    }
}
