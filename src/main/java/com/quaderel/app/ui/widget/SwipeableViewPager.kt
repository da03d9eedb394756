/*
 * A ViewPager whose swiping starts disabled. While disabled, it neither intercepts touches from
 * its pages nor handles them itself, so pages change only through code. setSwiping restores the
 * normal behaviour.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeableViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    private var swipeEnabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) super.onTouchEvent(ev) else false
    }

    fun setSwiping(enabled: Boolean) {
        swipeEnabled = enabled
    }
}
