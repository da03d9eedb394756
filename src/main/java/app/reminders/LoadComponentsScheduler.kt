/*
 * Enqueues and cancels one-time WorkManager jobs that run LoadRemainingEventComponentsWorker, one
 * job per notification id. Each job has a unique name built from the tag plus that id and also
 * carries the bare tag, so one job is cancelled by name and all of them by tag.
 */
package app.reminders

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.components.ComponentsLoadingScheduler
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker

class LoadComponentsScheduler(
    private val context: Context,
) : ComponentsLoadingScheduler {
    /**
     * KEEP leaves a pending or running job with the same name in place and drops the new request.
     * For notification 7 the name is load_components_worker_tag_7; an IllegalStateException thrown
     * while building or enqueueing ends the call with nothing scheduled.
     */
    override fun enqueueLoadComponents(notificationId: Int) {
        try {
            val request = OneTimeWorkRequest.Builder(LoadRemainingEventComponentsWorker::class.java)
                .addTag(LOAD_COMPONENTS_SCHEDULER_TAG)
                .build()

            WorkManager
                .getInstance(context)
                .beginUniqueWork("${LOAD_COMPONENTS_SCHEDULER_TAG}_$notificationId", ExistingWorkPolicy.KEEP, request)
                .enqueue()
        } catch (e: IllegalStateException) {
        }
    }

    override fun cancelAllLoadComponents() {
        WorkManager.getInstance(context).cancelAllWorkByTag(LOAD_COMPONENTS_SCHEDULER_TAG)
    }

    override fun cancelLoadComponents(notificationId: Int) {
        WorkManager.getInstance(context).cancelUniqueWork("${LOAD_COMPONENTS_SCHEDULER_TAG}_$notificationId")
    }

    companion object {
        const val LOAD_COMPONENTS_SCHEDULER_TAG = "load_components_worker_tag"
    }
}
