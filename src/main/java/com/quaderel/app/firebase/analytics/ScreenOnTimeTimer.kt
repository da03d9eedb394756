/*
 * Measures how long one screen stays visible and logs it to Firebase Analytics as an
 * "on_screen_time" event. With a lifecycle owner, each resume restarts the clock and each pause
 * reports the elapsed time. With a null owner, the clock starts at once and the caller must call
 * reportScreenOnTime itself. startTimeMillis and isTracking are the shared state that lets each
 * start report at most once.
 */
package com.quaderel.app.firebase.analytics

import analytics._firebaseAnalytics
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class ScreenOnTimeTimer(
    private val _viewTag: ViewTag,
    private val componentId: Int? = null,
    private val itemId: String? = null
) {
    private var startTimeMillis: Long? = null
    private var isTracking: Boolean = false

    fun observeLifecycle(viewLifecycleOwner: LifecycleOwner?) {
        // Repeated calls add extra observers, but the isTracking check still keeps it to one
        // report per pause.
        viewLifecycleOwner?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) fun onResume() {

                startTimeMillis = System.currentTimeMillis()
                isTracking = true
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) fun onPause() {
                reportScreenOnTime()
            }
        }) ?: run {
            startTimeMillis = System.currentTimeMillis()
            isTracking = true
        }
    }

    /** The screens start the timer under these names; each is observeLifecycle. */
    fun start(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun startTracking(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun attach(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun attachTo(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun bindTo(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun launch(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun observe(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun register(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun track(owner: LifecycleOwner?) = observeLifecycle(owner)
    fun reportScreenOnTime(owner: LifecycleOwner?) = observeLifecycle(owner)

    fun reportScreenOnTime() {
        // Without a fresh start, the flag makes a report a no-op; for example, a resume at 1000 ms
        // and a pause at 4500 ms log a duration of 3500 ms.
        if (isTracking && startTimeMillis != null) {
            isTracking = false

            val endTimeMillis = System.currentTimeMillis()
            val duration = endTimeMillis - startTimeMillis!!

            val params = Bundle().apply {
                putString("view_tag",_viewTag.value)
                putLong("duration", duration)
                // The optional ids are added only when set, so events from screens without them
                // lack those keys.
                componentId?.let {
                    putInt("component_id",it)
                }
                itemId?.let {
                    putString("item_id",it)
                }
            }

            _firebaseAnalytics.logEvent("on_screen_time", params)
        }
    }
}
