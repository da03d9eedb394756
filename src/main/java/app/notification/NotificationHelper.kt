package app.notification

import a0.a0_2
import a0.r_2
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.deeplink.DeepLinkParser
import com.quaderel.app.firebase.PushNotificationSerializedModel
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import d1.k_2
import friends2.FriendsFragmentArgs
import kotlin.random.Random
import p8.i_2
import ss.p

class NotificationHelper(val manager: NotificationManager) {
    
    fun buildNotification(
        context: Context,
        notificationModel: PushNotificationUIModel
    ): r_2 {
        val channelId = context.getString(R.string.default_notification_channel_id)

        // On API 26 and above, the channel's sound, lights and vibration settings take precedence
        // over the per-notification values set below.
        return r_2(context, channelId).apply {
            s.icon = R.drawable.ic_notification
            e(notificationModel.title)
            d(notificationModel.message)
            c(true)
            j = 2
            g(Settings.System.DEFAULT_NOTIFICATION_URI)
            s.defaults = Notification.DEFAULT_LIGHTS
            s.flags = s.flags or Notification.FLAG_SHOW_LIGHTS
            // Vibration pattern: wait 0 ms, vibrate 500 ms, then pause 1000 ms.
            s.vibrate = longArrayOf(0L, 500L, 1000L)
        }
    }
    
    fun showNotification(
        context: Context,
        notificationModel: PushNotificationUIModel
    ) {
        // NotificationChannel exists only from API 26. This runs on every post. Re-creating an
        // existing channel id keeps any settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.default_notification_channel_id)
            val channelName = "Notifications"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes)
            channel.enableLights(true)
            channel.lightColor = Color.GRAY
            manager.createNotificationChannel(channel)
        }
        
        val notification: Notification
        if (!notificationModel.forceRedirect) {
            val notificationBuilder = buildNotification(context, notificationModel)
            val deepLink = p.a_2().apply {
                h("https")
                e("eventhub.example")
                a("app")
                a("49")
                a("notifications")
                // This path requires targetId to be set; a null targetId throws here.
                a(notificationModel.targetId!!.toString())
            }.b().j
            // navigateToDeepLink throws when the first segment parses as an Int, so the cleaned
            // link must not start with a number.
            val removeEventSegments = DeepLinkParser.instance.removeEventSegments(deepLink)
            notificationBuilder.g = navigateToDeepLink(context, removeEventSegments)
            notification = notificationBuilder.a()
        } else {
            // Route by the first path segment. A numeric segment, e.g. "12/agenda", goes to
            // createDeepLinkPendingIntent. Anything else, e.g. "friends/3", goes to
            // navigateToDeepLink. Each helper throws on the other kind.
            when (notificationModel.deepLink.split("/").firstOrNull()?.toIntOrNull()) {
                null -> {
                    val notificationBuilder = buildNotification(context, notificationModel)
                    notificationBuilder.g = navigateToDeepLink(
                        context = context,
                        deepLink = notificationModel.deepLink
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeepLinkParser.DeepLinkPaths.isInboxLink(notificationModel.deepLink)) {
                        val eventId = DeepLinkParser.DeepLinkPaths.getIntSegment2(notificationModel.deepLink)
                        // One inbox channel per event: "-" and the event id are appended, e.g.
                        // "<inbox id>-12".
                        val channelId = context.getString(R.string.inbox_notification_channel_id) + "-" + eventId
                        createInboxChannel(manager, channelId)
                        notificationBuilder.q = channelId
                    }
                    notification = notificationBuilder.a()
                }
                else -> {
                    val notificationBuilder = buildNotification(context, notificationModel)
                    notificationBuilder.g = createDeepLinkPendingIntent(
                        context = context,
                        deepLink = notificationModel.deepLink
                    )

                    notification = notificationBuilder.a()
                }
            }
        }

        // Ids fall in 0 until Int.MAX_VALUE. A fresh id on each post means a new notification
        // rarely replaces an earlier one.
        manager.notify(Random.nextInt(Integer.MAX_VALUE), notification)
    }
    
    companion object {
        fun toUiModel(json: String): PushNotificationUIModel {
            val notificationSerialized = i_2().b(json, PushNotificationSerializedModel::class.java)
            val type = notificationSerialized.type
            val subtype = notificationSerialized.subtype
            // A missing forceRedirect counts as true.
            val forceRedirect = notificationSerialized.forceRedirect ?: true
            // A null or blank deepLink is replaced by a notifications link built from targetId,
            // using 0 when targetId is absent. Both forms pass through removeEventSegments.
            val deepLink = notificationSerialized.deepLink.takeIf { !it.isNullOrBlank() }?.let {
                DeepLinkParser.instance.removeEventSegments(it)
            } ?: p.a_2().apply {
                h("https")
                e("eventhub.example")
                a("app")
                a("49")
                a("notifications")
                a((notificationSerialized.targetId ?: 0).toString())
            }.b().j
                .let {
                    DeepLinkParser.instance.removeEventSegments(it)
                }
            val targetId = notificationSerialized.targetId
            
            return PushNotificationUIModel(
                deepLink,
                type,
                subtype,
                forceRedirect,
                targetId,
                null,
                null
            )
        }
        
        fun createInboxChannel(manager: NotificationManager, channelId: String) {
            val channelName = "Inbox"
            // Default importance, lower than the high importance of the main channel.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes)
            channel.enableLights(true)
            channel.lightColor = Color.GRAY
            manager.createNotificationChannel(channel)
        }
        
        fun createDeepLinkPendingIntent(context: Context, deepLink: String): PendingIntent {
            // Only links whose first segment is an Int are accepted. The full link reaches
            // MainActivity as the "deep_link" extra.
            val deepLinkComponentId = deepLink.split("/").firstOrNull()?.toIntOrNull()
            
            return when {
                deepLinkComponentId != null -> {
                    a0_2(context).apply {
                        c(Intent(context, MainActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putString("deep_link", deepLink)
                                }
                            )
                        })
                    }.g(0)!!
                }
            
                else -> {
                    throw IllegalStateException("DeepLink is not from event component!")
                }
            }
        }
        
        fun navigateToDeepLink(
            context: Context,
            deepLink: String
        ): PendingIntent {
            val deepLinkComponentId = deepLink.split("/").firstOrNull()?.toIntOrNull()
            
            when {
                deepLinkComponentId == null -> {
                    val navController = k_2(context)
                    val firstSegment = deepLink.split("/").firstOrNull()
                    
                    when {
                        firstSegment == "friends" -> {
                            val args = FriendsFragmentArgs(deepLink)
                            val bundle = Bundle().apply {
                                putString("deep_link", args.deepLink)
                                putInt("invitation_id", args.invitationId)
                                putInt("friend_id", args.friendId)
                            }
                            navController.c(bundle)
                            navController.e()
                            k_2.d(navController, R.id.friendsFragment)
                        }
                        DeepLinkParser.DeepLinkPaths.isInboxLink(deepLink) -> {
                            val bundle = Bundle().apply {
                                putString("deep_link", deepLink)
                            }
                            navController.e()
                            navController.c(bundle)
                            k_2.d(navController, R.id.inboxFragment)
                        }
                        DeepLinkParser.DeepLinkPaths.isNotificationsLink(deepLink) -> {
                            val bundle = Bundle().apply {
                                putString("deep_link", deepLink)
                            }
                            navController.e()
                            navController.c(bundle)
                            k_2.d(navController, R.id.notificationsFragment)
                        }
                        firstSegment == "settings" -> {
                            navController.e()
                            k_2.d(navController, R.id.settingsFragment)
                        }
                        DeepLinkParser.DeepLinkPaths.isUserProfileLink(deepLink) -> {
                            // Relies on getUserId returning non-null for every link
                            // isUserProfileLink accepts; a null result throws.
                            val userId = DeepLinkParser.DeepLinkPaths.getUserId(deepLink)!!
                            val bundle = Bundle().apply {
                                putString("extra_user_id_key", userId)
                                putString("deep_link", deepLink)
                                putBoolean("is_exhibitor_contact_user", false)
                            }
                            
                            navController.e()
                            navController.c(bundle)
                            k_2.d(navController, R.id.userProfileFragment)
                        }
                        else -> {
                            // A non-numeric link that matches none of the routes above throws.
                            throw IllegalStateException("Invalid deep link structure!")
                        }
                    }
                    
                    // Request code built from the builder's arguments and its destinations
                    var requestCode = 0
                    // Equal arguments and destinations always give the same request code.
                    // Different targets usually get different codes, which keeps their
                    // PendingIntents apart. Int arithmetic wraps on overflow, and null values add
                    // 0. Example: one argument hashing to 5, then destination.a = 7 with no
                    // destination arguments: 0*31+5 = 5, then 5*31+7 = 162.
                    val arguments: BaseBundle? = navController.e
                    if (arguments != null) {
                        for (key in arguments.keySet()) {
                            requestCode = requestCode * 31 + (arguments.get(key)?.hashCode() ?: 0)
                        }
                    }
                    for (destination in navController.d) {
                        requestCode = requestCode * 31 + destination.a
                        val destinationArguments: BaseBundle? = destination.b
                        if (destinationArguments != null) {
                            for (key in destinationArguments.keySet()) {
                                requestCode = requestCode * 31 + (destinationArguments.get(key)?.hashCode() ?: 0)
                            }
                        }
                    }
                    
                    return navController.a().g(requestCode)!!
                }
                
                else -> {
                    throw IllegalStateException("DeepLink is not from global component!")
                }
            }
        }
    }
    
}
