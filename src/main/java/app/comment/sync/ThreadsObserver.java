/*
 * Serves two stream steps for loading an event's threads. accept takes a received thread list,
 * writes it in one database transaction as an incremental sync, and then records the newest update
 * time as the event's sync time. apply takes the loaded event resource and returns a Single that
 * emits paged LiveData of the event's stored threads. Each of those threads is mapped through
 * EventWithComponentsMapper kind 0.
 */
package app.comment.sync;

import resource.Resource;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import app.feed.request.LoadThreadsDomainBody;
import executors.AppExecutors;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import androidx.paging.DataSource;
import paging.PagedList;
import paging.PagedListBuilder;
import reactive.SingleSources;
import reactive.functions.Consumer;
import reactive.functions.Function;

public final class ThreadsObserver implements Consumer, Function {
    public final PartnerRepositoryImpl repository;
    public final LoadThreadsDomainBody domainBody;

    public ThreadsObserver(PartnerRepositoryImpl repository, LoadThreadsDomainBody domainBody) {
        this.repository = repository;
        this.domainBody = domainBody;
    }

    @Override
    public final void accept(Object object) {
        PartnerRepositoryImpl repository = this.repository;
        LoadThreadsDomainBody domainBody = this.domainBody;
        List threadsWithComment = (List)object;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
        Intrinsics.checkNotNullExpressionValue(threadsWithComment, "threadsWithComment");
        // Latest update time among the received threads
        long latestUpdate = 1L;
        for(Object item: threadsWithComment) {
            long updatedAt = ((BralaVoThreadWithUserAndCommentDB)item).thread.updatedAt;
            if(updatedAt > latestUpdate) {
                latestUpdate = updatedAt;
            }
        }
        int eventId = domainBody.eventId;
        long now = new DateTime().getMillis();
        // Passing true marks the sync incremental, so ThreadsSyncTask skips deleting stored
        // threads missing from this list; now is passed as its timestamp.
        repository.database.runInTransaction(new ThreadsSyncTask(threadsWithComment, repository, true, eventId, now));
        // The sync time is saved only once the threads are written.
        repository.syncTimeStore.saveSyncTime(domainBody.eventId, latestUpdate);
    }

    @Override
    public final Object apply(Object object) {
        PartnerRepositoryImpl repository = this.repository;
        LoadThreadsDomainBody domainBody = this.domainBody;
        Resource optionalEventWithComponents = (Resource)object;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
        Intrinsics.checkNotNullParameter(optionalEventWithComponents, "optionalEventWithComponents");
        PagedList.Config config = new PagedList.Config(100, 100, false, 300);
        // The resource must hold event data, since the mapper reads it for every page item.
        DataSource.Factory factory = repository.forumDao.pageThreads(domainBody.eventId).map(new EventWithComponentsMapper(optionalEventWithComponents, 0));
        // The same executor serves both executor parameters of the builder.
        Executor executor = AppExecutors.executor;
        return SingleSources.toSingle(new PagedListBuilder(executor, factory, config, executor).liveData);
    }
}
