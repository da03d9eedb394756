// Stand-in for the Pusher client's PusherOptions under its obfuscated name: host a and port b,
// handed on to the real com.pusher.client.PusherOptions; the local service (stubs/backend/PusherService)
// speaks plain WebSocket, without TLS.
package lo;

import com.pusher.client.PusherOptions;

public class b_2 {
    public String a;
    public int b;

    PusherOptions options() {
        PusherOptions options = new PusherOptions();
        if (a != null) options.setHost(a);
        if (b > 0) options.setWsPort(b).setWssPort(b);
        options.setUseTLS(false);
        return options;
    }
}
