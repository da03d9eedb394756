/*
 * Shows a dialog holding a QR code made from the qrContent argument, with a scan button and a
 * cancel button. initViews renders the code into a temporary PNG, loads it with Picasso and tints
 * the scan button with event colors, or app colors when there are none. Views come through
 * findCachedView, whose map clearCache and i1 empty. A scanned user link becomes a friend request
 * through mainViewModel.
 */
package com.quaderel.app.ui.global.qrcode

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs

import b0.a_2

import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

import app.deeplink.DeepLinkParser

import dialog.AnimatedDialogFragment

import app.event.main.EventMainViewModel

import views.hide
import views.show

import java.io.File
import java.util.Locale

import net.glxn.qrgen.core.exception.QRGenerationException
import net.glxn.qrgen.core.image.ImageType

import qrcode.QrCodeDialogFragmentArgs

import app.viewmodel.MapViewModelFactory as ViewModelFactory
import com.quaderel.app.ui.qrreader.QrReaderActivity

class QrCodeDialogFragment : AnimatedDialogFragment() {

    /**
     * This must be set before mainViewModel is first read, or the lazy block throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewCache = LinkedHashMap<Int, View>()

    private val args: QrCodeDialogFragmentArgs by navArgs()

    /**
     * It is scoped to the host activity, so the dialog shares that activity's EventMainViewModel
     * instance.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(EventMainViewModel::class.java)
    }

    override fun getViewTag(): ViewTag = ViewTag.QrCodePopupViewTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_qr_code, container, false)
    }

    // A touch outside the background view closes the dialog
    override fun handleTouch(event: MotionEvent): Boolean {
        // It returns true only for a touch outside the background. Outside, contains gives false,
        // takeUnless keeps it, the exit animation starts and the result is non-null. Inside,
        // takeUnless gives null and nothing happens.
        val rectangle = Rect()
        findCachedView(R.id.dialog_qr_code_background_view)!!.getGlobalVisibleRect(rectangle)
        return rectangle.contains(event.rawX.toInt(), event.rawY.toInt())
            .takeUnless { it }
            ?.apply { startExitAnimation() } != null
    }

    override fun initViews() {
        // 1f is the top of the window's 0 to 1 brightness range. With keepScreenOn, the screen
        // stays bright and lit while the dialog shows.
        A0?.window?.attributes?.screenBrightness = 1f
        (findCachedView(R.id.dialog_qr_code_root_frame_layout) as FrameLayout).keepScreenOn = true
        val colors = mainViewModel.getEventColors()
        // Color.parseColor throws IllegalArgumentException on an unparseable string. The resource
        // colors apply only when there are no event colors.
        val mainColor = colors?.let { Color.parseColor(it.mainColor) } ?: a_2.c_2.a(M0()!!, R.color.APP_MAIN_COLOR)
        val mainTextColor = colors?.let { Color.parseColor(it.mainTextColor) } ?: a_2.c_2.a(M0()!!, R.color.APP_MAIN_TEXT_COLOR)
        // Renders the QR code into a temporary PNG file
        val qrContent = args.qrContent
        val hints = HashMap<EncodeHintType, Any>()
        val imageType = ImageType.PNG
        val imageConfig = rs.b_2()
        val qrWriter = t6.e_2(4)
        val qrFile = try {
            // The suffix comes from the image type in lower case. An image type printing as PNG
            // gives ".png", so the file is named QRCode, then generated characters, then .png.
            File.createTempFile("QRCode", "." + imageType.toString().lowercase(Locale.getDefault())).also { file ->
                file.deleteOnExit()
                rs.c_2.a(qrWriter.l(qrContent, BarcodeFormat.QR_CODE, 500, 500, hints), imageType.toString(), file, imageConfig)
            }
        } catch (e: Exception) {
            throw QRGenerationException(e.message, e)
        }
        Picasso.get().load(qrFile).into(findCachedView(R.id.dialog_qr_code_image_view) as ImageView, null)
        if (!args.isFooterVisible) {
            (findCachedView(R.id.dialog_qr_code_footer_text_view) as TextView).hide()
        }
        (findCachedView(R.id.dialog_qr_code_scan_button) as MaterialButton).apply {
            show()
            rippleColor = ColorStateList.valueOf(mainColor)
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
            setOnClickListener { openScanner() }
        }
        (findCachedView(R.id.dialog_qr_code_cancel_button) as MaterialButton).setOnClickListener { dismiss() }
    }

    /**
     * It returns the cached view when there is one. Otherwise it searches the fragment's view and
     * caches only a view it finds. It returns null when there is no view or no match.
     */
    fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val view = this.view?.findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    /**
     * It acts only on RESULT_OK with SCAN_REQUEST, and a missing intent, RQ_result extra or
     * segment 1 throws at a !!. Once event segments are removed, the link needs a non-numeric
     * first segment and must be a user link before segment 1 goes to addFriend.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN_REQUEST) {
            intent!!.getStringExtra("RQ_result")!!.run {
                val filtered = DeepLinkParser.removeEventSegments(this)
                if (with(DeepLinkParser) { filtered.isNonNumericFirstSegment() } && with(DeepLinkParser.DeepLinkPaths) { filtered.isUserLink() }) {
                    val usernameHash = with(DeepLinkParser.DeepLinkPaths) { filtered.getSegment1() }
                    mainViewModel.addFriend(usernameHash!!)
                }
            }
        }
    }

    override fun clearCache() {
        viewCache.clear()
    }

    override fun i1() {
        super.i1()
        viewCache.clear()
    }

    /**
     * The dialog closes, and its activity opens the reader for a friend's code: the result goes to
     * the activity.
     */
    private fun openScanner() {
        // The exit animation starts before the reader launches. When the fragment has no activity,
        // nothing else happens.
        startExitAnimation()
        activity?.let {
            Intent(it, QrReaderActivity::class.java).also { intent ->
                intent.putExtra("extra_qr_request_code", SCAN_REQUEST)
                it.startActivityForResult(intent, SCAN_REQUEST)
            }
        }
    }

    companion object {
        /**
         * The same code launches the reader and matches its result in onActivityResult.
         */
        private const val SCAN_REQUEST = 24422
    }
}
