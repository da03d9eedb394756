package com.quaderel.domain.pelravan.model

import java.io.Serializable

/** A place a meeting can be held at, shown as a coloured tag. */
data class PelraVanPlaceTagDomainModel(
    val id: Int,
    val hexColor: String,
    val name: String,
    val priority: Int
) : Serializable
