/*
 * Maps BralaVo thread responses and session ratings into app models, using the int id given at
 * construction as the id in each result. Variant 0 builds a BralaVoInsertModelWithMeta that keeps
 * the page's isMore flag, variant 1 returns only the mapped thread list, variant 2 builds a
 * SessionRating, and any other variant maps a single thread. Every thread mapping goes through
 * RestModelMapper.mapBralaVoThread, so changes to thread fields belong there.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.SessionRatingResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoThreadsWithMetaResponse;
import app.feed.entity.BralaVoInsertModelWithMeta;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import agenda.SessionRating;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BralaVoThreadsMapper implements uq.e_2 {
    /** Selects which mapping {@link #apply} performs. */
    public final int variant;
    /**
     * For variant 2 this becomes the first argument of SessionRating, and in every other variant
     * it is passed to mapBralaVoThread.
     */
    public final int id;

    public BralaVoThreadsMapper(int id, int variant) {
        this.variant = variant;
        this.id = id;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.variant) {
            case 0: {
                int id = this.id;
                BralaVoThreadsWithMetaResponse bralaVoThreadsWithMetaResponse = (BralaVoThreadsWithMetaResponse) input;
                zr.g_2.e(bralaVoThreadsWithMetaResponse, "it");
                List<BralaVoThreadResponse> bralaVoThreads = bralaVoThreadsWithMetaResponse.getBralaVoThreads();
                zr.g_2.e(bralaVoThreads, "threadResponseList");
                // Threads are mapped in response order, so index i of the result comes from index
                // i of getBralaVoThreads, and an empty list gives an empty model.
                ArrayList<BralaVoThreadWithUserAndCommentDB> threads = new ArrayList<>(pr.k_2.q(bralaVoThreads, 10));
                Iterator<BralaVoThreadResponse> iterator = bralaVoThreads.iterator();
                while (iterator.hasNext()) {
                    threads.add(RestModelMapper.INSTANCE.mapBralaVoThread(iterator.next(), id));
                }
                // Only the isMore flag of the meta is kept alongside the threads. getMeta is
                // dereferenced after all threads are mapped, so a null meta throws
                // NullPointerException only at this point.
                return new BralaVoInsertModelWithMeta(threads, bralaVoThreadsWithMetaResponse.getMeta().isMore());
            }
            case 1: {
                int id = this.id;
                BralaVoThreadsWithMetaResponse bralaVoThreadsWithMetaResponse = (BralaVoThreadsWithMetaResponse) input;
                zr.g_2.e(bralaVoThreadsWithMetaResponse, "it");
                List<BralaVoThreadResponse> bralaVoThreads = bralaVoThreadsWithMetaResponse.getBralaVoThreads();
                zr.g_2.e(bralaVoThreads, "threadResponseList");
                // Same mapping as variant 0, but the meta is not read and the plain list is
                // returned, so a caller gets no isMore flag from this variant.
                ArrayList threads = new ArrayList(pr.k_2.q(bralaVoThreads, 10));
                Iterator<BralaVoThreadResponse> iterator = bralaVoThreads.iterator();
                while (iterator.hasNext()) {
                    threads.add(RestModelMapper.INSTANCE.mapBralaVoThread(iterator.next(), id));
                }
                return threads;
            }
            case 2: {
                int id = this.id;
                SessionRatingResponse sessionRatingResponse = (SessionRatingResponse) input;
                zr.g_2.e(sessionRatingResponse, "it");
                // Both the rating value and the review value come from the nested getRating
                // object, which must be non-null, or this line throws NullPointerException.
                return new SessionRating(id, sessionRatingResponse.getRating().getRating(), sessionRatingResponse.getRating().getReviews());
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
