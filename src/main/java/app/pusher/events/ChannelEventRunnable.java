/*
 * When run, removes one event binding from a named Pusher channel, using the channel and event
 * names captured at construction.
 */
package app.pusher.events;

import app.pusher.channel.EventChannel;

import uq.a_2;

import zr.g_2;

public final class ChannelEventRunnable implements a_2 {
    public final String channelName;
    public final String eventName;
    public final PusherChannelManager viewModel;

    public ChannelEventRunnable(PusherChannelManager pusherChannelManager, String channelName, String eventName) {
        this.viewModel = pusherChannelManager;
        this.channelName = channelName;
        this.eventName = eventName;
    }

    public final void run() {
        PusherChannelManager this$0 = this.viewModel;
        String channelName = this.channelName;
        String eventName = this.eventName;
        g_2.e(this$0, "this$0");
        g_2.e(channelName, "$channelName");
        g_2.e(eventName, "$eventName");
        EventChannel channel = this$0.pusher.getChannel(channelName);
        // When getChannel returns null the runnable simply does nothing, so a channel name with no
        // channel behind it ends the run without an error.
        if (channel != null) {
            channel.unbindEvent(eventName);
        }
    }
}
