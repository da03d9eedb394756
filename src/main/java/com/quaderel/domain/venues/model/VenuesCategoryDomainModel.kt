package com.quaderel.domain.venues.model

import java.io.Serializable

/** A category of venues; eventComponent is the id of the venues component it belongs to. */
data class VenuesCategoryDomainModel(
    val id: Int,
    val eventComponent: Int,
    val name: String,
    val order: Int
) : Serializable
