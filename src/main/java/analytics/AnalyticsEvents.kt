package analytics

import android.os.Bundle
import authorization.AuthorizationType
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaderel.app.firebase.analytics.ViewTag

/** The app's analytics client; the application sets it when it starts. */
lateinit var firebaseAnalytics: FirebaseAnalytics

val _firebaseAnalytics: FirebaseAnalytics
    get() = firebaseAnalytics

/**
 * Records that a screen was shown: its view tag, and the component and item it shows, when it
 * shows one (the same parameters as the screen's on-screen time).
 */
@JvmOverloads
fun logScreenView(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) {
    val params = Bundle().apply {
        putString("view_tag", viewTag.value)
        componentId?.let { putInt("component_id", it) }
        itemId?.let { putString("item_id", it) }
    }
    firebaseAnalytics.logEvent("screen_view", params)
}

/** The same record, on the view tag itself. */
fun ViewTag.logViewEvent() = logScreenView(this)

@JvmName("logViewTagOf")
fun ViewTag.logViewTag() = logScreenView(this)

@JvmOverloads
fun logViewTag(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
    logScreenView(viewTag, componentId, itemId)

/** The same records, for the screens that call them through an object. */
object AnalyticsTracker {

    val _firebaseAnalytics: FirebaseAnalytics
        get() = firebaseAnalytics

    @JvmStatic
    @JvmOverloads
    fun logScreenView(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    @JvmStatic
    @JvmOverloads
    fun logViewTag(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    @JvmStatic
    @JvmOverloads
    fun trackScreenOnTime(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    @JvmStatic
    @JvmOverloads
    fun reportScreenView(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    val firebaseAnalytics: FirebaseAnalytics get() = analytics.firebaseAnalytics

    @JvmStatic
    @JvmOverloads
    fun logScreenEvent(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    @JvmStatic
    @JvmOverloads
    fun trackView(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    /** A component's screen opened (the taxi order's name for it). */
    @JvmStatic
    @JvmOverloads
    fun openComponentHandler(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
        analytics.logScreenView(viewTag, componentId, itemId)

    /** A successful sign-in, with the screen that opened the flow and the way the user signed in. */
    @JvmStatic
    fun login(viewTag: ViewTag, authorizationType: AuthorizationType) {
        val params = Bundle()
        params.putString("source_view_tag", viewTag.value)
        params.putString("authorization_type", authorizationType.value)
        firebaseAnalytics.logEvent("login", params)
    }
}

typealias AnalyticsEvents = AnalyticsTracker

typealias AnalyticsUtils = AnalyticsTracker

@JvmOverloads
fun trackScreenView(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
    logScreenView(viewTag, componentId, itemId)

@JvmOverloads
fun trackScreen(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
    logScreenView(viewTag, componentId, itemId)

@JvmOverloads
fun trackViewTag(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) =
    logScreenView(viewTag, componentId, itemId)
