// Stand-in for the Firebase Analytics measurement client (FirebaseAnalytics.a in the callers), which
// Google's Maven serves and Maven Central does not. It records what it is given: the events logged,
// the user properties set, and how many times the analytics data was reset.
package g5;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class s1_2 {
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    public int resets;

    /** Runs one of the client's tasks (k1_2 logs an event, l1_2 sets a user property, z0_2 resets). */
    public void b(Runnable task) {
        task.run();
    }
}
