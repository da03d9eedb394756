/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onCreate must inject
 * pushNotificationHelper first. onMessageReceived then turns the "notification" data entry into a
 * PushNotificationUIModel and overlays title and body from the notification payload. It then
 * either broadcasts the model inside the app or has the helper post a system notification.
 */
package com.quaderel.app.firebase

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaderel.domain.notifications.NotificationSubtype
import injection.ServiceInjectorProvider
import javax.inject.Inject
import logging.logd
import app.notification.NotificationHelper
import dagger.internal.Preconditions as Checks

class FCMService: FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationHelper: NotificationHelper

    /**
     * Created on first use, once the service has its context; the message and token paths share
     * this one instance.
     */
    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Pushes without a "notification" entry in the data map are ignored.
        val notification = remoteMessage.data["notification"]

        notification?.let { serializableString ->
            val model = NotificationHelper.toUiModel(serializableString)

            // Title and body come from the notification payload when present, the rest from the data payload
            val notificationUIModel = remoteMessage.notification?.let { payload ->
                model.copy(
                    title = payload.title,
                    message = payload.body
                )
            } ?: model

            // Only INBOX pushes can skip the system notification; every other subtype is always
            // shown.
            if (notificationUIModel.subtype == NotificationSubtype.INBOX.value) {

                val myProcess = RunningAppProcessInfo()
                // Fills myProcess with this process's current importance, which decides the
                // foreground case.
                ActivityManager.getMyMemoryState(myProcess)
                val isInForeground = myProcess.importance == IMPORTANCE_FOREGROUND
                if (isInForeground) {
                    // Receivers register for the subtype string as action and read the model from
                    // the "notification" extra; nothing appears in the tray then.
                    localBroadcastManager.sendBroadcast(
                        Intent(notificationUIModel.subtype).apply {
                            putExtra("notification", notificationUIModel)
                        }
                    )
                } else {
                    showNotification(notificationUIModel)
                }
            } else {
                showNotification(notificationUIModel)
            }
        }
    }

    override fun onNewToken(newToken: String) {
        "newToken! $newToken".logd()
        // The intent carries no token, so listeners only learn that a refresh happened.
        localBroadcastManager.sendBroadcast(Intent("firebase_token_refreshed"))
    }

    private fun showNotification(notification: PushNotificationUIModel) {
        pushNotificationHelper.showNotification(applicationContext, notification)
    }

    override fun onCreate() {
        val app = application

        // The application must provide the injector, or creation fails with a RuntimeException;
        // injecting before super.onCreate sets the lateinit helper before any later use.
        if (app is ServiceInjectorProvider) {
            val injector = app.serviceInjector()
            Checks.checkNotNull(injector, "%s.serviceInjector() returned null", app.javaClass)
            injector.inject(this)
        } else {
            throw RuntimeException(String.format("%s does not implement %s", app.javaClass.canonicalName, ServiceInjectorProvider::class.java.canonicalName))
        }

        super.onCreate()
    }
}
