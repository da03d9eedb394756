/*
 * Runs the forum DAO's clearComments for the id given at construction as a Callable and returns
 * Unit.INSTANCE once it finishes; a null repository makes the intrinsic check throw before the DAO
 * is reached.
 */
package app.comment.sync;

import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MarkByIdCallable implements Callable {
    public final PartnerRepositoryImpl repository;
    public final int id;

    public MarkByIdCallable(PartnerRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        PartnerRepositoryImpl repository = this.repository;
        int id = this.id;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.forumDao.clearComments(id);
        return Unit.INSTANCE;
    }
}
