/*
 * Builds directions for the global sort dialog action from an optional array of SortItem, optional
 * event colours, a component id and an optional item id, each written under its own Bundle key.
 * equals, hashCode and toString treat the array by content, not identity, so instances holding
 * equal items in the same order match.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.model.sort.SortItem
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

class SortDialogNavAction(
    val sortItems: Array<SortItem>?,
    val eventColors: EventColorsDomainModel?,
    val componentId: Int,
    val itemId: String?
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            // putParcelableArray accepts this array only because SortItem is Parcelable; a null
            // array is stored as null.
            result.putParcelableArray("sort_items", this.sortItems)
            // There is no else branch here: if EventColorsDomainModel were neither Parcelable nor
            // Serializable, no event_colors entry would be written and no exception thrown. A null
            // eventColors is stored as null by whichever branch runs.
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", eventColors as Serializable?)
            }
            result.putInt("component_id", this.componentId)
            result.putString("item_id", this.itemId)
            return result
        }

    override fun getActionId(): Int = R.id.action_global_sortDialogFragment

    override fun toString(): String =
        "ActionGlobalSortDialogFragment(sortItems=${sortItems.contentToString()}, eventColors=$eventColors, " +
                "componentId=$componentId, itemId=$itemId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SortDialogNavAction) {
            return false
        }
        // contentEquals treats two null arrays as equal and compares the elements pairwise with
        // SortItem.equals.
        if (!sortItems.contentEquals(other.sortItems)) {
            return false
        }
        if (eventColors != other.eventColors) {
            return false
        }
        if (componentId != other.componentId) {
            return false
        }
        if (itemId != other.itemId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null array's content hash is 0, so only the other three fields then affect the result.
        val result = sortItems.contentHashCode() * 31
        val withComponent = ((result + (eventColors?.hashCode() ?: 0)) * 31 + componentId) * 31
        return withComponent + (itemId?.hashCode() ?: 0)
    }
}
