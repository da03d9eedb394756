package injection

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Injects a fragment from the first of its parent fragments, its activity or the application that
 * hands out a fragment injector (InjectorHolder, qp.a_2 or Dagger's HasAndroidInjector).
 */
object FragmentInjector {

    fun inject(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null) {
            val injector = injectorOf(parent)
            if (injector != null) {
                injector.inject(fragment)
                return
            }
            parent = parent.parentFragment
        }
        val injector = injectorOf(fragment.activity) ?: injectorOf(fragment.activity?.application)
            ?: throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
        injector.inject(fragment)
    }

    fun injectFragment(fragment: Fragment) = inject(fragment)

    @Suppress("UNCHECKED_CAST")
    private fun injectorOf(host: Any?): AndroidInjector<Fragment>? = when (host) {
        is InjectorHolder -> host.androidInjector()
        is qp.a_2 -> host.k()
        is HasAndroidInjector -> host.androidInjector() as AndroidInjector<Fragment>
        else -> null
    }
}
