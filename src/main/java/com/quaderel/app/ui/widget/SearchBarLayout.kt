/*
 * A frame that inflates the search bar layout into itself when created and adds no behaviour of
 * its own.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quaderel.numeractive.R

class SearchBarLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_bar, this, true)
    }
}
