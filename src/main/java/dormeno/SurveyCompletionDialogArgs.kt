/*
 * Rebuilds the survey completion dialog's arguments from a Bundle. Both the survey id and the
 * non-null event colors are required. Missing keys or null models throw IllegalArgumentException,
 * and an unsupported model class throws UnsupportedOperationException.
 */
package dormeno

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import d1.e_2
import java.io.Serializable

data class SurveyCompletionDialogArgs(
    val surveyId: Int,
    val eventColors: EventColorsDomainModel
) : e_2 {

    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SurveyCompletionDialogArgs {
            // The class loader is set before reading so that the stored colors model can be
            // unmarshalled.
            bundle.classLoader = SurveyCompletionDialogArgs::class.java.classLoader
            val __surveyId : Int
            // Presence is checked explicitly, so a missing id throws instead of defaulting to 0.
            if (bundle.containsKey("survey_id")) {
                __surveyId = bundle.getInt("survey_id")
            } else {
                throw IllegalArgumentException("Required argument \"survey_id\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // The check is on the declared class. A stored object of another type fails at the
                // cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // A present key holding null is rejected here.
            if (__eventColors == null) {
                throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null " +
                        "but was passed a null value.")
            }
            // The survey id comes first in the constructor, so the argument order must match the
            // field order.
            return SurveyCompletionDialogArgs(__surveyId, __eventColors)
        }
    }
}
