/*
 * Adapts a Kotlin Function1 into a stream mapping step that turns a like or rating response into
 * an Integer. The wrapped function does the actual mapping, and this class only casts the input
 * and the result.
 */
package app.mapper;

import com.quaderel.data.rest.model.agenda.SessionDiscussionPostRatingResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadLikeResponse;

import uq.Function;
import kotlin.jvm.functions.Function1;

import zr.Intrinsics;

public final class ResponseToIntMapper implements Function {
    public final Function1 mapper;
    public final int type;

    public ResponseToIntMapper(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 expects BralaVoThreadLikeResponse and every other type expects
        // SessionDiscussionPostRatingResponse. Passing the wrong type fails at the cast.
        switch (this.type) {
            case 0:
                Function1 function1 = this.mapper;
                BralaVoThreadLikeResponse bralaVoThreadLikeResponse = (BralaVoThreadLikeResponse) obj;
                Intrinsics.e(function1, "$tmp0");
                // The function's result is cast to Integer, so any other return type fails here. A
                // null result passes through as null.
                return (Integer) function1.invoke(bralaVoThreadLikeResponse);
            default:
                Function1 ratingFunction = this.mapper;
                SessionDiscussionPostRatingResponse sessionDiscussionPostRatingResponse = (SessionDiscussionPostRatingResponse) obj;
                Intrinsics.e(ratingFunction, "$tmp0");
                return (Integer) ratingFunction.invoke(sessionDiscussionPostRatingResponse);
        }
    }
}
