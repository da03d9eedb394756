package app.authorize

import app.repository3.EventSettingsRepository
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

/** The signed-in user's id, as the log-in names it; the settings keep it under getEventTitle. */
fun EventSettingsRepository.getUserId(): String = getEventTitle()

/**
 * This device's push registration token: the known one at once (the log-in asks for it on the main
 * thread), else it blocks until it is known, which may happen off the main thread only; on the main
 * thread while it is not yet known, or when fetching it failed, it is empty.
 */
fun EventSettingsRepository.generateFcmToken(): String =
    FirebaseMessaging.getInstance().token.let {
        when {
            it.isComplete -> if (it.isSuccessful) it.result.orEmpty() else ""
            Looper.myLooper() == Looper.getMainLooper() -> ""
            else -> Tasks.await(it)
        }
    }
