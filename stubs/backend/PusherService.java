// Stands in for the Pusher service that the app's live channels connect to: a WebSocket server on
// 127.0.0.1 (Java-WebSocket, served with pusher-java-client) speaking the Pusher protocol's
// connect, subscribe, unsubscribe and ping messages; MeetingBackend triggers an event on a channel
// when its state changes, and each connection subscribed to the channel receives it.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class PusherService extends WebSocketServer {
    private final Map<WebSocket, Set<String>> channels = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    public PusherService(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound; returns the port. */
    public int open() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return getPort();
    }

    /** Sends the event with its data (a JSON text) to every connection subscribed to the channel. */
    public void trigger(String channel, String event, String data) {
        String message = message(event, channel, data);
        channels.forEach((socket, subscribed) -> {
            if (subscribed.contains(channel) && socket.isOpen()) socket.send(message);
        });
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        channels.put(socket, ConcurrentHashMap.newKeySet());
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", sockets.incrementAndGet() + "." + System.nanoTime() % 1000000);
        data.addProperty("activity_timeout", 120);
        socket.send(message("pusher:connection_established", null, data.toString()));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data")
                : message.has("data") && message.get("data").isJsonPrimitive() ? JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject()
                : new JsonObject();
        Set<String> subscribed = channels.get(socket);
        switch (event) {
            case "pusher:subscribe":
                String channel = data.get("channel").getAsString();
                subscribed.add(channel);
                socket.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
                break;
            case "pusher:unsubscribe":
                subscribed.remove(data.get("channel").getAsString());
                break;
            case "pusher:ping":
                socket.send(message("pusher:pong", null, "{}"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(WebSocket socket, ByteBuffer bytes) {
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        channels.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception error) {
        if (socket != null) channels.remove(socket);
    }

    private static String message(String event, String channel, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) message.addProperty("channel", channel);
        message.addProperty("data", data);
        return message.toString();
    }
}
