/*
 * Runs one of three deferred jobs, chosen by `kind`, when the task is called, so a single class
 * can be passed to anything that accepts a `Callable`. The owner and argument given to the
 * constructor must match the kind. Kind 0 fetches an inbox thread through the REST manager and
 * wraps it in a `Resource`. Kind 1 fetches a stored session by id, and any other kind deletes
 * events and returns Kotlin's `Unit`.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.RestApiManager;
import com.quaderel.data.rest.model.inbox.InboxThreadResponse;

import app.domain.event.DeleteEventsDomainBody;
import app.event.usecase2.CreateEventUseCase;
import resource.Resource;
import app.sessions.SessionsStorageSyncUseCase;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final Object owner;
    public final Object arg;
    public final int kind;

    public CallableTask(Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object call() throws IOException {
        // `owner` and `arg` are cast without checks for each kind, so a kind paired with the wrong
        // objects fails with `ClassCastException` when the task runs, not when it is built.
        switch (this.kind) {
            case 0: {
                RestApiManager manager = (RestApiManager) this.owner;
                List recipientsIds = (List) this.arg;
                InboxThreadResponse response = (InboxThreadResponse) manager.api.getInboxThread(recipientsIds).c().b;
                Resource resource;
                // A null response gives a `Resource` that holds null instead of throwing, so
                // callers must check its content.
                if (response != null) {
                    resource = new Resource<>(RestModelMapper.mapInboxThread(response));
                } else {
                    resource = new Resource<>(null);
                }
                return resource;
            }
            case 1: {
                SessionsStorageSyncUseCase useCase = (SessionsStorageSyncUseCase) this.owner;
                String id = (String) this.arg;
                return useCase.repository.fetch(id);
            }
            // Every kind other than 0 and 1 lands here, including negative values, so any unlisted
            // kind is treated as an event deletion.
            default: {
                CreateEventUseCase useCase = (CreateEventUseCase) this.owner;
                DeleteEventsDomainBody domainBody = (DeleteEventsDomainBody) this.arg;
                useCase.repository.deleteEvents(domainBody);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
