/*
 * Deletes the forum thread with the id given at construction through the repository's forum DAO,
 * as a Callable that returns Unit.INSTANCE once done; a null repository throws at the intrinsic
 * check before any delete.
 */
package app.comment.sync;

import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveByIdCallable implements Callable {
    public final PartnerRepositoryImpl repository;
    public final int id;

    public RemoveByIdCallable(PartnerRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        PartnerRepositoryImpl repository = this.repository;
        int id = this.id;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.forumDao.deleteThread(id);
        return Unit.INSTANCE;
    }
}
