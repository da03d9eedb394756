/*
 * One-shot navigation commands the taxi view model can send to its screen.
 */
package app.injection

sealed class TaxiNavigationEvent {
    object OpenOrderList : TaxiNavigationEvent()
    object Dismiss : TaxiNavigationEvent()
    object CancelRide : TaxiNavigationEvent()
}
