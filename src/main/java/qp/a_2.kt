package qp

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector

/**
 * Implemented by an activity that hands out the injector for its fragments (MainActivity).
 */
interface a_2 {
    fun k(): AndroidInjector<Fragment>
}
