/*
 * Casts each value it receives through a to a Play Core InstallState and calls the activity's
 * onUpdateDownloaded only when the state's c() code is 11; every other code is ignored.
 */
package app.event.main;

import com.google.android.play.core.install.InstallState;
import com.quaderel.app.ui.main.MainActivity;

public final class AppUpdateDownloadedListener implements b7.a_2 {
    public final MainActivity activity;

    public AppUpdateDownloadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        InstallState state = (InstallState) obj;
        if (state.c() == 11) {
            activity.onUpdateDownloaded();
        }
    }
}
