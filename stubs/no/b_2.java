// Stand-in for the Pusher client's subscribe task under its obfuscated name: subscribes the real
// client (com.pusher:pusher-java-client) to the channel and lets the channel bind its listeners.
package no;

public class b_2 implements Runnable {
    private final lo.a_2.ChannelManager manager;
    private final a_2 channel;

    public b_2(lo.a_2.ChannelManager manager, a_2 channel) {
        this.manager = manager;
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.attach(manager.pusher.subscribe(channel.c));
    }
}
