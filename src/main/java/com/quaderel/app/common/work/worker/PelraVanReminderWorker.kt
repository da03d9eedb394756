/*
 * Posts a reminder notification with the BUSINESS_MATCHING_REMINDER subtype when WorkManager runs
 * it. It follows the same path as the other reminder workers: read the input, build the model,
 * show it through NotificationHelper, then report success once that call returns.
 */
package com.quaderel.app.common.work.worker

import android.app.NotificationManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.domain.notifications.NotificationType
import app.notification.NotificationHelper

class PelraVanReminderWorker(
    val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The input keys use the "bm_meeting_reminder" prefix. The deep link must be present or
        // the non-null assertion throws, whereas title and description may be missing.
        val deeplink = inputData.getString("bm_meeting_reminder_deeplink_extra")!!
        val title = inputData.getString("bm_meeting_reminder_title_extra")
        val description = inputData.getString("bm_meeting_reminder_description_extra")
        val notification = PushNotificationUIModel(
            deepLink = deeplink,
            type = NotificationType.EVENT.value,
            subtype = NotificationSubtype.BUSINESS_MATCHING_REMINDER.value,
            forceRedirect = true,
            targetId = null,
            title = title,
            message = description
        )

        val helper = NotificationHelper(notificationManager)
        helper.showNotification(context, notification)

        return Result.success()
    }
}
