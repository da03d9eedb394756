package app.network.error

/**
 * Object states carry no payload; the eventId of AccessCodeInvalid may be null.
 */
sealed class NetworkState {
    object NoInternet: NetworkState()
    object ShowLoading: NetworkState()
    object HideLoading: NetworkState()
    object SessionExpired: NetworkState()
    object ServerUnavailable: NetworkState()
    data class NotAuthenticated(val message: String): NetworkState()
    data class NotAuthorized(val message: String): NetworkState()
    data class ErrorMessage(val message: String): NetworkState()
    data class DataNotFound(val message: String): NetworkState()
    data class AccessCodeInvalid(val eventId: Int?): NetworkState()
}
