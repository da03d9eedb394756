/*
 * Turns failed HTTP responses into domain exceptions inside the OkHttp chain. intercept forwards
 * the request and returns any successful response unchanged. For a failed response it takes the
 * event id from the URL path. toException then reads the error body as JSON and picks a
 * RestApiException from the status code and, for 403, from the first error code. Any Exception
 * raised inside the try block ends up in the catch, which throws by network state instead.
 */
package api

import resterrors.ErrorDetail
import com.google.gson.GsonBuilder
import com.quaderel.domain.exceptions.RestApiException
import network.NetworkStateChecker
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealInterceptorChain

internal class RestApiErrorInterceptor(
    private val apiCallFactory: NetworkStateChecker,
) : Interceptor {

    /**
     * Returns the exception rather than throwing it; a null body, or a body that reads as an empty
     * string, yields IllegalStateException.
     */
    private fun toException(
        code: Int,
        body: ResponseBody?,
        eventId: Int?,
    ): Throwable {
        if (body != null) {
            val errorMessage = body.run {
                val source = source()
                // Buffers the whole body so it can be read at once; reading a clone leaves the
                // buffered bytes unconsumed.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer()
                // Uses the charset named in Content-Type, and UTF-8 when none is given.
                val charset =
                    contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                buffer.clone().readString(charset)
            }
            return if (errorMessage.isNotEmpty()) {
                val restApiError = GsonBuilder()
                    .create()
                    .fromJson(errorMessage, ApiErrorResponse::class.java)
                val errorDetails = restApiError.errors.map { error ->
                    ErrorDetail(
                        code = error.code,
                        message = error.message,
                    )
                }
                // Status codes other than 401, 500, 403 and 404, for example 400 or 422, fall to
                // RequestException carrying every parsed detail.
                when (code) {
                    401 -> RestApiException.NotAuthenticatedException(
                        restErrors = errorDetails
                    )
                    500 -> RestApiException.ServerUnavailableException
                    // Only the first error's code selects the 403 case; both access-code codes
                    // give AccessCodeInvalid carrying the id taken from the path.
                    403 -> when (errorDetails.first().code) {
                        "user_access.access_code_missing",
                        "user_access.access_code_invalid",
                        -> RestApiException.AccessCodeInvalid(
                            eventId = eventId,
                        )
                        "user_access.you_dont_have_access_for_component" -> RestApiException.NotFoundException(
                            restErrors = errorDetails
                        )
                        "not_authorized_with_whitelist" -> RestApiException.WhiteListException(
                            restErrors = errorDetails
                        )
                        else -> RestApiException.NotAuthorizedException(
                            restErrors = errorDetails
                        )
                    }
                    404 -> RestApiException.NotFoundException(
                        restErrors = errorDetails
                    )
                    else -> RestApiException.RequestException(errorDetails)
                }
            } else {
                IllegalStateException("Error message is empty")
            }
        } else {
            return IllegalStateException("Response body is null")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val realInterceptorChain = chain as RealInterceptorChain
            val originalRequest = realInterceptorChain.request()
            val originalResponse = realInterceptorChain.proceed(originalRequest)
            if (originalResponse.isSuccessful) {
                return originalResponse
            } else {
                // The event id is the path segment that follows "events"
                val eventId = originalRequest.url.encodedPath.run {
                    var eventId: Int? = null
                    val pathSegments = split("/")
                    // Stopping one short of the last segment keeps i + 1 in range, and only the
                    // first "events" counts. For example, "/v1/events/42/feed" splits into ["",
                    // "v1", "events", "42", "feed"] and gives 42, while "/events/abc" gives null.
                    for (i in 0 until pathSegments.size - 1) {
                        if (pathSegments[i] == "events") {
                            eventId = pathSegments[i + 1].toIntOrNull()
                            break
                        }
                    }
                    eventId
                }
                // use closes the response after the exception is built, and that exception is then
                // thrown.
                throw originalResponse.use {
                    toException(
                        code = originalResponse.code,
                        body = originalResponse.body,
                        eventId = eventId,
                    )
                }
            }
        } catch (throwable: Exception) {
            // The choice depends only on the checker's current network state, not on the caught
            // exception.
            if (!apiCallFactory.isNetworkAvailable()) {
                throw RestApiException.NoInternetException
            } else {
                throw RestApiException.ServerUnavailableException
            }
        }
    }
}
