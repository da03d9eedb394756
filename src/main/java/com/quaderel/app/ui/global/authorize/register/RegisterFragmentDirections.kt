package com.quaderel.app.ui.global.authorize.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.numeractive.R

/** From the register screen to the log-in screen. */
data class ActionRegisterFragmentToLoginFragment(
    val sourceViewTag: ViewTag?,
    val eventId: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_registerFragment_to_loginFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putParcelable("source_view_tag", sourceViewTag)
        putInt("event_id", eventId)
    }
}

/** From the register screen to the terms and GDPR consent, carrying the filled-in form. */
data class ActionRegisterFragmentToGdprFragment(
    val sourceViewTag: ViewTag?,
    val gdprSourceType: GdprSourceType
) : NavDirections {
    override fun getActionId(): Int = R.id.action_registerFragment_to_gdprFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putParcelable("source_view_tag", sourceViewTag)
        putParcelable("gdpr_source_type", gdprSourceType)
    }
}
