package app.update;

import android.content.Context;

import java.io.File;

/**
 * Helper for on-disk sizes under the app's files directory.
 */
public final class AssetStorage {
    public final Context context;

    // Total size in bytes of a file, or of all files below a directory.
    public static long directorySize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] files = file.listFiles();
        long total = 0;
        // listFiles returns null when the directory can't be read, so that directory adds 0.
        if (files != null) {
            for (File child : files) {
                total += directorySize(child);
            }
        }
        return total;
    }

    public AssetStorage(Context context) {
        this.context = context;
    }

}
