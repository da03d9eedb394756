// Stands in for RxJava 2's SingleFromCallable under its obfuscated name dr.f_2.
package dr;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import java.util.concurrent.Callable;

public final class f_2<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public f_2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.<T>fromCallable(callable).subscribe(observer);
    }
}
