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
) : Serializable
