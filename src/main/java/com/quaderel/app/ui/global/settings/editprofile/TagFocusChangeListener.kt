package com.quaderel.app.ui.global.settings.editprofile

import android.view.View
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView

/** Opens the tag field's whole list as the field gets the focus. */
internal class TagFocusChangeListener(private val tagView: MaterialAutoCompleteTextView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) tagView.showDropDown()
    }
}
