/*
 * Immutable, serializable record of one event component: its ids, name, ordering, default and
 * visibility flags, icon and extra JSON.
 */
package com.quaderel.domain.component.model

import java.io.Serializable

data class CalviTiaModel(
    val id: Int,
    val eventId: Int,
    val label: String,
    val componentName: String,
    val order: Int,
    val isDefault: Boolean,
    val isVisibleInApp: Boolean,
    val uuid: String,
    val icon: ComponentIconDomainModel,
    val additionalInfoJson: String
) : Serializable
