/*
 * Turns push payloads into posted Android notifications whose tap opens a screen inside the app.
 * toUiModel parses a JSON payload into a PushNotificationUIModel, filling in a link built from the
 * target id when none is given. showNotification then creates the needed channels, builds the
 * notification with buildNotification and attaches a PendingIntent. The link's first path segment
 * picks the PendingIntent factory: a non-numeric one goes to navigateToDeepLink, which targets the
 * main navigation graph, and a numeric one goes to createDeepLinkPendingIntent, which opens
 * MainActivity. Each factory throws IllegalStateException for the other kind, so callers must
 * route on that segment first.
 */
package app.notification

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
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavDeepLinkBuilder
import app.deeplink.DeepLinkParser
import app.deeplink.DeepLinkParser.DeepLinkPaths.getIntSegment2
import app.deeplink.DeepLinkParser.DeepLinkPaths.getSegment2
import app.deeplink.DeepLinkParser.DeepLinkPaths.isInboxLink
import app.deeplink.DeepLinkParser.DeepLinkPaths.isNotificationsLink
import app.deeplink.DeepLinkParser.DeepLinkPaths.isUserLink
import com.quaderel.app.firebase.PushNotificationSerializedModel
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import friends2.FriendsFragmentArgs
import kotlin.random.Random
import p8.i_2
import ss.p

/**
 * Holds the NotificationManager used here to create channels and post notifications; the companion
 * methods take theirs as a parameter instead.
 */
class NotificationHelper(val manager: NotificationManager) {
    
    /**
     * Returns an unposted builder so callers can still attach a content intent or switch the
     * channel before build(). It always targets the default channel id, and priority only matters
     * below Android O, where channels do not exist. The vibration pattern starts at once, vibrates
     * 500 ms, then pauses 1000 ms.
     */
    fun buildNotification(
        context: Context,
        notificationModel: PushNotificationUIModel
    ): NotificationCompat.Builder {
        val channelId = context.getString(R.string.default_notification_channel_id)

        return NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(notificationModel.title)
            setContentText(notificationModel.message)
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_MAX
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            setDefaults(Notification.DEFAULT_LIGHTS)
            setVibrate(longArrayOf(0L, 500L, 1000L))
        }
    }
    
    fun showNotification(
        context: Context,
        notificationModel: PushNotificationUIModel
    ) {
        // From Android O the system keeps the importance and sound of a channel id that already
        // exists, so repeating this on every call leaves an installed channel as it was.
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
        // Without forced redirect the payload's own link is ignored, and the tap always leads to a
        // link built from the target id, routed through navigateToDeepLink.
        if (!notificationModel.forceRedirect) {
            val notificationBuilder = buildNotification(context, notificationModel)
            val deepLink = p.a_2().apply {
                h("https")
                e("eventhub.example")
                a("app")
                a("49")
                a("notifications")
                // A null targetId falls back to 0, as in toUiModel.
                a((notificationModel.targetId ?: 0).toString())
            }.b().j
            val removeEventSegments = DeepLinkParser.removeEventSegments(deepLink)
            notificationBuilder.setContentIntent(navigateToDeepLink(context, removeEventSegments))
            notification = notificationBuilder.build()
        } else {
            // Only the first slash-separated segment decides the route. For example, "friends/3"
            // yields null and is opened through the navigation graph, while "7/x" yields 7 and
            // goes to createDeepLinkPendingIntent.
            when (notificationModel.deepLink.split("/").firstOrNull()?.toIntOrNull()) {
                null -> {
                    val notificationBuilder = buildNotification(context, notificationModel)
                    notificationBuilder.setContentIntent(navigateToDeepLink(
                        context = context,
                        deepLink = notificationModel.deepLink
                    ))
                    // Inbox links on Android O and later get a channel per event with id "<inbox
                    // channel id>-<eventId>", so event 15 gets the suffix "-15". Each event's
                    // inbox notifications can then be configured separately in system settings, at
                    // default rather than high importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationModel.deepLink.isInboxLink()) {
                        val eventId = notificationModel.deepLink.getIntSegment2()
                        val channelId = context.getString(R.string.inbox_notification_channel_id) + "-" + eventId
                        createInboxChannel(manager, channelId)
                        notificationBuilder.setChannelId(channelId)
                    }
                    notification = notificationBuilder.build()
                }
                else -> {
                    val notificationBuilder = buildNotification(context, notificationModel)
                    notificationBuilder.setContentIntent(createDeepLinkPendingIntent(
                        context = context,
                        deepLink = notificationModel.deepLink
                    ))

                    notification = notificationBuilder.build()
                }
            }
        }

        // A random id below Int.MAX_VALUE means each notify call normally posts a new entry
        // instead of replacing an earlier one that has the same id.
        manager.notify(Random.nextInt(Integer.MAX_VALUE), notification)
    }
    
    companion object {
        /**
         * Builds the UI model from a raw JSON payload and passes null for the last two model
         * fields. A missing forceRedirect becomes true, so payloads without the flag are routed by
         * their own link.
         */
        fun toUiModel(json: String): PushNotificationUIModel {
            val notificationSerialized = i_2().b(json, PushNotificationSerializedModel::class.java)
            val type = notificationSerialized.type
            val subtype = notificationSerialized.subtype
            val forceRedirect = notificationSerialized.forceRedirect ?: true
            // A null or blank link is replaced by one assembled from the target id. Both paths
            // pass through removeEventSegments, so the model never carries the unstripped link.
            val deepLink = notificationSerialized.deepLink.takeIf { !it.isNullOrBlank() }?.let {
                DeepLinkParser.removeEventSegments(it)
            } ?: p.a_2().apply {
                h("https")
                e("eventhub.example")
                a("app")
                a("49")
                a("notifications")
                a((notificationSerialized.targetId ?: 0).toString())
            }.b().j
                .let {
                    DeepLinkParser.removeEventSegments(it)
                }
            // The target id stays nullable in the model, even though the built link uses 0 for a
            // missing one.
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
        
        /**
         * Needs Android O or later; its caller in this class checks the SDK version first. Default
         * importance makes inbox notifications less intrusive than the high-importance main
         * channel, while sound and lights match it.
         */
        fun createInboxChannel(manager: NotificationManager, channelId: String) {
            val channelName = "Inbox"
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
        
        /**
         * Serves only links whose first segment is an integer and throws otherwise. The link
         * travels as the "deep_link" extra on a back stack that includes MainActivity's declared
         * parents. Using deepLink.hashCode() as the request code with FLAG_UPDATE_CURRENT makes
         * taps on the same link string share one PendingIntent, updated to the newest extras.
         */
        fun createDeepLinkPendingIntent(context: Context, deepLink: String): PendingIntent {
            val deepLinkComponentId = deepLink.split("/").firstOrNull()?.toIntOrNull()
            
            return when {
                deepLinkComponentId != null -> {
                    TaskStackBuilder.create(context).apply {
                        addNextIntentWithParentStack(Intent(context, MainActivity::class.java).apply {
                            putExtras(
                                Bundle().apply {
                                    putString("deep_link", deepLink)
                                }
                            )
                        })
                    }.getPendingIntent(deepLink.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)!!
                }
            
                else -> {
                    throw IllegalStateException("DeepLink is not from event component!")
                }
            }
        }
        
        /**
         * Serves only links whose first segment is not an integer, mapping them onto a destination
         * of the main navigation graph. It throws for numeric links and for links no branch
         * recognises.
         */
        fun navigateToDeepLink(
            context: Context,
            deepLink: String
        ): PendingIntent {
            val deepLinkComponentId = deepLink.split("/").firstOrNull()?.toIntOrNull()
            
            when {
                deepLinkComponentId == null -> {
                    val navController = NavDeepLinkBuilder(context)
                    val firstSegment = deepLink.split("/").firstOrNull()
                    
                    // Branches are tried in order and the first match wins, so a link that passes
                    // more than one check lands on the earlier destination.
                    when {
                        firstSegment == "friends" -> {
                            // The invitation and friend ids come from FriendsFragmentArgs built
                            // from the link and are copied into the bundle as ints.
                            val args = FriendsFragmentArgs(deepLink)
                            val bundle = Bundle().apply {
                                putString("deep_link", args.deepLink)
                                putInt("invitation_id", args.invitationId)
                                putInt("friend_id", args.friendId)
                            }
                            navController.setArguments(bundle)
                            navController.setGraph(R.navigation.navigation_main)
                            navController.setDestination(R.id.friendsFragment)
                        }
                        deepLink.isInboxLink() -> {
                            val bundle = Bundle().apply {
                                putString("deep_link", deepLink)
                            }
                            navController.setGraph(R.navigation.navigation_main)
                            navController.setArguments(bundle)
                            navController.setDestination(R.id.inboxFragment)
                        }
                        deepLink.isNotificationsLink() -> {
                            val bundle = Bundle().apply {
                                putString("deep_link", deepLink)
                            }
                            navController.setGraph(R.navigation.navigation_main)
                            navController.setArguments(bundle)
                            navController.setDestination(R.id.notificationsFragment)
                        }
                        // Settings opens without arguments, so the rest of the link is dropped.
                        firstSegment == "settings" -> {
                            navController.setGraph(R.navigation.navigation_main)
                            navController.setDestination(R.id.settingsFragment)
                        }
                        deepLink.isUserLink() -> {
                            // getSegment2 must yield the user id here; a null makes !! throw
                            // NullPointerException rather than the IllegalStateException used for
                            // unknown links.
                            val userId = deepLink.getSegment2()!!
                            val bundle = Bundle().apply {
                                putString("extra_user_id_key", userId)
                                putString("deep_link", deepLink)
                                putBoolean("is_exhibitor_contact_user", false)
                            }
                            
                            navController.setGraph(R.navigation.navigation_main)
                            navController.setArguments(bundle)
                            navController.setDestination(R.id.userProfileFragment)
                        }
                        else -> {
                            throw IllegalStateException("Invalid deep link structure!")
                        }
                    }
                    
                    // The request code is built from the builder's arguments and destination.
                    return navController.createPendingIntent()
                }
                
                else -> {
                    throw IllegalStateException("DeepLink is not from global component!")
                }
            }
        }
    }
    
}
