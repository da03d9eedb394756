/*
 * Navigation directions from the agenda check-in screen to the check-in screen, carrying one
 * source argument. Navigation reads the action id and calls getArguments to build the bundle with
 * the source under the key "source".
 */
package app.checkin.agenda

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionAgendaCheckInFragmentToCheckInFragment(
    val source: CheckInUserSourceDomainModel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_agendaCheckInFragment_to_checkInFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            // The check is on the class, not on the value, so every instance takes the same
            // branch, and Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(CheckInUserSourceDomainModel::class.java)) {
                putParcelable("source", source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CheckInUserSourceDomainModel::class.java)) {
                putSerializable("source", source as Serializable)
            } else {
                // Reached only when the model type implements neither interface, so the failure
                // shows when the arguments are built, not when the directions are created.
                throw UnsupportedOperationException("${CheckInUserSourceDomainModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
