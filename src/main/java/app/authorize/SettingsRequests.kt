package app.authorize

import app.repository3.EventSettingsRepository
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

/** The signed-in user's id, as the log-in names it; the settings keep it under getEventTitle. */
fun EventSettingsRepository.getUserId(): String = getEventTitle()

/** This device's push registration token; blocks until it is known, so it runs off the main thread. */
fun EventSettingsRepository.generateFcmToken(): String = Tasks.await(FirebaseMessaging.getInstance().token)
