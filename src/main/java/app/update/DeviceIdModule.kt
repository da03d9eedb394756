package app.update

/**
 * The network module's settings: the REST API's base URL, ending in "/". It is a setting, read
 * from the system property "meetingapp.api.url"; without it the app talks to the backend on this
 * machine (127.0.0.1:8080).
 */
class DeviceIdModule {

    @JvmField
    val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    companion object {
        const val BASE_URL_PROPERTY = "meetingapp.api.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/v1/"
    }
}
