/*
 * Describes one navigation action to the photo screen: a() returns the action's resource id, and
 * getArguments() packs the component under "component" and the photo id under "photo_id" into a
 * fresh Bundle.
 */
package app.attachments

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

data class ActionPrivaRioFragmentToPhotoFragment(
    val component: CalviTiaModel,
    val photoId: Int
) : m_2 {

    private val actionId: Int = R.id.action_privaRioFragment_to_photoFragment

    override fun a(): Int = actionId

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs on the declared class, so Parcelable wins when both apply; a class
            // with neither makes getArguments throw.
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException("${CalviTiaModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("photo_id", this.photoId)
            return result
        }

}
