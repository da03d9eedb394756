package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** observe, as the registration screen names it. */
fun <T, L : LiveData<T>> LifecycleOwner.observeLiveData(liveData: L, body: (T) -> Unit) = observe(liveData, body)

/** observe, as the consent screen names it: null values are not handed on. */
fun <T, L : LiveData<T>> LifecycleOwner.observeNotNull(liveData: L, body: (T) -> Unit) =
    observe(liveData) { value: T? -> if (value != null) body(value) }

/** observe, as the meeting lists name it, with the owner given. */
fun <T, L : LiveData<T>> startObserve(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) = owner.observe(liveData, body)

/** observe, as the tickets and partner details screens name it, with the owner given. */
fun <T, L : LiveData<T>> observe(lifecycle: LifecycleOwner, liveData: L, observerFunction: (T) -> Unit) =
    lifecycle.observe(liveData, observerFunction)
