/*
 * Supplies three shared transformers, picked by kind, that map every item of a Flowable with one
 * of three ResultMapper functions.
 */
package validation;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import reactive.ObservableToSingleTransformer;

import app.cache.ResultMapper;

import runtime.Intrinsics;

public final class StatusFilterTransformer implements ObservableToSingleTransformer {
    public static final StatusFilterTransformer activeFilter;
    public static final StatusFilterTransformer completedFilter;
    public static final StatusFilterTransformer pendingFilter;
    /**
     * activeFilter is 0 and uses parseUrlWithPathN. pendingFilter is 1 and uses parseStringKeyed.
     * completedFilter is 2 and falls to the default branch with parseUrlWithPath, which any other
     * kind would also reach.
     */
    public final int kind;

    public StatusFilterTransformer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Publisher apply(final Flowable observable) {
        switch (this.kind) {
            default: {
                Intrinsics.checkNotNullParameter((Object)observable, "observable");
                // Only the mapping function differs between branches. The item order and the count
                // of items pass through unchanged.
                return observable.map(ResultMapper.parseUrlWithPath);
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Object)observable, "observable");
                return observable.map(ResultMapper.parseStringKeyed);
            }
            case 0: {
                Intrinsics.checkNotNullParameter((Object)observable, "observable");
                return observable.map(ResultMapper.parseUrlWithPathN);
            }
        }
    }

    static {
        activeFilter = new StatusFilterTransformer(0);
        pendingFilter = new StatusFilterTransformer(1);
        completedFilter = new StatusFilterTransformer(2);
    }
}
