// Stand-in for the Pusher client's ChannelImpl under its obfuscated name: a channel c of the real
// Pusher client (com.pusher:pusher-java-client). Listeners bound here get the data of each event of
// that name once the channel is subscribed (no.b_2 subscribes it).
package no;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import java.util.LinkedHashMap;
import java.util.Map;
import listeners.TextListener;

public class a_2 implements f_2 {
    public final String c;
    /** The subscription's event listener; none is used. */
    public Object u;
    private final Map<String, TextListener> listeners = new LinkedHashMap<>();
    private final Map<String, SubscriptionEventListener> bound = new LinkedHashMap<>();
    private Channel channel;

    public a_2(String name, Object factory) {
        this.c = name;
    }

    @Override
    public String getName() {
        return c;
    }

    @Override
    public synchronized void bind(String eventName, TextListener listener) {
        listeners.put(eventName, listener);
        if (channel != null) bindReal(eventName);
    }

    @Override
    public synchronized void unbindEvent(String eventName) {
        listeners.remove(eventName);
        SubscriptionEventListener real = bound.remove(eventName);
        if (channel != null && real != null) channel.unbind(eventName, real);
    }

    /** Called once the real client has subscribed the channel. */
    synchronized void attach(Channel channel) {
        this.channel = channel;
        for (String eventName : listeners.keySet()) bindReal(eventName);
    }

    private void bindReal(final String eventName) {
        if (bound.containsKey(eventName)) return;
        SubscriptionEventListener real = new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                TextListener listener;
                synchronized (a_2.this) {
                    listener = listeners.get(eventName);
                }
                if (listener != null) listener.onTextChanged(event.getData());
            }
        };
        bound.put(eventName, real);
        channel.bind(eventName, real);
    }
}
