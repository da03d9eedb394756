package util

import com.quaderel.app.firebase.analytics.ViewTag

/** logScreenView, as the log-in and forgotten-password screens name it. */
fun trackScreenView(viewTag: ViewTag) = analytics.logScreenView(viewTag)

fun trackViewTag(viewTag: ViewTag) = analytics.logScreenView(viewTag)
