/*
 * Wraps a SeeAllEventsConfig as a navigation action: a() gives the fixed action id from R, and
 * getArguments() builds a fresh Bundle holding the config under the "config" key.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

data class ActionDashboardToSeeAllEvents(
    val config: SeeAllEventsConfig
) : m_2 {

    private val actionId: Int = R.id.action_dashboardFragment_to_seeAllEventsFragment

    override fun a(): Int = actionId

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle { val result = Bundle()
        // Parcelable is checked before Serializable, so a class implementing both is stored as
        // Parcelable; a class implementing neither makes getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(SeeAllEventsConfig::class.java)) {
            result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeeAllEventsConfig::class.java)) {
            result.putSerializable("config", this.config as Serializable)
        } else {
            throw UnsupportedOperationException(SeeAllEventsConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
