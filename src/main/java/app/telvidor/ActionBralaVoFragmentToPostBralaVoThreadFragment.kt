/*
 * Builds the arguments for the action to the post-thread screen. The component goes under
 * "component" as a Parcelable or a Serializable, and the channel and thread ids go in as ints;
 * unlike the action to the thread screen, no transition key is passed.
 */
package app.telvidor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionBralaVoFragmentToPostBralaVoThreadFragment(
    val component: CalviTiaModel,
    val channelId: Int,
    val threadId: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_bralaVoFragment_to_postBralaVoThreadFragment


    @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The Bundle writer is chosen from CalviTiaModel's declared type, and a type that is
            // neither makes getArguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException(
                        "${CalviTiaModel::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The ids are stored as given, with no range check, so zero or negative values pass
            // through unchanged.
            result.putInt("channel_id", this.channelId)
            result.putInt("thread_id", this.threadId)
            return result
        }
}
