package qp

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Implemented by an activity that hands out the injector for its fragments (MainActivity); as a
 * HasAndroidInjector it also serves Dagger's AndroidSupportInjection.
 */
interface a_2 : HasAndroidInjector {
    fun k(): AndroidInjector<Fragment>

    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = k() as AndroidInjector<Any>
}
