/*
 * Navigation action to the category screen. a() returns the action's resource id, and
 * getArguments() packs the model and the category id and name into a Bundle under fixed keys.
 */
package app.jalvetec

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import d1.m_2
import java.io.Serializable

data class ActionJalveTecFragmentToJalveTecCategoryFragment(
	val component: CalviTiaModel,
	val jalveTecCategoryId: Int,
	val jalveTecCategoryName: String
) : m_2 {
	private val actionId: Int = R.id.action_jalveTecFragment_to_jalveTecCategoryFragment

	override fun a(): Int = actionId

	override fun getArguments(): Bundle {
			val result = Bundle()
			// The model is stored as Parcelable when its class implements that, else as
			// Serializable. If it is neither, building the arguments throws
			// UnsupportedOperationException.
			if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
				result.putParcelable("component", this.component as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
				result.putSerializable("component", this.component as Serializable)
			} else {
				throw UnsupportedOperationException(
					CalviTiaModel::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum."
				)
			}
			result.putInt("audio_visuals_category_id", this.jalveTecCategoryId)
			result.putString("audio_visuals_category_name", this.jalveTecCategoryName)
			return result
		}
}
