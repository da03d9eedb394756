package injection

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

/**
 * Implemented by an activity (or a fragment) that hands out the injector for the fragments it
 * holds.
 */
interface InjectorHolder {
    fun androidInjector(): AndroidInjector<Fragment>
}
