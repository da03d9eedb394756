/*
 * Wraps a source of retrofit Responses so that both a response and an error reach the downstream
 * observer as a Result passed to its e method. Subscribing through t attaches a ResultObserver to
 * the source. That observer forwards d and c unchanged and turns e and b into Result values.
 */
package app.retrofit.rx;

import io.reactivex.exceptions.CompositeException;

import java.util.Objects;

import o2.i_2;

import io.reactivex.Observable;
import qq.m_2;

import retrofit2.Response;

import io.reactivex.disposables.Disposable;

public final class ResultObservable<T> extends Observable<Result<T>> {
    public final Observable<Response<T>> source;

    public ResultObservable(Observable<Response<T>> source) {
        this.source = source;
    }

    @Override public final void t(m_2<? super Result<T>> observer) {
        source.a(new ResultObserver<>(observer));
    }

    public static final class ResultObserver<R> implements m_2<Response<R>> {
        public final m_2<? super Result<R>> downstream;

        public ResultObserver(m_2<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override public final void d(Disposable disposable) {
            downstream.d(disposable);
        }

        @Override public final void e(Response<R> response) {
            Objects.requireNonNull(response, "response == null");
            // The error slot is null here and the response is checked non-null, so each Result
            // carries one of the two.
            Result<R> result = new Result<>(response, null, 0);
            downstream.e(result);
        }

        /**
         * An error becomes a Result followed by downstream.c, so downstream sees a normal finish
         * rather than a failure.
         */
        @Override public final void b(Throwable throwable) {
            try {
                Objects.requireNonNull(throwable, "error == null");
                Result<R> result = new Result<>(null, throwable, 0);
                downstream.e(result);
            } catch (Throwable t) {
                try {
                    downstream.b(t);
                } catch (Throwable inner) {
                    i_2.v(inner);
                    jr.a_2.b(new CompositeException(t, inner));
                }
                return;
            }
            downstream.c();
        }

        @Override public final void c() {
            downstream.c();
        }
    }
}
