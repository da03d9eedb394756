/*
 * The outcomes of a network call as the screens see them: loading shown or hidden, no connection,
 * an expired session, an unavailable server, auth and not-found errors with a message, and a
 * refused access code.
 */
package com.quaderel.app.base.networkobserver

/**
 * Object states carry no payload; the eventId of AccessCodeInvalid may be null.
 */
sealed class NetworkUIModel {
    object NoInternet: NetworkUIModel()
    object ShowLoading: NetworkUIModel()
    object HideLoading: NetworkUIModel()
    object SessionExpired: NetworkUIModel()
    object ServerUnavailable: NetworkUIModel()
    data class NotAuthenticated(val message: String): NetworkUIModel()
    data class NotAuthorized(val message: String): NetworkUIModel()
    data class ErrorMessage(val message: String): NetworkUIModel()
    data class DataNotFound(val message: String): NetworkUIModel()
    data class AccessCodeInvalid(val eventId: Int?): NetworkUIModel()
}
