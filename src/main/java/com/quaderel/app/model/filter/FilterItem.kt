/*
 * Parcelable filter entry with id, name and color text plus a mutable checked flag; toString
 * labels the flag isChecked.
 */
package com.quaderel.app.model.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterItem(
    val id: String,
    val name: String,
    val color: String,

    var checked: Boolean
) : Parcelable {
    override fun toString(): String {
        return "FilterItem(id=$id, name=$name, color=$color, isChecked=$checked)"
    }
}
