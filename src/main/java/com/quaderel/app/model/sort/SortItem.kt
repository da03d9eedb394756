/*
 * Parcelable sort option with a numeric id, a name and a mutable checked flag; toString labels the
 * flag isChecked.
 */
package com.quaderel.app.model.sort

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortItem(
    val id: Int,
    val name: String,
    var checked: Boolean
) : Parcelable {
    override fun toString(): String {
        return "SortItem(id=$id, name=$name, isChecked=$checked)"
    }
}
