// Stand-in for the Pusher client's channel API as the code names it (app.pusher.channel.EventChannel):
// the listeners bound to an event of one channel get each event's data. Implemented by no.a_2,
// which hands on to the real Pusher client (com.pusher:pusher-java-client).
package app.pusher.channel;

import listeners.TextListener;

public interface EventChannel {
    String getName();

    void bind(String eventName, TextListener listener);

    void unbindEvent(String eventName);
}
