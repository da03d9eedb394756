/*
 * Decorates each outgoing request before passing it down the chain. It adds device id, app id, the
 * default locale's language tag and a fixed user agent, plus Accept: application/json unless the
 * URL contains "attachments" (case-sensitive). When the request has no AccessCode header, the path
 * is scanned for an events segment followed by a numeric id. That id's label from the settings
 * repository becomes AccessCode; without an id or label the header is omitted.
 */
package app.network.interceptor

import app.repository3.EventSettingsRepository
import com.quaderel.data.rest.model.AppIdRestModel
import com.quaderel.data.rest.model.DeviceIdRestModel
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class HeaderInterceptor(
    private val _storageRepository: EventSettingsRepository,
    private val _deviceId: DeviceIdRestModel,
    private val _appId: AppIdRestModel
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Add header with DeviceID,AppID and Language to the request
        val builder = request.newBuilder()
        builder.addHeader("DeviceId", _deviceId.value)
        builder.addHeader("AppId", _appId.value)
        builder.addHeader("Accept-Language", Locale.getDefault().toLanguageTag())

        builder.addHeader("User-Agent", "Android/release")

        // Header Accept: application/json
        builder.method(request.method, request.body)
        if (!request.url.toString().contains("attachments", false)) {
            builder.addHeader("Accept", "application/json")
        }

        // Header AccessCode
        if (request.header("AccessCode") == null) {
            var eventId: Int? = null

            val path = request.url.encodedPath
            val segments = path.split("/")
            // Stopping one short of the end keeps segments[i + 1] in range: /api/events/42/x
            // yields 42, while /events/abc yields null.
            for (i in 0 until segments.size - 1) {
                if (segments[i] == "events") {
                    eventId = segments[i + 1].toIntOrNull()
                    break
                }
            }

            eventId?.let {
                _storageRepository.getLabel(eventId)?.let {
                    builder.addHeader("AccessCode", it)
                }
            }
        }

        return chain.proceed(builder.build())
    }
}
