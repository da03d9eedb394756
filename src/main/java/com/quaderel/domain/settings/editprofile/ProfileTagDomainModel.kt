package com.quaderel.domain.settings.editprofile

import java.io.Serializable

/**
 * A tag on a person's profile; eventId is null for tags that belong to no event.
 */
data class ProfileTagDomainModel(
    val id: Int,
    val title: String,
    val priority: Int,
    val colorHex: String,
    val eventId: Int?
) : Serializable
