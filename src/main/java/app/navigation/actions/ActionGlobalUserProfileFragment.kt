/*
 * Describes a navigation action to R.id.action_global_userProfileFragment with three plain values:
 * a user id key, an optional deep link and an exhibitor contact flag. Because all three are String
 * or Boolean, they go directly into the Bundle with no Parcelable or Serializable checks, and
 * building the arguments never throws.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class ActionGlobalUserProfileFragment(
    public val extraUserIdKey: String,
    public val deepLink: String?,
    public val isExhibitorContactUser: Boolean
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_userProfileFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Each value is written under a snake_case version of its property name. The deep link is
      // stored even when it is null.
      result.putString("extra_user_id_key", this.extraUserIdKey)
      result.putString("deep_link", this.deepLink)
      result.putBoolean("is_exhibitor_contact_user", this.isExhibitorContactUser)
      return result
    }

  override fun toString(): String =
      "ActionGlobalUserProfileFragment(extraUserIdKey=$extraUserIdKey, deepLink=$deepLink, isExhibitorContactUser=$isExhibitorContactUser)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalUserProfileFragment) return false

    if (this.extraUserIdKey != other.extraUserIdKey) return false
    if (this.deepLink != other.deepLink) return false
    if (this.isExhibitorContactUser != other.isExhibitorContactUser) return false

    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + this.extraUserIdKey.hashCode()
    result = 31 * result + (this.deepLink?.hashCode() ?: 0)
    // The Boolean adds 1 or 0. For example, with a null deepLink and the flag set to true, the
    // result is (id hash · 31) · 31 + 1.
    result = 31 * result + (if (this.isExhibitorContactUser) 1 else 0)
    return result
  }
}
