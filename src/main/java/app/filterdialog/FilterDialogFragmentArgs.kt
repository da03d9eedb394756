/*
 * Holds the filter dialog's navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * the four keys in constructor order. Only filter_items is required, and it throws
 * IllegalArgumentException when that key is missing or null. When their keys are absent,
 * event_colors and item_id fall back to null and component_id falls back to -1.
 */
package app.filterdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable
import java.util.Arrays

data class FilterDialogFragmentArgs(
        val filterItems: Array<FilterItem>,
        val eventColors: EventColorsDomainModel?,
        val componentId: Int,
        val itemId: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle : Bundle) : FilterDialogFragmentArgs {
            // Set first so that the parcelables read below are resolved with this app's classes.
            bundle.classLoader = FilterDialogFragmentArgs::class.java.classLoader
            val __filterItems : Array<FilterItem>
            if (bundle.containsKey("filter_items")) {
                val tmp = bundle.getParcelableArray("filter_items")
                if (tmp == null) {
                    throw IllegalArgumentException("""Argument "filter_items" is marked as non-null but was passed a null value.""")
                } else {
                    // getParcelableArray returns Array<Parcelable>, so each element is cast into a
                    // new typed array; an element that is not a FilterItem throws
                    // ClassCastException.
                    __filterItems = Array(tmp.size) {tmp[it] as FilterItem}
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter_items\" is missing and does not have an android:defaultValue")
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)
                        || Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    // If the key is present but holds null, the result stays null, because this
                    // argument is nullable.
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __eventColors = null
            }
            val __componentId : Int
            if (bundle.containsKey("component_id")) {
                // A present key is taken as is, so a caller-supplied -1 looks the same as an
                // absent key.
                __componentId = bundle.getInt("component_id")
            } else {
                __componentId = -1
            }
            val __itemId : String?
            if (bundle.containsKey("item_id")) {
                __itemId = bundle.getString("item_id")
            } else {
                __itemId = null
            }
            return FilterDialogFragmentArgs(__filterItems,  __eventColors,  __componentId,  __itemId)
        }

    }

    override fun toString(): String {
        // Arrays.toString prints the items themselves, which the array's default toString would
        // not.
        return "FilterDialogFragmentArgs(filterItems=${Arrays.toString(filterItems)}, eventColors=$eventColors, componentId=$componentId, itemId=$itemId)"
    }

}
