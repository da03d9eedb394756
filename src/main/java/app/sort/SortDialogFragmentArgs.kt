/*
 * Carries the sort dialog's navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key in turn: sort_items is required and must be non-null, event_colors and item_id default
 * to null, and component_id defaults to -1. Because sortItems is an array, equals, hashCode and
 * toString are overridden to use its contents rather than its identity.
 */
package app.sort

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.model.sort.SortItem
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class SortDialogFragmentArgs(
  val sortItems: Array<SortItem>,
  val eventColors: EventColorsDomainModel?,
  val componentId: Int,
  val itemId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        @SuppressWarnings("unchecked")
        fun fromBundle(bundle: Bundle): SortDialogFragmentArgs {
            // Sets the class loader so that parcelable values in the bundle are unmarshalled with
            // this app's classes.
            bundle.classLoader = SortDialogFragmentArgs::class.java.classLoader
            val __sort_items : Array<SortItem>
            if (bundle.containsKey("sort_items")) {
                val __sort_itemsRaw = bundle.getParcelableArray("sort_items")
                if (__sort_itemsRaw != null) {
                    // Copies into a typed array by casting each element; any element that is not a
                    // SortItem throws ClassCastException.
                    __sort_items = Array(__sort_itemsRaw.size, {i -> __sort_itemsRaw[i] as SortItem})
                } else {
                    throw IllegalArgumentException("Argument \"sort_items\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sort_items\" is missing and "
                        + "does not have an android:defaultValue")
            }
            @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
            val __event_colors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // Checks that the type can be stored in a Bundle at all; if not, it throws even
                // though the key is present.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)
                        || Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    // A key stored with a null value yields null here.
                    __event_colors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __event_colors = null
            }
            val __component_id : Int
            if (bundle.containsKey("component_id")) {
                __component_id = bundle.getInt("component_id")
            } else {
                // -1 marks an absent key; for a present key that holds a non-int value, getInt
                // returns 0.
                __component_id = -1
            }
            val __item_id : String?
            if (bundle.containsKey("item_id")) {
                // getString returns null both for a stored null and for a value that is not a
                // String.
                __item_id = bundle.getString("item_id")
            } else {
                __item_id = null
            }
            return SortDialogFragmentArgs(__sort_items, __event_colors, __component_id, __item_id)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SortDialogFragmentArgs

        // contentEquals compares element by element, so two args holding distinct but equal arrays
        // are equal.
        if (!sortItems.contentEquals(other.sortItems)) return false
        if (eventColors != other.eventColors) return false
        if (componentId != other.componentId) return false
        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the array's content hash so that it agrees with equals, then mixes in each
        // field with the multiplier 31.
        var result = sortItems.contentHashCode()
        result = 31 * result + (eventColors?.hashCode() ?: 0)
        result = 31 * result + componentId.hashCode()
        result = 31 * result + (itemId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints the elements instead of the array's type and identity hash.
        return "SortDialogFragmentArgs(sortItems=${sortItems.contentToString()}, eventColors=$eventColors, componentId=$componentId, itemId=$itemId)"
    }
}
