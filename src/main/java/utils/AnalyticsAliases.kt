package utils

import com.quaderel.app.firebase.analytics.ViewTag

/** logViewTag, as the consent screen names it. */
fun logViewTag(viewTag: ViewTag) = analytics.logViewTag(viewTag)
