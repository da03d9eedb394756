/*
 * Holds one event's display data, with title, address, start and end dates as strings, timezone
 * and an optional logo, as a serializable value.
 */
package com.quaderel.domain.event.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import java.io.Serializable

/**
 * For Java serialization to succeed with a non-null logo, AttachmentDomainModel must also be
 * Serializable.
 */
data class EventDisplayDataDomainModel(
    val id: Int,
    val appId: Int,
    val title: String,
    val placeAddress: String,
    val startDate: String,
    val endDate: String,
    val logoAttachment: AttachmentDomainModel?,
    val timezone: String,
    val entranceWithTicket: Boolean,
): Serializable
