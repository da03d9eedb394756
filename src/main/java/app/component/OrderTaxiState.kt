/*
 * Result states of a taxi order; Completed is the only one defined.
 */
package app.component

sealed class OrderTaxiState {
    object Completed : OrderTaxiState()
}
