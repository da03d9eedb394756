/*
 * Shows the QR code screen, where either of two buttons opens the QR reader activity and each
 * scanned code is sent to the view model's generateQrCode. A deep link from the navigation
 * arguments is stored in onAttach, then read and cleared in onActivityCreated, which sends its QR
 * segment the same way. The view model's qrCodeResult LiveData drives updateFragmentState: an
 * error shows a dialog, and a valid code navigates to the success dialog. That navigation carries
 * the code's id, its text, the event colors and the deep link after filtering.
 */
package com.quaderel.app.ui.event.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import app.deeplink.DeepLinkParser
import alerts.MessageDialogBuilder as InfoDialogBuilder
import app.event.main.EventMainViewModel
import app.viewmodel.MapViewModelFactory
import injection.FragmentInjector
import app.network.factory.ActionQrCodeFragmentToSuccessDialog
import app.network.factory.QrCodeResult as QrCodeUIModel
import app.network.factory.SendUserGroupsQrCodeViewModel
import app.ui.channels.SocialMediaFragmentArgs as QrCodeFragmentArgs
import livedata.observe
import observer.BookingNavigationObserver as LoadingObserver
import okhttp3.HttpUrl
import app.loading.AnimatedLoadingOverlay
import analytics.trackViewTag
import javax.inject.Inject

class QrCodeFragment: Fragment() {

	@Inject lateinit var viewModelFactory: MapViewModelFactory

	private val navArgs: QrCodeFragmentArgs by navArgs()
	/**
	 * Set from the navigation arguments in each onAttach and consumed in the next
	 * onActivityCreated, so a deep link is handled at most once per attach.
	 */
	private var pendingQrCode: String? = null
	/**
	 * Scoped to the activity, so it returns the same instance that other fragments of this
	 * activity get with the same factory; it supplies the event colors.
	 */
	private val mainViewModel by lazy {
		ViewModelProvider(requireActivity(), viewModelFactory).get(EventMainViewModel::class.java)
	}
	/**
	 * The observers are registered when this is first accessed, which happens in
	 * onActivityCreated; the factory must already be injected by then.
	 */
	private val qrCodeViewModel by lazy {
		ViewModelProvider(this, viewModelFactory).get(SendUserGroupsQrCodeViewModel::class.java).apply {
			observe(networkEvent, ::updateNetworkState)
			observe(qrCodeResult, ::updateFragmentState)
		}
	}
	/**
	 * Assigned in onActivityCreated and read again in updateFragmentState, where it is passed on
	 * to the success dialog.
	 */
	private lateinit var _eventColors: EventColorsDomainModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_qr_code, container, false)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// This is the first access to qrCodeViewModel, so it creates the view model and attaches
		// both result observers.
		LoadingObserver(this, AnimatedLoadingOverlay(this), qrCodeViewModel.isBusy)
		setToolbarTitle(navArgs.component.label)
		// The component is set before any generateQrCode call in this method.
		qrCodeViewModel.component.value = navArgs.component

		// Only a link that passes isQrCodeLink is used; its getSegment4 value becomes the code,
		// and any other link is dropped without feedback.
		pendingQrCode?.let { pendingQrCode ->
			pendingQrCode.takeIf { with(DeepLinkParser.ComponentDeepLinks) { it.isQrCodeLink() } }
				?.let { with(DeepLinkParser.ComponentDeepLinks) { it.getSegment4() } }
				?.let { qrCodeViewModel.generateQrCode(it) }
		}

		pendingQrCode = null

		// The !! throws if the activity's view model has no colors. Color.parseColor throws for
		// strings it cannot parse, such as a missing leading '#'.
		_eventColors = mainViewModel.getEventColors()!!
		val mainColor = Color.parseColor(_eventColors.mainColor)
		val mainTextColor = Color.parseColor(_eventColors.mainTextColor)

		requireView().findViewById<MaterialButton>(R.id.qr_code_scanner_button).apply {
			backgroundTintList = ColorStateList.valueOf(mainColor)
			setTextColor(mainTextColor)
			iconTint = ColorStateList.valueOf(mainTextColor)
		}
		// MULTIPLY tints the image's non-transparent pixels with the event's main color.
		requireView().findViewById<ImageButton>(R.id.qr_code_qr_button).setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY)
		requireView().findViewById<MaterialButton>(R.id.qr_code_scanner_button).setOnClickListener {
			launchQrReader()
		}

		requireView().findViewById<ImageButton>(R.id.qr_code_qr_button).setOnClickListener {
			launchQrReader()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 24425 matches the request code set in launchQrReader. A cancelled scan, a null intent or
		// a missing "RQ_result" extra is ignored.
		if (requestCode == 24425 && resultCode == Activity.RESULT_OK && data != null) {
			val qrCode = data.getStringExtra("RQ_result")
			if (qrCode != null) {
				qrCodeViewModel.generateQrCode(qrCode)
			}
		}
	}

	/**
	 * Injection runs before super.onAttach so that viewModelFactory is set before either lazy view
	 * model is created.
	 */
	override fun onAttach(context: Context) {
		FragmentInjector.inject(this)
		val viewTag = ViewTag.QrCodeViewTag
		ScreenOnTimeTimer(viewTag, navArgs.component.id, null).attach(this)
		trackViewTag(viewTag, navArgs.component.id)
		super.onAttach(context)
		pendingQrCode = navArgs.deepLink
	}

	private fun updateNetworkState(networkUIModel: NetworkUIModel) {
		handleEvent(networkUIModel)
	}

	/**
	 * An Error whose exception has a null message falls back to the generic server-unavailable
	 * string.
	 */
	private fun updateFragmentState(state: QrCodeUIModel) {
		when (state) {
			is QrCodeUIModel.Error -> {
				val message = state.error.message
				if (message != null)
					showErrorMessage(message)
				else
					showErrorMessage(getString(R.string.error_server_unavailable))
			}
			is QrCodeUIModel.Valid -> {
				val qrCode = state.qrCode
				val friendId = qrCode.id
				val text = qrCode.text
				val domain: String = HttpUrl.Builder()
					.scheme("https")
					.host("eventhost.example")
					.addPathSegment("app")
					.toString()
				// Only deep links pointing to the app's own host are passed on
				val deepLink: String? = qrCode.deepLink
					?.takeIf { it.isNotBlank() && it.startsWith(domain) }
				// When the link is null or fails the prefix check, the success dialog receives
				// null and hides its deep link button.
				val simpleDeepLink = deepLink?.let { DeepLinkParser.removeEventSegments(it) }
				val qrCodeFragmentToSuccessDialog = ActionQrCodeFragmentToSuccessDialog(friendId, _eventColors, text, simpleDeepLink)
				navigate(qrCodeFragmentToSuccessDialog)
			}
		}
	}

	/**
	 * The same code goes in the extra and is used as the request code, so onActivityResult can
	 * recognise the reply.
	 */
	private fun launchQrReader() {
		val intent = Intent(requireContext(), QrReaderActivity::class.java)
		intent.putExtra("extra_qr_request_code", 24425)
		startActivityForResult(intent, 24425)
	}

	/**
	 * The dialog only closes itself on OK; the fragment state stays unchanged.
	 */
	private fun showErrorMessage(message: String) {
		InfoDialogBuilder(requireContext()).apply {
			params.message = message
			setOkListener { dialog, _ -> dialog.dismiss() }
			show()
		}
	}
}
