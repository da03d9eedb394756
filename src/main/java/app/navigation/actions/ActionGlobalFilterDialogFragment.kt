/*
 * Packs the arguments for the global filter dialog action: an array of filter items, optional
 * event colors, a component id and an optional item id. Equality and hashing treat the array by
 * content.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

class ActionGlobalFilterDialogFragment(
	val filterItems: Array<FilterItem>,
	val eventColors: EventColorsDomainModel?,
	val componentId: Int,
	val itemId: String?
) : NavDirections {
		override fun getActionId(): Int = R.id.action_global_filterDialogFragment

		override fun getArguments(): Bundle {
				val args = Bundle()
				// Stored as a Parcelable array under "filter_items", so each FilterItem goes into
				// the bundle as a Parcelable.
				args.putParcelableArray("filter_items", filterItems)
				// The branch follows the declared class, and a null eventColors passes the
				// nullable cast and is stored as a null value. If the class implements neither
				// interface, no "event_colors" key is written and nothing throws.
				if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
					args.putParcelable("event_colors", eventColors as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
					args.putSerializable("event_colors", eventColors as Serializable?)
				}
				args.putInt("component_id", componentId)
				args.putString("item_id", itemId)
				return args
			}

		override fun toString(): String {
			return "ActionGlobalFilterDialogFragment(" +
					"filterItems=${java.util.Arrays.toString(filterItems)}, " +
					"eventColors=$eventColors, " +
					"componentId=$componentId, " +
					"itemId=$itemId)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ActionGlobalFilterDialogFragment) return false

			if (!java.util.Arrays.equals(filterItems, other.filterItems)) return false
			if (eventColors != other.eventColors) return false
			if (componentId != other.componentId) return false
			if (itemId != other.itemId) return false

			return true
		}

		override fun hashCode(): Int {
			// Arrays.hashCode hashes by content, matching Arrays.equals in equals. An empty array,
			// null colors, componentId 5 and null itemId give 1, then 31, 966 and 29946.
			var result = java.util.Arrays.hashCode(filterItems)
			result = 31 * result + (eventColors?.hashCode() ?: 0)
			result = 31 * result + componentId
			result = 31 * result + (itemId?.hashCode() ?: 0)
			return result
		}
	}
