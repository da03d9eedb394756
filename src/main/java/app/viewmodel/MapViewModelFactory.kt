/*
 * Creates ViewModels by calling get() on the viewModels entry whose key is exactly the requested
 * class; a subclass of a key is not matched.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nr.a_2

class MapViewModelFactory(
    val viewModels: Map<Class<out ViewModel>,
            @JvmSuppressWildcards a_2<ViewModel>
    >,) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModels[modelClass]?.get() as T
    }
}
