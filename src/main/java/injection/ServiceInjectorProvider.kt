package injection

import android.app.Service
import dagger.android.AndroidInjector

/**
 * What a service asks its application for to inject itself.
 */
interface ServiceInjectorProvider {
    fun serviceInjector(): AndroidInjector<Service>
}
