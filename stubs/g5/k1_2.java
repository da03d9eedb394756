// Stand-in for the Firebase Analytics task that logs one event (see g5.s1_2): records the event's
// name and parameters on the client.
package g5;

import android.os.Bundle;

public class k1_2 implements Runnable {
    private final s1_2 client;
    private final String name;
    private final Bundle params;

    public k1_2(s1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.eventNames.add(name);
        client.eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }
}
