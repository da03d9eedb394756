/*
 * A RecyclerView that always returns false from onTouchEvent, so drags on it do not scroll it and
 * the touch is handed back to its parent.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class UntouchableRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
