package app.update

/**
 * The network module's settings: the REST API's base URL, ending in "/", and the host and port of
 * the live channels (Pusher). They are settings, read from the system properties
 * "meetingapp.api.url", "meetingapp.pusher.host" and "meetingapp.pusher.port"; without them the app
 * talks to this machine (127.0.0.1).
 */
class DeviceIdModule {

    @JvmField
    val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    /** LinkedIn's OAuth token service (LinkedInServiceRetrofitProvider reads it under this name). */
    @JvmField
    val linkedInBaseUrl: String = System.getProperty(LINKEDIN_URL_PROPERTY) ?: (baseUrl + "linkedin/")

    /**
     * Where the reverse geocoding requests go that MeetingApi names at Google's host
     * (maps.googleapis.com): the setting "meetingapp.geocoding.url", by default the API's base URL.
     */
    @JvmField
    val geocodingUrl: String = System.getProperty(GEOCODING_URL_PROPERTY) ?: baseUrl

    @JvmField
    val pusherHost: String = System.getProperty(PUSHER_HOST_PROPERTY) ?: "127.0.0.1"

    @JvmField
    val pusherPort: Int = System.getProperty(PUSHER_PORT_PROPERTY)?.toInt() ?: 6001

    companion object {
        const val BASE_URL_PROPERTY = "meetingapp.api.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/v1/"
        const val LINKEDIN_URL_PROPERTY = "meetingapp.linkedin.url"
        const val GEOCODING_URL_PROPERTY = "meetingapp.geocoding.url"
        const val PUSHER_HOST_PROPERTY = "meetingapp.pusher.host"
        const val PUSHER_PORT_PROPERTY = "meetingapp.pusher.port"
    }
}
