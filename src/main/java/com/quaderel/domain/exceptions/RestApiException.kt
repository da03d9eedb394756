/*
 * Sealed, Throwable-based hierarchy of REST failures, so a when over RestApiException can cover
 * every case exhaustively.
 */
package com.quaderel.domain.exceptions

import resterrors.ErrorDetail

sealed class RestApiException : Throwable() {
    data class RequestException(val restErrors: List<ErrorDetail>) : RestApiException()
    data class NotAuthenticatedException(val restErrors: List<ErrorDetail>) : RestApiException()
    data class NotAuthorizedException(val restErrors: List<ErrorDetail>) : RestApiException()
    data class NotFoundException(val restErrors: List<ErrorDetail>) : RestApiException()
    /**
     * Unlike its siblings, it carries only an optional event id, not error details.
     */
    data class AccessCodeInvalid(val eventId: Int?) : RestApiException()
    data class WhiteListException(val restErrors: List<ErrorDetail>) : RestApiException()
    /**
     * These are singletons because they carry no payload.
     */
    object NoInternetException : RestApiException()
    object ServerUnavailableException : RestApiException()
}
