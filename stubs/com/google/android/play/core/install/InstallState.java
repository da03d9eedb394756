// Stand-in for Play Core's InstallState (Play Core is served by Google's Maven only): c() is the
// install status (11 = downloaded).
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int c() {
        return installStatus;
    }
}
