/*
 * Shows a booking onboarding popup styled with the event colors passed in its navigation
 * arguments. initViews sets the description text and tints the OK button, which starts the exit
 * animation when tapped. It also registers a global layout listener on the logo image.
 * addLayoutListener registers a second listener on the scroll view, and does nothing when the
 * fragment has no view. handleTouch closes the popup for any touch that lands outside the scroll
 * view's on-screen area.
 */
package com.quaderel.app.ui.event.booking.popup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import app.booking.onboarding.BookingNestedScrollLayoutListener
import app.booking.onboarding.BookingLogoLoadListener
import app.booking.onboarding.BookingOnBoardingDialogFragmentArgs
import com.quaderel.app.firebase.analytics.ViewTag
import dialog.AnimatedDialogFragment
import com.quaderel.numeractive.R

class BookingOnBoardingDialogFragment : AnimatedDialogFragment() {

    private val navArgs: BookingOnBoardingDialogFragmentArgs by navArgs()

    override fun getViewTag() = ViewTag.BookingOnBoardingViewTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_booking_onboarding, container, false)
    }

    override fun initViews() {
        // Color.parseColor throws IllegalArgumentException if either event color string cannot be
        // parsed, so bad colors fail here before any view is styled.
        val mainColor = Color.parseColor(navArgs.eventColors.mainColor)
        val mainTextColor = Color.parseColor(navArgs.eventColors.mainTextColor)

        requireView().findViewById<TextView>(R.id.booking_description_text_view).text = getString(R.string.eug_booking_onboarding_text)

        requireView().findViewById<MaterialButton>(R.id.booking_ok_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
            setOnClickListener { startExitAnimation() }
        }

        requireView().findViewById<ImageView>(R.id.booking_logo_image_view).run {
            // The listener receives both the image view and this fragment, so it can call back
            // into the fragment once layout happens.
            viewTreeObserver.addOnGlobalLayoutListener(BookingLogoLoadListener(this, this@BookingOnBoardingDialogFragment))
        }
    }

    /**
     * Public so a listener can call it later; the view check guards against calls after the view
     * is destroyed.
     */
    fun addLayoutListener() {
        (view ?: return).findViewById<NestedScrollView>(R.id.booking_nested_scroll_view).run {
            viewTreeObserver.addOnGlobalLayoutListener(BookingNestedScrollLayoutListener(this, this@BookingOnBoardingDialogFragment))
        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        val outRect = Rect()

        // getGlobalVisibleRect fills screen coordinates, matching rawX and rawY, which are also
        // screen-relative.
        requireView().findViewById<NestedScrollView>(R.id.booking_nested_scroll_view).getGlobalVisibleRect(outRect)

        // Example: if the scroll view spans y 200 to 1600 on screen, a touch at raw y 100 is
        // outside it. The exit animation starts and the touch is consumed.
        return if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            startExitAnimation()
            true
        } else {
            // A touch inside the content returns false, so normal handling continues.
            false
        }
    }

    companion object {

        const val defaultValue = 0
    }
}
