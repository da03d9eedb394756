package app.ui.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.s
import java.util.concurrent.atomic.AtomicBoolean

open class SingleEventLiveData<T> : s<T>() {

    @JvmField
    val pending = AtomicBoolean(false)

    final override fun m(t: T?) {
        // Set before super.m so the wrapping observer finds it true.
        pending.set(true)
        super.m(t)
    }

    /** Posts the event (from any thread). */
    fun postEvent(value: T) = j(value)

    final override fun f(owner: LifecycleOwner, observer: Observer<in T>?) {
        // With several observers only the first to run clears the flag; the others skip that
        // value.
        super.f(owner, Observer<T> { value ->
            // Each set value reaches the observer only once
            if (pending.compareAndSet(true, false)) {
                observer?.onChanged(value)
            }
        })
    }
}
