package app.repository3

/**
 * All members are synchronous and return values directly, with no SingleSource or Flow wrapper.
 */
interface SessionStore {

    fun isEnabled(): Boolean

    fun containsKey(key: String): Boolean

    fun isKeySet(key: String): Boolean

    /**
     * getToken, getLanguage and getUserId are nullable, so callers must handle null before use.
     */
    fun getToken(): String?

    fun isFirstLaunch(): Boolean

    fun getLanguage(): String?

    fun removeValue(key: String): Boolean

    fun isCleared(): Boolean

    fun getUserId(): String?
}
