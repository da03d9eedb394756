package com.quaderel.domain.event.model

import java.io.Serializable

/**
 * All colors are raw strings; their format is never validated here.
 */
data class EventColorsDomainModel(
    val mainColor: String,
    val mainLightColor: String,
    val mainDarkColor: String,
    val mainTextColor: String,
    val menuItemTextColor: String,
    val selectedMenuItemTextColor: String,
    val selectedMenuItemBackgroundColor: String
): Serializable
