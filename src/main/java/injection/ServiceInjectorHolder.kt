package injection

import android.app.Service
import dagger.android.AndroidInjector

/**
 * Implemented by the application: its service injector is the one services ask for.
 */
interface ServiceInjectorHolder : ServiceInjectorProvider {
    fun androidServiceInjector(): AndroidInjector<Service>

    override fun serviceInjector(): AndroidInjector<Service> = androidServiceInjector()
}
