package com.quaderel.app.ui.event.taxi.order

/**
 * States of the taxi order screen: loading, idle, picking the start point on the map or the
 * destination from the list, a start point outside the component's area, and the picked start
 * point with its looked-up address.
 */
sealed class TaxiOrderUIModel {
    object Loading : TaxiOrderUIModel()
    object Idle : TaxiOrderUIModel()
    object PickupSelection : TaxiOrderUIModel()
    object DestinationSelection : TaxiOrderUIModel()
    object AddressTooFar : TaxiOrderUIModel()

    data class TaxiOrderStartPoint(
        val latitude: Double,
        val longitude: Double,
        val address: String
    ) : TaxiOrderUIModel()
}
