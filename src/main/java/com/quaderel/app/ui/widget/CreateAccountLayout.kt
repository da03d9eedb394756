/*
 * A LinearLayout that inflates the create-account layout into itself as its own children when
 * created, and adds no behaviour of its own.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quaderel.numeractive.R

class CreateAccountLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_create_account,
                this, true)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
