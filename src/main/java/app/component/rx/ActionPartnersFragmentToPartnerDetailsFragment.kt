/*
 * Builds the Bundle for the navigation action from the partners screen to the partner details
 * screen. It stores the component model under "component" and the partner id under "partner_id".
 */
package app.component.rx

import android.os.Bundle
import android.os.Parcelable
import d1.m_2
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

public data class ActionPartnersFragmentToPartnerDetailsFragment(
  public val component: CalviTiaModel,
  public val partnerId: Int
) : m_2 {
  /**
   * Returns the navigation action's resource id.
   */
  public override fun a(): Int = R.id.action_partnersFragment_to_partnerDetailsFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs on the class at runtime, not at compile time. A CalviTiaModel that is
      // neither Parcelable nor Serializable fails only when getArguments is called, and Parcelable
      // is tried first.
      if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putParcelable("component", this.component as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
        result.putSerializable("component", this.component as Serializable)
      } else {
        throw UnsupportedOperationException(CalviTiaModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("partner_id", this.partnerId)
      return result
    }
}
