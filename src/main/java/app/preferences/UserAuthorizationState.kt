package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.ui.events.SingleEventLiveData

/**
 * Wraps changes in user authorization in preferences
 */
class UserAuthorizationState(context: Context) : SingleEventLiveData<Boolean>() {
    private val prefs: SharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)
    private val preferenceListener = PreferenceAuthorizationListener(this)

    init {
        // Seeded from storage at construction so value is set before any preference change
        // arrives.
        value = prefs.getBoolean("_preferences_user_authorization", false)
    }

    /**
     * Storage is re-read on each call; an absent key counts as unauthorized because the default is
     * false.
     */
    fun isAuthorized(): Boolean {
        // Update the current value only when it differs from the stored one
        val isAuthorized = prefs.getBoolean("_preferences_user_authorization", false)
        if (value != isAuthorized) {
            value = isAuthorized
        }
        return isAuthorized
    }

    // The listener hands on each change of the stored flag.
    fun setAuthorized(authorized: Boolean) {
        value = authorized
    }

    override fun onActive() {
        // The listener exists only while active, so changes made while inactive reach value only
        // through isAuthorized.
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
