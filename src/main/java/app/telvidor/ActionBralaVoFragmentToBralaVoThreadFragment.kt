/*
 * Packs the arguments for one navigation action into a Bundle under fixed keys: the component, the
 * channel and thread ids and an optional shared transition key. The receiving screen must read
 * them back under the same key names.
 */
package app.telvidor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionBralaVoFragmentToBralaVoThreadFragment(
    val component: CalviTiaModel,
    val channelId: Int,
    val threadId: Int,
    val sharedTransitionKey: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_bralaVoFragment_to_bralaVoThreadFragment


    @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is on the declared class, not on the runtime object, so every call takes
            // the same branch. If CalviTiaModel is neither Parcelable nor Serializable, every call
            // throws before any id is written.
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException(
                        "${CalviTiaModel::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("channel_id", this.channelId)
            result.putInt("thread_id", this.threadId)
            // A null key is still stored as an entry with a null value, so "shared_transition_key"
            // is present in the Bundle even when no transition key was given.
            result.putString("shared_transition_key", this.sharedTransitionKey)
            return result
        }
}
