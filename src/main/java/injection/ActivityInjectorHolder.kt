package injection

import android.app.Activity
import dagger.android.AndroidInjector

/**
 * Implemented by the application: hands out the injector that activities use in onCreate.
 */
interface ActivityInjectorHolder {
    fun androidActivityInjector(): AndroidInjector<Activity>
}
