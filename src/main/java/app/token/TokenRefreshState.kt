package app.token

import android.os.ConditionVariable
import auth.TokenRefreshApi
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the requests of one client share while the access token is refreshed: whether a refresh
 * runs, a gate the other requests wait at meanwhile (open when none runs), and the API that
 * refreshes.
 */
class TokenRefreshState(
    val refreshing: AtomicBoolean = AtomicBoolean(false),
    val condition: ConditionVariable = ConditionVariable(true)
) {
    lateinit var tokenRefreshApi: TokenRefreshApi
}
