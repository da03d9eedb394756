package com.quaderel.domain.taxi.model

import java.io.Serializable

/**
 * Serializable, so any property added must also be serializable.
 */
data class TaxiDestinationDomainModel(
    val id: Int,
    val name: String,
    val address: String,
    val lat: Double,
    val lon: Double,
): Serializable {
    /** The summary screen reads the point and the destination's id under these names. */
    val latitude get() = lat
    val longitude get() = lon
    val routeIndex get() = id
}
