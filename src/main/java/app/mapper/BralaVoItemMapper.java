/*
 * Maps a single BralaVo response through RestModelMapper, passing along the id fixed at
 * construction: variant 0 maps a comment, and every other variant maps a thread. The result is one
 * mapped object, not a list.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse;

public final class BralaVoItemMapper implements uq.e_2 {
    /** Selects which mapping {@link #apply} performs. */
    public final int variant;
    /**
     * Forwarded as the id argument of mapBralaVoComment or mapBralaVoThread and never taken from
     * the input.
     */
    public final int id;

    public BralaVoItemMapper(int id, int variant) {
        this.variant = variant;
        this.id = id;
    }

    @Override
    public final Object apply(Object input) {
        // With variant 0 the input must be a BralaVoCommentResponse, and with 1 or any other value
        // it must be a BralaVoThreadResponse. For example, variant 5 given a comment input throws
        // ClassCastException at the cast.
        switch (this.variant) {
            case 0: {
                int id = this.id;
                BralaVoCommentResponse bralaVoCommentResponse = (BralaVoCommentResponse) input;
                zr.g_2.e(bralaVoCommentResponse, "it");
                return RestModelMapper.INSTANCE.mapBralaVoComment(bralaVoCommentResponse, id);
            }
            case 1: {
                int id = this.id;
                BralaVoThreadResponse bralaVoThreadResponse = (BralaVoThreadResponse) input;
                zr.g_2.e(bralaVoThreadResponse, "it");
                return RestModelMapper.INSTANCE.mapBralaVoThread(bralaVoThreadResponse, id);
            }
            default: {
                int id = this.id;
                BralaVoThreadResponse bralaVoThreadResponse = (BralaVoThreadResponse) input;
                zr.g_2.e(bralaVoThreadResponse, "it");
                return RestModelMapper.INSTANCE.mapBralaVoThread(bralaVoThreadResponse, id);
            }
        }
    }
}
