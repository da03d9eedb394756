/*
 * Shows a single tag as a rounded layout with a title. Both constructors inflate the same layout
 * and background, so tags built in code and tags inflated from XML look alike, and setText fills
 * the title.
 */
package com.quaderel.app.ui.widget.tag

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.numeractive.R
import kotlinx.android.synthetic.main.layout_tag.view.*

class MeetingTag : ConstraintLayout {

    constructor(context: Context): super(context) {
        inflate(context, R.layout.layout_tag, this)
        setBackgroundResource(R.drawable.shape_round_4dp)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        inflate(context, R.layout.layout_tag, this)
        setBackgroundResource(R.drawable.shape_round_4dp)
    }

    fun setText(tagTitle: String) {
        tag_layout_title_text_view.text = tagTitle
    }
}
