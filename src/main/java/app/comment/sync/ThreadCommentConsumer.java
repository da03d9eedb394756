/*
 * Forwards items from a reactive stream to the repository, picked by kind. Kinds 0 and 1 both take
 * a thread with its user and comment and pass it to onPartnersRefreshed. Any other kind takes a
 * comment with its user and passes it to onPartnerSaved. The same repository serves all three
 * paths and is checked for null on every call.
 */
package app.comment.sync;

import app.feed.entity.BralaVoCommentWithUserDB;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import kotlin.jvm.internal.Intrinsics;
import reactive.functions.Consumer;

public final class ThreadCommentConsumer implements Consumer {
    /**
     * 0 and 1 behave the same; every other value selects the comment path.
     */
    public final int kind;
    public final PartnerRepositoryImpl repository;

    public ThreadCommentConsumer(PartnerRepositoryImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void accept(Object object) {
        switch(this.kind) {
            case 0: {
                PartnerRepositoryImpl repository = this.repository;
                // The object must be a BralaVoThreadWithUserAndCommentDB, or the cast fails.
                BralaVoThreadWithUserAndCommentDB thread = (BralaVoThreadWithUserAndCommentDB)object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // The stream item itself must not be null either; the intrinsic throws before the
                // repository is called.
                Intrinsics.checkNotNullExpressionValue(thread, "it");
                repository.onPartnersRefreshed(thread);
                return;
            }
            case 1: {
                PartnerRepositoryImpl repository = this.repository;
                BralaVoThreadWithUserAndCommentDB thread = (BralaVoThreadWithUserAndCommentDB)object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullExpressionValue(thread, "it");
                repository.onPartnersRefreshed(thread);
                return;
            }
            default: {
                PartnerRepositoryImpl repository = this.repository;
                // The object must be a BralaVoCommentWithUserDB, or the cast fails.
                BralaVoCommentWithUserDB comment = (BralaVoCommentWithUserDB)object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullExpressionValue(comment, "it");
                repository.onPartnerSaved(comment);
            }
        }
    }
}
