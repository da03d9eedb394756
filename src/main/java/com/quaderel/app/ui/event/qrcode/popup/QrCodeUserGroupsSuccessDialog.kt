/*
 * Shows a popup after a successful scan, tinted with the event colors and showing the code's text
 * taken from the navigation arguments. Closing runs a 500 ms fade of the window and then pops the
 * back stack to qrCodeFragment. The Done button or a touch outside the card starts this close. The
 * exitStarted flag lets the close start only once. When a deep link is present, its button passes
 * the link to MainActivity's navigation manager and does not run the fade.
 */
package com.quaderel.app.ui.event.qrcode.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.navArgs
import dialog.AnimatedDialogFragment
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import app.domain.event.EventWithComponentsDomainModel
import app.util.NavigationHelper
import com.quaderel.app.ui.main.MainActivity
import qrcode.QrCodeUserGroupsSuccessDialogArgs
import views.hideView

class QrCodeUserGroupsSuccessDialog : AnimatedDialogFragment() {
	private val navArgs: QrCodeUserGroupsSuccessDialogArgs by navArgs()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.popup_qr_code_user_groups_success, container, false)
	}

	override fun getViewTag(): ViewTag {
		return ViewTag.QrCodeSuccessPopupViewTag
	}

	/**
	 * Touches are checked against the card's on-screen rectangle in raw coordinates. A touch
	 * outside it starts the exit and is consumed, while a touch inside returns false.
	 */
	override fun handleTouch(event: MotionEvent): Boolean {
		Rect().apply {
			requireView().findViewById<CardView>(R.id.popup_qr_code_success_card_view).getGlobalVisibleRect(this)
			if (!contains(event.rawX.toInt(), event.rawY.toInt())) {
				startExitAnimation()
				return true
			}
		}
		return false
	}

	override fun startExitAnimation() {
		// getAndSet makes repeated triggers, such as several outside taps or Done after a tap,
		// start only one fade.
		if (!exitStarted.getAndSet(true)) {
			val fadeOut = ObjectAnimator.ofPropertyValuesHolder(dialog!!.window!!.decorView, PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
			fadeOut.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator) {
				}

				override fun onAnimationEnd(animation: Animator) {
					// popBackStack with inclusive set to false removes this dialog and keeps the
					// QR code screen as the current destination.
					NavigationHelper.getNavController(this@QrCodeUserGroupsSuccessDialog).popBackStack(R.id.qrCodeFragment, false)
				}

				override fun onAnimationCancel(animation: Animator) {
				}

				override fun onAnimationStart(animation: Animator) {
				}
			})
			fadeOut.duration = 500
			fadeOut.start()
		}
	}

	override fun initViews() {
		val mainColor = Color.parseColor(navArgs.eventColors.mainColor)
		val mainTextColor = Color.parseColor(navArgs.eventColors.mainTextColor)

		requireView().findViewById<ImageView>(R.id.popup_qr_code_success_qr_image_view).setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY)
		requireView().findViewById<MaterialButton>(R.id.popup_qr_code_success_done_button).apply {
			backgroundTintList = ColorStateList.valueOf(mainColor)
			setTextColor(mainTextColor)
			setOnClickListener { startExitAnimation() }
		}
		requireView().findViewById<MaterialButton>(R.id.popup_qr_code_deep_link_button).apply {
			backgroundTintList = ColorStateList.valueOf(mainColor)
			setTextColor(mainTextColor)
			// Without a deep link the button is hidden instead of tinted only.
			if (navArgs.deepLink != null) {
				setOnClickListener {
					// Setting the flag stops any later Done or outside touch from fading the
					// window and popping the back stack while the link is opened. event!! throws
					// if the navigation manager has no current event.
					exitStarted.set(true)
					// The link opens its component in the current event, as a notification's link does.
					with((requireActivity() as MainActivity).navigationManager) { activity.onEventInfoReceived(EventWithComponentsDomainModel(event!!, components), navArgs.deepLink) }
				}
			} else {
				hideView()
			}
		}

		val text = navArgs.text
		// A null or blank text leaves the text view's layout default in place.
		if (!text.isNullOrBlank()) requireView().findViewById<TextView>(R.id.popup_qr_code_text_text_view).text = text
	}
}
