package com.quaderel.domain.resources

import java.io.Serializable

/** A category of a resources component with its resources. */
data class ResourceCategoryDomainModel(
    val id: Int,
    val title: String,
    val componentId: Int,
    val resources: List<ResourceDomainModel>,
    val order: Int,
    val createdAt: String,
    val updatedAt: String
) : Serializable
