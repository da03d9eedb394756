// Stand-in for the Pusher client under its obfuscated name: the real client
// (com.pusher:pusher-java-client) with the parts the code reaches into: the connection a (its task
// queue a takes qo.b_2, the connect task), the channel manager b (channels by name in a, task queue
// b), and the factory c handed to new channels. a(name) looks a channel up, b(name) unsubscribes.
package lo;

import com.pusher.client.Pusher;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 extends Pusher {
    public final Connection a;
    public final ChannelManager b;
    public final Tasks c = new Tasks();

    public a_2(String apiKey, b_2 options) {
        super(apiKey, options.options());
        a = new Connection(this);
        b = new ChannelManager(this);
    }

    /** getChannel */
    public no.f_2 a(String channelName) {
        return b.a.get(channelName);
    }

    /** unsubscribe */
    public void b(String channelName) {
        if (b.a.remove(channelName) != null) unsubscribe(channelName);
    }

    /** Runs each task it is given on the caller's thread. */
    public static class Tasks {
        public void b(Runnable task) {
            task.run();
        }
    }

    public static class Connection {
        public final Tasks a = new Tasks();
        public final Pusher pusher;

        Connection(Pusher pusher) {
            this.pusher = pusher;
        }
    }

    public static class ChannelManager {
        public final Map<String, no.a_2> a = new ConcurrentHashMap<>();
        public final Tasks b = new Tasks();
        public final Pusher pusher;

        ChannelManager(Pusher pusher) {
            this.pusher = pusher;
        }
    }
}
