/*
 * Holds one notification as immutable data that can be serialized as a whole.
 */
package com.quaderel.domain.notifications

import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the eventDisplayData it holds is serializable
 * too; only the target fields, iconUrl, readAt and eventDisplayData may be null.
 */
data class NotificationDomainModel(
    val id: Int,
    val type: NotificationType,
    val subtype: NotificationSubtype,
    val targetType: String?,
    val targetId: Int?,
    val deepLink: String,
    val iconUrl: String?,
    val title: String,
    val description: String,
    val readAt: Long?,
    val createdAt: Long,
    val eventDisplayData: EventDisplayDataDomainModel?
) : Serializable
