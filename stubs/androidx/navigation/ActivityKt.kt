// Stands in for navigation-runtime-ktx's Activity and View extensions (not served here): navArgs
// reads an activity's intent extras into its NavArgs class; findNavController finds the
// NavController of a view, or of an activity's view by id.
package androidx.navigation

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

inline fun <reified Args : NavArgs> Activity.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    intent?.let { intent ->
        intent.extras ?: throw IllegalStateException("Activity $this has null extras in $intent")
    } ?: throw IllegalStateException("Activity $this has a null Intent")
}

fun Activity.findNavController(@IdRes viewId: Int): NavController =
    Navigation.findNavController(this, viewId)

fun View.findNavController(): NavController = Navigation.findNavController(this)
