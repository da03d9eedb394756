/*
 * Entry points for injecting a screen. An activity takes its injector from its application, which
 * must be an ActivityInjectorHolder, or a RuntimeException is thrown. Fragments go through
 * FragmentInjector.
 */
package injection

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Injects an activity from its application, a fragment from its host.
 */
object Injector {

    fun inject(activity: Activity) {
        val application = activity.application
        if (application !is ActivityInjectorHolder) {
            throw RuntimeException("${application.javaClass.canonicalName} does not implement ${ActivityInjectorHolder::class.java.canonicalName}")
        }
        application.androidActivityInjector().inject(activity)
    }

    fun inject(fragment: Fragment) = FragmentInjector.inject(fragment)
}
