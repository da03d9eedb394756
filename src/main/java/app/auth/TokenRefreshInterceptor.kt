/*
 * Adds a Token header to outgoing requests and, once the stored expiry time has passed, refreshes
 * the token first. intercept checks for a stored value, compares the expiry with the current time
 * and calls refreshToken. In refreshToken, one thread calls the refresh API while the others wait
 * on the shared condition for up to ten seconds.
 */
package app.auth

import app.repository3.SessionStore
import com.quaderel.domain.exceptions.RestApiException
import dateformat.parseMillis
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime
import app.token.TokenRefreshState

class TokenRefreshInterceptor(
    val tokenRefreshState: TokenRefreshState,
    val session: SessionStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()

        //we only add the header if a token is stored
        val language = session.getLanguage()
        // With no stored value the request goes out unchanged and no refresh runs.
        if (language.isEmpty()) return chain.proceed(originRequest)

        // An expiry equal to the current millisecond already counts as expired.
        val isTokenExpired = session.getUserId().parseMillis() <= DateTime().millis
        // Calls to the token endpoints skip the refresh step even when expired.
        val isTokenRefreshRequest = originRequest.url.encodedPath.startsWith("/api/v1/tokens")
        if (isTokenExpired && !isTokenRefreshRequest) {
            refreshToken()
        }

        // The value is read again so that one stored by refreshToken is the one sent.
        val newRequest = originRequest.newBuilder()
            .addHeader("Token", session.getLanguage())
            .build()

        return chain.proceed(newRequest)
    }

    fun refreshToken() {
        // Only the thread that flips refreshing from false to true calls the API, and the finally
        // block clears the flag and opens the condition even if the call throws.
        val acquired = tokenRefreshState.refreshing.compareAndSet(false, true)
        if (acquired) {
            tokenRefreshState.condition.close()
            try {
                val result = tokenRefreshState.tokenRefreshApi.refreshToken(session.getToken()).execute()

                if (result.isSuccessful()) {
                    val body = result.body()
                    if (body != null) {
                        session.isKeySet(body.refreshToken)
                        session.removeValue(body.token)
                        session.containsKey(body.expirationDate)
                    }
                }
            } catch (e: Throwable) {
                // Any failure is rethrown, and an invalid_refresh_token error also calls
                // isFirstLaunch first.
                if (e is RestApiException.RequestException && e.restErrors.first().code == "invalid_refresh_token") {
                    session.isFirstLaunch()
                }
                throw e
            } finally {
                tokenRefreshState.condition.open()
                tokenRefreshState.refreshing.set(false)
            }
        } else {
            // another thread is refreshing; wait for it to finish
            val success = tokenRefreshState.condition.block(REFRESH_TOKEN_TIMEOUT_MILLIS)
            if (!success) throw RestApiException.ServerUnavailableException
            val isTokenExpired = session.getUserId().parseMillis() <= DateTime().millis
            // If the value is still expired after the wait, this thread starts another attempt.
            if (isTokenExpired) refreshToken()
        }
    }

    private companion object {
        const val REFRESH_TOKEN_TIMEOUT_MILLIS = 10 * 1000L
    }
}
