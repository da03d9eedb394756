// Stands in for navigation-runtime-ktx's ActivityNavigatorExtras (not served here): the extras of
// an activity destination, with the given activity options and intent flags.
package androidx.navigation

import androidx.core.app.ActivityOptionsCompat

fun ActivityNavigatorExtras(activityOptions: ActivityOptionsCompat? = null, flags: Int = 0): ActivityNavigator.Extras {
    val builder = ActivityNavigator.Extras.Builder()
    if (activityOptions != null) builder.setActivityOptions(activityOptions)
    builder.addFlags(flags)
    return builder.build()
}
