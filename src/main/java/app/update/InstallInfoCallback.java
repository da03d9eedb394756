/*
 * Handles the reply to an update-info request and settles the waiting task exactly once per reply.
 * It first detaches from the listener, then checks the bundle's error code. A nonzero code fails
 * the task with an InstallException. A zero code completes it with an AppUpdateInfo built from
 * bundle values plus the bytes stored under the app's assetpacks directory.
 */
package app.update;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

import java.io.File;

import app.common.Logger;
import app.tasks.TaskCompleter;

public final class InstallInfoCallback extends RequestInfoCallback {

    public final AppUpdateInstaller installer;
    public final String tag;

    public InstallInfoCallback(AppUpdateInstaller appUpdateInstaller, TaskCompleter taskCompleter, String tag) {
        super(appUpdateInstaller, new Logger("OnRequestInstallCallback"), taskCompleter);
        this.installer = appUpdateInstaller;
        this.tag = tag;
    }

    @Override
    public final void onRequestInfo(Bundle bundle) {
        // Unregistering comes before the error check, so it happens on both the failure and
        // success paths.
        this.listenerHolder.listener.unregister(this.completer);
        logger.log("onRequestInfo");

        // A missing error code defaults to -2, which is nonzero, so a bundle without that key
        // fails the task.
        int errorCode = bundle.getInt("error.code", -2);
        if (errorCode != 0) {
            this.completer.fail(new InstallException(bundle.getInt("error.code", -2)));
        } else {
            // Some values are read but not passed on to the result.
            bundle.getInt("version.code", -1);
            int updateAvailability = bundle.getInt("update.availability");
            int installStatus = bundle.getInt("install.status", 0);
            if (bundle.getInt("client.version.staleness", -1) != -1) {
                bundle.getInt("client.version.staleness");
            }
            int updatePriority = bundle.getInt("in.app.update.priority", 0);
            bundle.getLong("bytes.downloaded");
            bundle.getLong("total.bytes.to.download");
            long additionalSizeRequired = bundle.getLong("additional.size.required");
            AssetStorage assetStorage = this.installer.assetStorage;
            // If assetpacks does not exist, it is not a directory and File.length returns 0, so
            // the size is 0.
            long assetPackBytes = AssetStorage.directorySize(new File(assetStorage.context.getFilesDir(), "assetpacks"));
            // Absent intent keys give null from getParcelable, so any of the four intents may be
            // null in the result.
            this.completer.complete(new AppUpdateInfo(updateAvailability, installStatus, updatePriority, additionalSizeRequired, assetPackBytes, (PendingIntent) bundle.getParcelable("blocking.intent"), (PendingIntent) bundle.getParcelable("nonblocking.intent"), (PendingIntent) bundle.getParcelable("blocking.destructive.intent"), (PendingIntent) bundle.getParcelable("nonblocking.destructive.intent")));
        }
    }
}
