// Stands in for navigation-fragment-ktx's Fragment extensions (not served here): navArgs reads a
// fragment's arguments into its NavArgs class, findNavController finds its NavController;
// FragmentNavigatorExtras names a navigation's shared elements.
package androidx.navigation.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

fun FragmentNavigatorExtras(vararg sharedElements: Pair<View, String>): FragmentNavigator.Extras =
    FragmentNavigator.Extras.Builder().apply { sharedElements.forEach { (view, name) -> addSharedElement(view, name) } }.build()
