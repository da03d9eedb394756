/*
 * Shows one license entry as a title, a header and a description from layout_license, which init
 * inflates as children of this ConstraintLayout. Callers fill it through the setters, and every
 * child lookup goes through findCachedView, which keeps the views it finds in the views map.
 */
package com.quaderel.app.ui.global.settings.licenses

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quaderel.numeractive.R

import views.show

class LicenseView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private val views: MutableMap<Int, View> = mutableMapOf()

    /**
     * The !! makes a missing id in layout_license throw a NullPointerException on first access
     * instead of returning null.
     */
    private val license_header: TextView get() = findCachedView<TextView>(R.id.license_header)!!
    private val license_description: TextView get() = findCachedView<TextView>(R.id.license_description)!!
    private val license_title: TextView get() = findCachedView<TextView>(R.id.license_title)!!

    init {
        inflate(context, R.layout.layout_license, this)
    }

    fun setHeader(header: String) {
        // The imported show extension is called on the header only here, so an entry that never
        // calls setHeader leaves the header as the layout defines it.
        license_header.show()
        license_header.text = header
    }

    // Looks up a child view by id and remembers it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = views[id]
        if (view != null) {
            return view as T
        } else {
            view = findViewById<View>(id)
            // Only found views are stored, so a missing id is searched again on every call and
            // keeps returning null.
            if (view != null) {
                views[id] = view
                return view as T
            }
        }
        return null
    }

    fun showApacheDescription() {
        license_description.setText(R.string.license_apache)
    }

    fun showMitDescription() {
        license_description.setText(R.string.license_mit)
    }

    fun setCustomDescription(description: String) {
        license_description.text = description
    }

    fun setTitle(title: String) {
        license_title.text = title
    }
}
