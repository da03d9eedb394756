/*
 * Looks through the process error list for an ANR of this app. For a match it captures the main
 * thread's current stack as a JSON array of frame strings and saves it through InstrumentData.d().
 * lastStackTrace is kept across calls, so the same stack is not saved twice in a row.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.anrcheck.AnrCheck
import app.fensatix.FensaTixHelper
import app.instrument.isMainThread
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    val uid = Process.myUid()
    val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    var lastStackTrace: String = ""
    val source: AnrCheck = AnrCheck.INSTANCE

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (FensaTixHelper.isShielded(AnrReporter::class.java)) {
            return
        }
        try {
            // If the ActivityManager returns null, the method returns without saving anything.
            for (processError in manager.processesInErrorState ?: return) {
                // Only entries that are not responding and belong to this app's uid are handled;
                // all others are skipped.
                if (processError.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    processError.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = JSONArray()
                    for (ste in mainThread.stackTrace) {
                        stackTrace.put(ste.toString())
                    }
                    val stackTraceString = stackTrace.toString()
                    // Save each distinct main-thread stack trace only once
                    if (stackTraceString != lastStackTrace && isMainThread(mainThread)) {
                        // This is stored before d() runs, so a later identical stack is skipped
                        // even if the save threw.
                        lastStackTrace = stackTraceString
                        InstrumentData(
                            processError.shortMsg,
                            stackTraceString
                        ).d()
                    }
                }
            }
        } catch (t: Throwable) {
            FensaTixHelper.reportCrash(t, AnrReporter::class.java)
        }
    }
}
