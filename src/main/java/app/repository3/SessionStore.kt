package app.repository3

/**
 * All members are synchronous and return values directly, with no SingleSource or Flow wrapper.
 */
interface SessionStore {

    fun isEnabled(): Boolean

    fun containsKey(key: String): Boolean

    fun isKeySet(key: String): Boolean

    /**
     * getToken, getLanguage and getUserId give an empty string when nothing is stored.
     */
    fun getToken(): String

    fun isFirstLaunch(): Boolean

    fun getLanguage(): String

    fun removeValue(key: String): Boolean

    fun isAuthorized(): Boolean

    fun getUserId(): String

    /** A login's tokens are kept through these (the callbacks of the login interactors). */
    fun setToken(token: String)

    fun setRefreshToken(refreshToken: String)

    fun setExpirationDate(expirationDate: String)

    fun clearSession(): Boolean
}
