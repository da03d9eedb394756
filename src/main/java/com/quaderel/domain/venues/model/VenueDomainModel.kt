package com.quaderel.domain.venues.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.ComponentIconDomainModel
import java.io.Serializable

/** A place near the event shown on the venues map, with its pin and icon colours. */
data class VenueDomainModel(
    val id: Int,
    val categoryId: Int,
    val name: String,
    val websiteUrl: String,
    val address: String,
    val headerImage: AttachmentDomainModel?,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val venueCategory: VenuesCategoryDomainModel,
    val pinColor: String,
    val iconColor: String,
    val iconImage: ComponentIconDomainModel,
    val iconBackgroundColor: String,
    val deepLink: String?
) : Serializable
