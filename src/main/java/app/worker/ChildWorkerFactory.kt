/*
 * Creates one worker from a context and parameters; DelegatingWorkerFactory picks a child factory
 * per worker class.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
  fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
