package com.quaderel.app.ui.event.taxi.popup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import dialog.AnimatedDialogFragment
import taxi.TaxiLayoutListener
import taxi.TaxiLogoSizeListener
import taxi.TaxiOnBoardingArgs

/**
 * The taxi's introduction, opened from the order list (its info, new-order and empty-list buttons,
 * and once by itself on the first visit): the taxi logo, what the service does, and an OK button
 * in the event's colours that closes it. A touch outside the card closes it too.
 */
class TaxiOnBoardingDialogFragment : AnimatedDialogFragment() {

    private val navArgs: TaxiOnBoardingArgs by navArgs()

    override fun getViewTag() = ViewTag.TaxiOnBoardingViewTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_taxi_onboarding, container, false)
    }

    override fun initViews() {
        requireView().findViewById<MaterialButton>(R.id.taxi_onboarding_ok_button).apply {
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(navArgs.eventColors.mainColor))
            setTextColor(Color.parseColor(navArgs.eventColors.mainTextColor))
            setOnClickListener { startExitAnimation() }
        }
        // The logo is loaded once its width is known; its callbacks then size the scroll view.
        requireView().findViewById<ImageView>(R.id.taxi_logo_image_view).run {
            viewTreeObserver.addOnGlobalLayoutListener(TaxiLogoSizeListener(this, this@TaxiOnBoardingDialogFragment))
        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        val outRect = Rect()
        requireView().findViewById<NestedScrollView>(R.id.taxi_nested_scroll_view).getGlobalVisibleRect(outRect)
        return if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            startExitAnimation()
            true
        } else {
            false
        }
    }

    companion object {

        /** Sizes and rounds the scroll view and its container once they are laid out. */
        @JvmStatic
        fun setupNestedScrollLayout(fragment: TaxiOnBoardingDialogFragment) {
            val scrollView = fragment.findCachedViewById(R.id.taxi_nested_scroll_view) ?: return
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(TaxiLayoutListener(scrollView, fragment))
        }
    }
}
