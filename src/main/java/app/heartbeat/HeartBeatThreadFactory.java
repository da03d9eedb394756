/*
 * Supplies threads named heartbeat-information-executor through one shared INSTANCE.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        // Makes sure the heartbeat info class is initialized
        int initTrigger = com.google.firebase.heartbeatinfo.a_2.b;
        // Each thread is returned unstarted, is a daemon only if the creating thread is one, and
        // gets the same name as every other thread from this factory.
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
