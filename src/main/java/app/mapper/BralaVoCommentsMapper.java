/*
 * Converts BralaVo comment responses into mapped comments through RestModelMapper, tagging each
 * with the id fixed at construction. The variant decides what apply expects and returns: with 0 it
 * takes a whole BralaVoCommentsWithMetaResponse and returns a list, and with any other value it
 * takes one BralaVoCommentResponse and returns one mapped item.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoCommentsWithMetaResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BralaVoCommentsMapper implements uq.e_2 {
    /** Selects which mapping {@link #apply} performs. */
    public final int variant;
    /**
     * Passed unchanged as the second argument to every mapBralaVoComment call; it is never read
     * from the input.
     */
    public final int id;

    public BralaVoCommentsMapper(int id, int variant) {
        this.variant = variant;
        this.id = id;
    }

    @Override
    public final Object apply(Object input) {
        // Only 0 selects the list mapping, and every other value, negatives included, goes to
        // default. The input must match the chosen case's type, or the cast throws
        // ClassCastException.
        switch (this.variant) {
            case 0: {
                int id = this.id;
                BralaVoCommentsWithMetaResponse bralaVoCommentsWithMetaResponse = (BralaVoCommentsWithMetaResponse) input;
                zr.g_2.e(bralaVoCommentsWithMetaResponse, "it");
                List<BralaVoCommentResponse> bralaVoComments = bralaVoCommentsWithMetaResponse.getBralaVoComments();
                zr.g_2.e(bralaVoComments, "commentReponses");
                // The output keeps the response order, with one mapped element per comment.
                // Nothing else on the wrapper is used, so an empty comment list gives an empty
                // result.
                ArrayList comments = new ArrayList(pr.k_2.q(bralaVoComments, 10));
                Iterator<BralaVoCommentResponse> iterator = bralaVoComments.iterator();
                while (iterator.hasNext()) {
                    comments.add(RestModelMapper.INSTANCE.mapBralaVoComment(iterator.next(), id));
                }
                return comments;
            }
            default: {
                int id = this.id;
                BralaVoCommentResponse bralaVoCommentResponse = (BralaVoCommentResponse) input;
                zr.g_2.e(bralaVoCommentResponse, "it");
                return RestModelMapper.INSTANCE.mapBralaVoComment(bralaVoCommentResponse, id);
            }
        }
    }
}
