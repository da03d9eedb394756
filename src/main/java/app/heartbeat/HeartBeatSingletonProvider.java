/*
 * Supplies the single HeartBeatStorage per process, creating it from the stored Context on the
 * first get().
 */
package app.heartbeat;

import android.content.Context;

import instances.InstanceProvider;

public final class HeartBeatSingletonProvider implements InstanceProvider {
    public final Context context;

    public HeartBeatSingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context appContext = this.context;
        HeartBeatStorage storage;
        // Lazily creates the shared storage instance
        synchronized (HeartBeatStorage.class) {
            // The check and the assignment run under the HeartBeatStorage.class lock on every
            // call, so concurrent first calls still create only one storage.
            if (HeartBeatStorage.instance == null) {
                HeartBeatStorage.instance = new HeartBeatStorage(appContext);
            }
            storage = HeartBeatStorage.instance;
        }
        return storage;
    }
}
