package app.pusher.events

import io.reactivex.internal.operators.observable.ObservableCreate
import listeners.TextListener

class PusherChannelManager(
    private val _pusher: lo.a_2
) {

    /**
     * Only names subscribed through this class are tracked here. The unsubscribe methods ignore
     * any other channel.
     */
    private val subscribedChannels = arrayListOf<String>()

    fun observeEvent(eventChannel: String, eventType: String): io.reactivex.Observable<String> {
        // An existing channel is reused, and the name is only subscribed when none is found.
        val channel = _pusher.a(eventChannel) ?: getOrSubscribeChannel(
            eventChannel
        )
        return cr.f_2<String>(
            // Each subscriber binds its own listener for the event; the channel's events are
            // passed on as they come.
            ObservableCreate<String> { emitter -> channel.bind(eventType, TextListener { emitter.onNext(it) }) },
            // When the stream ends, the event is unbound from the channel found under that name
            // then (none found: nothing is unbound).
            { _pusher.a(eventChannel)?.unbindEvent(eventType) }
        )
    }

    fun getOrSubscribeChannel(channelName: String): no.f_2 {
        // Names already in the list skip registration and fall through to a plain lookup.
        val newChannelName =
            channelName.takeIf { !subscribedChannels.contains(channelName) }
        if (newChannelName != null) {
            subscribedChannels.add(newChannelName)
            // Creates the channel and registers it with the connection's channel manager
            val channel = no.a_2(newChannelName, _pusher.c)
            val channelManager = _pusher.b
            // The connection may already hold a channel of this name that was never recorded here.
            // In that case this throws instead of replacing it.
            if (channelManager.a.containsKey(channel.c)) {
                throw IllegalArgumentException("Already subscribed to a channel with name " + channel.c)
            }
            channel.u = null
            channelManager.a.put(channel.c, channel)
            channelManager.b.b(no.b_2(channelManager, channel))
            return channel
        }
        return _pusher.a(channelName)
    }

    fun unsubscribeChannel(channelName: String) {
        if (subscribedChannels.contains(channelName)) {
            subscribedChannels.remove(channelName)
            _pusher.b(channelName)
        }
    }

    fun unsubscribeMatching(channelFilter: String) {
        val matchingChannels = arrayListOf<String>()
        subscribedChannels.forEach {
            // This is a substring match, not a prefix match: "event-" matches "event-5" and also
            // "private-event-5".
            if (it.contains(channelFilter)) {
                matchingChannels.add(it)
            }
        }
        matchingChannels.forEach {
            _pusher.b(it)
        }
        // Removal happens after the loop, because changing the list while forEach walks it would
        // throw ConcurrentModificationException.
        subscribedChannels.removeAll(matchingChannels)
    }

    // Under the names that MainActivity calls them by
    val pusher: lo.a_2 get() = _pusher

    fun subscribe(channelName: String) = getOrSubscribeChannel(channelName)

    fun unsubscribeAll(channelFilter: String) = unsubscribeMatching(channelFilter)

    fun bind(channelName: String, eventName: String) = observeEvent(channelName, eventName)
}
