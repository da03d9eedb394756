package analytics

import com.quaderel.app.firebase.analytics.ViewTag

/** Records a screen that shows one resource (the join screen's event) under its view tag. */
fun trackEvent(viewTag: ViewTag, componentId: Int? = null, resourceId: String? = null) =
    logScreenView(viewTag, componentId, resourceId)
