// Stand-in for Play Core's AppUpdateManager (in-app updates; Play Core is served by Google's Maven
// only). There is no store to ask here: the update info it gives says that no update is available,
// so no update flow starts. Install-state listeners are kept, and get nothing.
package z6;

import android.app.Activity;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<b7.a_2> listeners = new ArrayList<>();

    /** getAppUpdateInfo: a task that is already complete. */
    public InfoTask d() {
        return new InfoTask(new a_2(1, 0, null, null));
    }

    /** completeUpdate: nothing was downloaded, so there is nothing to install. */
    public void c() {
    }

    /** registerListener */
    public void e(b7.a_2 listener) {
        listeners.add(listener);
    }

    /** unregisterListener */
    public void a(b7.a_2 listener) {
        listeners.remove(listener);
    }

    /** startUpdateFlowForResult: starts only when the info holds an intent for that type. */
    public boolean b(a_2 info, int type, Activity activity) {
        return info.a(c_2.c(type)) != null;
    }

    public static class InfoTask {
        private final a_2 info;

        InfoTask(a_2 info) {
            this.info = info;
        }

        /** addOnSuccessListener */
        public InfoTask f(OnSuccessListener<? super a_2> listener) {
            listener.onSuccess(info);
            return this;
        }
    }
}
