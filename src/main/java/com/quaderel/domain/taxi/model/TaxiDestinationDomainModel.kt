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
}
