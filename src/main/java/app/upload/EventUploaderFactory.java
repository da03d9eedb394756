/*
 * Builds an EventUploader from six injected providers, with the clock fixed to y3.b_2.a_2.a
 * instead of taken from a provider. Each get call invokes every provider once and returns a new
 * uploader.
 */
package app.upload;

import android.content.Context;

import java.util.concurrent.Executor;

public final class EventUploaderFactory implements nr.a_2 {
    public final nr.a_2<Context> contextProvider;
    public final nr.a_2<s3.d> backendRegistryProvider;
    public final nr.a_2<w3.c_2> eventStoreProvider;
    public final nr.a_2<UploadScheduler> schedulerProvider;
    public final nr.a_2<Executor> executorProvider;
    public final nr.a_2<x3.a_2> guardProvider;
    public final nr.a_2<y3.a_2> clockProvider;

    /**
     * Providers are taken in field order (context, backend registry, event store, scheduler,
     * executor, guard). A provider of the wrong kind is only caught when get passes its value to
     * the constructor.
     */
    public EventUploaderFactory(nr.a_2 provider, nr.a_2 provider2, nr.a_2 provider3, nr.a_2 provider4, nr.a_2 provider5, nr.a_2 provider6) {
        y3.b_2 clock = y3.b_2.a_2.a;
        this.contextProvider = provider;
        this.backendRegistryProvider = provider2;
        this.eventStoreProvider = provider3;
        this.schedulerProvider = provider4;
        this.executorProvider = provider5;
        this.guardProvider = provider6;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        return new EventUploader(this.contextProvider.get(), this.backendRegistryProvider.get(), this.eventStoreProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.guardProvider.get(), this.clockProvider.get());
    }
}
