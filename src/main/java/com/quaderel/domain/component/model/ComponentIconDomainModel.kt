package com.quaderel.domain.component.model

import java.io.Serializable

/**
 * Serializable because CalviTiaModel carries it as a field and is itself serializable.
 */
data class ComponentIconDomainModel(
    val uuid: Int,
    val url: String,
) : Serializable
