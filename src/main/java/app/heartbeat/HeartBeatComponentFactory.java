/*
 * Implements ComponentFactory through two shared instances that differ only in kind. Kind 0 reads
 * a Context from the container, requests the HeartBeatConsumer set and constructs a_2 from that
 * context. Any other kind collects the UserAgentEntry set and returns a UserAgentPublisher tied to
 * the process-wide UserAgentRegistry. Both branches cast the container to RestrictedContainer
 * first.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;
import app.pelravan.person.ComponentFactory;
import components.RestrictedContainer;

import java.util.Set;

import useragent.UserAgentEntry;
import useragent.UserAgentPublisher;
import useragent.UserAgentRegistry;

public final class HeartBeatComponentFactory implements ComponentFactory {
    public static final HeartBeatComponentFactory HEARTBEAT_REGISTRAR = new HeartBeatComponentFactory(0);
    public static final HeartBeatComponentFactory USER_AGENT_REGISTRAR = new HeartBeatComponentFactory(1);
    public final int kind;

    public HeartBeatComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer factoryComponent) {
        switch (this.kind) {
            case 0: {
                RestrictedContainer container = (RestrictedContainer) factoryComponent;
                Context context = container.get(Context.class);
                container.setOf(HeartBeatConsumer.class);
                return new com.google.firebase.heartbeatinfo.a_2(context);
            }
            default: {
                Set set = ((RestrictedContainer) factoryComponent).setOf(UserAgentEntry.class);
                UserAgentRegistry registry = UserAgentRegistry.instance;
                // Double-checked creation: the unlocked read skips the lock once the registry
                // exists, and the second read under the class lock stops two threads that both saw
                // null from each creating one.
                if (registry == null) {
                    synchronized (UserAgentRegistry.class) {
                        registry = UserAgentRegistry.instance;
                        if (registry == null) {
                            registry = new UserAgentRegistry(0);
                            UserAgentRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentPublisher(set, registry);
            }
        }
    }
}
