package com.quaderel.domain.resources

import java.io.Serializable

/** A resource of an event: a web link (url) or an HTML page (html with its css). */
data class ResourceDomainModel(
    val id: Int,
    val title: String,
    val resourcesCategoryId: Int,
    val order: Int,
    val type: ResourceType,
    val html: String?,
    val css: String?,
    val url: String?,
    val createdAt: String,
    val updatedAt: String
) : Serializable {
    /** The address a web resource opens, which the components' worker warms the cache with; an HTML resource has none. */
    fun icon(): String? = if (type == ResourceType.WWW) url else null
}
