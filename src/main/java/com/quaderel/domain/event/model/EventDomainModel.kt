package com.quaderel.domain.event.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import java.io.Serializable

/**
 * formattedDate and updatedAt are var and count in equals() and hashCode(). Changing them while
 * the object sits in a hash-based collection makes it unfindable there.
 */
data class EventDomainModel(
    /* General data */
    val id: Int,
    val title: String,
    val description: String,
    val startDateTimestamp: Long,
    val endDateTimestamp: Long,
    var formattedDate: String,
    var updatedAt: String,
    val placeAddress: String,
    val entranceWithTicket: Boolean,
    val hasUserTags: Boolean,
    val logo: AttachmentDomainModel?,
    val banner: AttachmentDomainModel?,
    val latitude: Double,
    val longitude: Double,
    val accessModeType: String,
    val accessCodeRequired: Boolean,
    val qrCode: String,
    val timezone: String,
    val website: String?,
    /* Facebook profile info */
    val facebookProfile: String?,
    /* Twitter profile info */
    val twitterProfile: String?,
    /* Linkedin profile info */
    val linkedInProfile: String?,
    /* Instagram profile info */
    val instagramProfile: String?,
    /* YouTube profile info */
    val youtubeProfile: String?,
    /* Colors related to the UI */
    val uiColors: EventColorsDomainModel
): Serializable, Comparable<EventDomainModel> {

    /** The lists and the join screen read the id as eventId. */
    val eventId: Int get() = id

    /**
     * Orders by start timestamp only. Two different events starting at the same moment compare as
     * 0 while equals() is false, so a TreeSet or TreeMap would keep just one of them.
     */
    override fun compareTo(other: EventDomainModel): Int {
        return startDateTimestamp.compareTo(other.startDateTimestamp)
    }
}
