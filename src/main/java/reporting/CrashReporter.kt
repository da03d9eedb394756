package reporting

import android.app.Activity
import injection.Injector

/**
 * Called first in an activity's onCreate: injects the activity from the application's injector.
 */
object CrashReporter {
    fun init(activity: Activity) = Injector.inject(activity)

    fun install(activity: Activity) = Injector.inject(activity)

    fun logStart(activity: Activity) = Injector.inject(activity)

    fun register(activity: Activity) = Injector.inject(activity)
}
