/*
 * Sends the stored events of one transport context to the backend registered for it and passes the
 * outcome on for handling. upload gets the events through the guard's c with an ActionHandler and
 * calls the backend. It then hands the response back through the guard, and it returns early when
 * no events are found.
 */
package app.upload;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.callbacks2.ActionHandler;
import s3.k_2;

public final class EventUploader {
    public final Context context;
    public final s3.d backendRegistry;
    public final w3.c_2 eventStore;
    /**
     * BoundCallback.c uses this scheduler to schedule the same context again with the index raised
     * by one.
     */
    public final UploadScheduler scheduler;
    public final Executor executor;
    public final x3.a_2 guard;
    public final y3.a_2 clock;

    public EventUploader(Context context, s3.d backendRegistry, w3.c_2 eventStore, UploadScheduler scheduler, Executor executor, x3.a_2 guard, y3.a_2 clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }

    public final void upload(r3.i_2 transportContext, int attempt) {
        k_2 backend = this.backendRegistry.a(transportContext.b());
        Iterable iterable = (Iterable) this.guard.c(new ActionHandler(this, transportContext, 1));
        // With no events, neither the backend nor the result handler is called.
        if (!iterable.iterator().hasNext()) {
            return;
        }
        BackendResponse response;
        if (backend == null) {
            z6.d.h("Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext);
            // An unregistered backend still yields a response, so the result handler below runs
            // for these events too.
            response = BackendResponse.a();
        } else {
            ArrayList list = new ArrayList<>();
            for (w3.h event : (Iterable<w3.h>) iterable) {
                list.add(event.a());
            }
            byte[] extras = transportContext.c();
            // Each event contributes event.a() in iteration order, and the context's extras bytes
            // go along in the same request.
            response = backend.b(new s3.a_2(list, extras, null));
        }
        // Response, events, context and attempt go to UploadResultHandler in every case that gets
        // past the empty check.
        this.guard.c(new UploadResultHandler(this, response, iterable, transportContext, attempt));
    }
}
