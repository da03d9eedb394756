/*
 * WorkManager factory that hands worker creation to the injected child factory registered for the
 * requested class. With no match, it creates the worker by reflection through the class's
 * (Context, WorkerParameters) constructor.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class DelegatingWorkerFactory @Inject constructor(private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>) :
  WorkerFactory() {

  override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
    // A key matches when it is the named class or a subclass of it, and the first matching entry
    // in map order wins.
    val foundEntry = workerFactories.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }
    return foundEntry?.let {
      it.value.get().createWorker(appContext, workerParameters)
    } ?: run {
      Class.forName(workerClassName)
        .asSubclass(ListenableWorker::class.java)
        .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
        .newInstance(appContext, workerParameters)
    }
  }
}
