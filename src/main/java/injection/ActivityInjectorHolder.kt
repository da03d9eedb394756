package injection

import android.app.Activity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Implemented by the application: hands out the injector that activities use in onCreate. It
 * resolves services too (one factory map), so it also serves Dagger's AndroidInjection.
 */
interface ActivityInjectorHolder : HasAndroidInjector {
    fun androidActivityInjector(): AndroidInjector<Activity>

    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = androidActivityInjector() as AndroidInjector<Any>
}
