// Stand-in for Play Core's AppUpdateInfo (Play Core is served by Google's Maven only): what the store
// says about an update. a = update availability (1 none, 2 available), c = days the installed
// version has been stale; a(options) gives the intent that starts an allowed update, or null.
package z6;

import android.app.PendingIntent;

public class a_2 {
    public final int a;
    public final int c;
    private final PendingIntent immediate;
    private final PendingIntent flexible;

    public a_2(int availability, int stalenessDays, PendingIntent immediate, PendingIntent flexible) {
        this.a = availability;
        this.c = stalenessDays;
        this.immediate = immediate;
        this.flexible = flexible;
    }

    public PendingIntent a(c_2 options) {
        return options.getAppUpdateType() == 1 ? immediate : flexible;
    }
}
