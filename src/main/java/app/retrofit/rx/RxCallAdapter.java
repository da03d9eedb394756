/*
 * Turns a retrofit Call into the reactive type chosen by flags fixed at construction. a wraps the
 * call in a CallObservable and can reshape its items into Result or body form. It then converts
 * that stream or returns it unchanged. b reports the stored response type.
 */
package app.retrofit.rx;

import cr.o_2;
import cr.q_2;
import cr.r_2;

import io.reactivex.BackpressureStrategy;

import java.lang.reflect.Type;

import io.reactivex.Observable;

import retrofit2.Call;
import wt.c_2;

public final class RxCallAdapter<R> implements c_2<R, Object> {
    public final Type responseType;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    public RxCallAdapter(
        Type responseType,
        boolean isResult,
        boolean isBody,
        boolean isFlowable,
        boolean isSingle,
        boolean isMaybe,
        boolean isCompletable
    ) {
        this.responseType = responseType;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override public final Type b() {
        return responseType;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public final Object a(Call<R> call) {
        Observable observable = new CallObservable<>(call);

        Observable flow;
        // isResult is checked before isBody, so the Result form wins when both are set. With
        // neither set, raw Responses pass through.
        if (isResult) {
            flow = new ResultObservable<>(observable);
        } else if (isBody) {
            flow = new BodyObservable<>(observable);
        } else {
            flow = observable;
        }

        // Only the first true flag among isFlowable, isSingle, isMaybe and isCompletable takes
        // effect. LATEST keeps just the newest item when the consumer falls behind.
        if (isFlowable) {
            return flow.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return new r_2<>(flow);
        }
        if (isMaybe) {
            return new q_2<>(flow);
        }
        if (isCompletable) {
            return new o_2<>(flow);
        }
        return flow;
    }
}
