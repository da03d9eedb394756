/*
 * Shows one ticket in an animated dialog: either an event reservation or an agenda session
 * reservation, never both. initViews sets full brightness, colours the header and OK button from
 * the event colours or the app defaults, and fills the text fields. It then builds a URL from the
 * reservation's ids and token, encodes it as a 700×700 QR code into a temporary PNG file, and
 * passes that file to showQrCode. If the scroll view is not laid out yet, showQrCode hands loading
 * to QrLayoutListener; after the image load succeeds or fails, scrollWhenLaidOut registers a
 * TicketDialogLayoutListener. The file is kept in qrImageFile and deleted in onDestroyView.
 */
package com.quaderel.app.ui.event.tickets.popup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import dialog.AnimatedDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import dateformat.DateFormatter as DateTimeUtils
import imageloading.ImageLoadCallback
import net.glxn.qrgen.core.exception.QRGenerationException
import net.glxn.qrgen.core.image.ImageType
import okhttp3.HttpUrl
import qrcode.QrCodeWriter
import qrimage.QrImageCallback
import qrimage.QrImageWriter
import app.ticket.dialog.TicketDialogArgs
import app.ticket.dialog.TicketDialogLayoutListener
import views.show
import java.io.File
import java.util.HashMap

class TicketDialog : AnimatedDialogFragment() {

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Registers a TicketDialogLayoutListener on the scroll view's tree observer. Both the
         * success and the error callbacks call this, so it runs whether or not the QR image
         * loaded. It calls requireView, so the view must still exist when the load finishes.
         */
        private fun scrollWhenLaidOut(dialog: TicketDialog) {
            val scrollView = dialog.requireView()
                .findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(TicketDialogLayoutListener(scrollView, dialog))
        }
    }

    private val args by navArgs<TicketDialogArgs>()

    /**
     * Holds the temporary QR image of the current view; it is set in showQrCode and deleted in
     * onDestroyView, so each file lasts no longer than its view.
     */
    private var qrImageFile: File? = null

    /**
     * Hit-tests the raw screen coordinates of the touch against the on-screen rectangle of the
     * scroll view. For example, with a rectangle of (100,200)-(980,1600), a touch at (50,300) is
     * outside, so the exit animation starts and true is returned. A touch at (500,900) returns
     * false and does nothing.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        var outsideTouched = true
        val outRect = Rect()
        requireView().findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)
            .getGlobalVisibleRect(outRect)
        if (outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            outsideTouched = false
        } else {
            startExitAnimation()
        }
        return outsideTouched
    }

    override fun initViews() {
        // Sets full brightness for this dialog window only, and keeps the display awake while the
        // root layout is shown.
        dialog?.window?.attributes?.screenBrightness = 1.0f
        requireView().findViewById<ConstraintLayout>(R.id.dialog_ticket_root_constraint_layout).keepScreenOn = true

        // The app colours are used only when eventColors is null. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse, and that exception is not
        // caught here.
        val mainColor = args.eventColors?.let { Color.parseColor(it.mainColor) }
            ?: requireContext().getColor(R.color.APP_MAIN_COLOR)
        val mainTextColor = args.eventColors?.let { Color.parseColor(it.mainTextColor) }
            ?: requireContext().getColor(R.color.APP_MAIN_TEXT_COLOR)

        requireView().findViewById<View>(R.id.dialog_ticket_header_background_view)
            .backgroundTintList = ColorStateList.valueOf(mainColor)

        requireView().findViewById<TextView>(R.id.dialog_ticket_header_text_view)
            .setTextColor(mainTextColor)

        requireView().findViewById<MaterialButton>(R.id.dialog_ticket_ok_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
            setOnClickListener { startExitAnimation() }
        }

        when {
            // Exactly one ticket argument must be set. Both set, or neither set (the else branch),
            // throws IllegalStateException.
            args.eventTicket != null && args.agendaSessionTicket != null -> throw IllegalStateException(
                "Too much tickets was passed to TicketDialog. It can handle only single one."
            )
            args.eventTicket != null -> {
                args.eventTicket?.let { reservation ->
                    requireView().findViewById<TextView>(R.id.dialog_ticket_title_text_view).text =
                        reservation.eventDisplayData.title
                    requireView().findViewById<TextView>(R.id.dialog_ticket_subtitle_text_view).text =
                        reservation.ticketName
                    requireView().findViewById<TextView>(R.id.dialog_ticket_ticket_token_text_view).text =
                        reservation.reservationToken

                    // Both ends are parsed in the event's timezone, so the same-day check uses the
                    // event's local calendar. For example, a start at 23:00 and an end at 01:00
                    // the next day in that zone takes the range branch.
                    val eventStart = DateTimeUtils.parseDateTime(
                        reservation.eventDisplayData.startDate,
                        reservation.eventDisplayData.timezone
                    )
                    val eventEnd = DateTimeUtils.parseDateTime(
                        reservation.eventDisplayData.endDate,
                        reservation.eventDisplayData.timezone
                    )
                    // When the year, month and day agree for start and end, a single date is shown. This
                    // path prints the start parsed in the event timezone, like the range path.
                    if (eventStart.year == eventEnd.year &&
                        eventStart.monthOfYear == eventEnd.monthOfYear &&
                        eventStart.dayOfMonth == eventEnd.dayOfMonth
                    ) {
                        requireView().findViewById<TextView>(R.id.dialog_ticket_date_text_view).text =
                            DateTimeUtils._dateDefaultFormat.print(eventStart)
                    } else {
                        requireView().findViewById<TextView>(R.id.dialog_ticket_date_text_view).text =
                            DateTimeUtils.formatDateRange(
                                reservation.eventDisplayData.startDate,
                                reservation.eventDisplayData.endDate,
                                reservation.eventDisplayData.timezone
                            )
                    }
                    requireView().findViewById<TextView>(R.id.dialog_ticket_place_text_view).text =
                        reservation.eventDisplayData.placeAddress

                    // The QR payload is an https URL with the path
                    // app/{appId}/event/{eventId}/reservations/{reservationId}/{token}.
                    // HttpUrl.Builder percent-encodes each segment, so a '/' inside the token
                    // stays within one segment.
                    val bitmapHostBuilder = HttpUrl.Builder().apply {
                        scheme("https")
                        host("conference.example")
                        addPathSegment("app")
                        addPathSegment(reservation.eventDisplayData.appId.toString())
                        addPathSegment("event")
                        addPathSegment(reservation.eventDisplayData.id.toString())
                        addPathSegment("reservations")
                        addPathSegment(reservation.id.toString())
                        addPathSegment(reservation.reservationToken)
                    }.build().toString()
                    // The hints map is empty, so no encoding hints are passed to the encoder.
                    val hintsMap: MutableMap<EncodeHintType, Any?> = HashMap()
                    val imageType = ImageType.PNG

                    val callback = QrImageCallback()
                    val writer = QrCodeWriter(4)
                    val qrCodeFile: File

                    // createTempFile makes a uniquely named file with a .png suffix in the default
                    // temp directory. deleteOnExit is only a fallback, since onDestroyView deletes
                    // the file sooner. Any exception from creating the file, encoding or writing
                    // is rethrown as QRGenerationException with the original as its cause, and it
                    // propagates out of initViews.
                    try {
                        qrCodeFile =
                            File.createTempFile("QRCode", "." + imageType.toString().lowercase())
                                .also {
                                    it.deleteOnExit()
                                    QrImageWriter.writeImage(
                                        writer.encode(
                                            bitmapHostBuilder,
                                            BarcodeFormat.QR_CODE,
                                            700,
                                            700,
                                            hintsMap
                                        ),
                                        imageType.toString(),
                                        it,
                                        callback
                                    )
                                }
                    } catch (e: Exception) {
                        throw QRGenerationException(e.message, e)
                    }
                    // showQrCode records the file before loading it, so onDestroyView can delete
                    // it even if the load is still pending.
                    showQrCode(qrCodeFile)
                }
            }
            args.agendaSessionTicket != null -> {
                // Unlike the event branch, this branch reveals the logo view and loads
                // thumbnail200Url into it. It also replaces the header text with the event title.
                args.agendaSessionTicket?.let { sessionTicket ->
                    requireView().findViewById<ImageView>(R.id.dialog_ticket_event_image_view)
                        .apply {
                            show()
                            Picasso.get().load(sessionTicket.eventDisplayData.logoAttachment?.thumbnail200Url)
                                .placeholder(R.drawable.icon_event_logo_placeholder)
                                .error(R.drawable.icon_event_logo_placeholder)
                                .into(this, null)
                        }
                    requireView().findViewById<TextView>(R.id.dialog_ticket_header_text_view).text =
                        sessionTicket.eventDisplayData.title
                    requireView().findViewById<TextView>(R.id.dialog_ticket_title_text_view).text =
                        sessionTicket.agendaSessionDisplayData.name
                    requireView().findViewById<TextView>(R.id.dialog_ticket_subtitle_text_view).text =
                        sessionTicket.ticketName
                    requireView().findViewById<TextView>(R.id.dialog_ticket_ticket_token_text_view).text =
                        sessionTicket.reservationToken
                    // A null placeTag leaves the place text empty, because setText(null) shows
                    // nothing.
                    requireView().findViewById<TextView>(R.id.dialog_ticket_place_text_view).text =
                        sessionTicket.agendaSessionDisplayData.placeTag?.value
                    // Shows the session's start timestamp in the event timezone, using 24-hour or
                    // 12-hour time according to the device setting.
                    requireView().findViewById<TextView>(R.id.dialog_ticket_date_text_view).text =
                        DateTimeUtils.formatDateTime(
                            sessionTicket.agendaSessionDisplayData.startTimestamp,
                            DateFormat.is24HourFormat(context),
                            sessionTicket.eventDisplayData.timezone
                        )

                    // The session payload path is
                    // app/{appId}/event/{eventId}/component/{agendaComponentId}/agenda_component/{sessionId}/reservations/{reservationId}/{token},
                    // with each segment percent-encoded.
                    val bitmapHostBuilder = HttpUrl.Builder().apply {
                        scheme("https")
                        host("conference.example")
                        addPathSegment("app")
                        addPathSegment(sessionTicket.eventDisplayData.appId.toString())
                        addPathSegment("event")
                        addPathSegment(sessionTicket.eventDisplayData.id.toString())
                        addPathSegment("component")
                        addPathSegment(sessionTicket.agendaSessionDisplayData.agendaComponentId.toString())
                        addPathSegment("agenda_component")
                        addPathSegment(sessionTicket.agendaSessionDisplayData.id.toString())
                        addPathSegment("reservations")
                        addPathSegment(sessionTicket.id.toString())
                        addPathSegment(sessionTicket.reservationToken)
                    }.build().toString()
                    val hintsMap: MutableMap<EncodeHintType, Any?> = HashMap()
                    val imageType = ImageType.PNG

                    val callback = QrImageCallback()
                    val writer = QrCodeWriter(4)
                    val qrCodeFile: File

                    // Uses the same temp-file creation and exception wrapping as the event branch.
                    try {
                        qrCodeFile =
                            File.createTempFile("QRCode", "." + imageType.toString().lowercase())
                                .also {
                                    it.deleteOnExit()
                                    QrImageWriter.writeImage(
                                        writer.encode(
                                            bitmapHostBuilder,
                                            BarcodeFormat.QR_CODE,
                                            700,
                                            700,
                                            hintsMap
                                        ),
                                        imageType.toString(),
                                        it,
                                        callback
                                    )
                                }
                    } catch (e: Exception) {
                        throw QRGenerationException(e.message, e)
                    }
                    showQrCode(qrCodeFile)
                }
            }
            else -> throw IllegalStateException("Ticket data is null")
        }
    }

    /**
     * Supplies the base class with the tag that identifies this screen as the ticket popup.
     */
    override fun getViewTag(): ViewTag = ViewTag.TicketPopupViewTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.popup_ticket, container, false)

    /**
     * The file is deleted before the base teardown. qrImageFile stays null if initViews threw
     * before showQrCode, and File.delete on a missing file returns false without throwing.
     */
    override fun onDestroyView() {
        qrImageFile?.delete()
        qrImageFile = null
        super.onDestroyView()
    }

    /**
     * A scroll-view width above zero means layout has already happened. In that case the image
     * view's current width is used for both target sizes, so the bitmap is square; for example, a
     * width of 900 gives resize(900, 900) with centerCrop. With a width of zero, loading waits for
     * a layout pass through QrLayoutListener.
     */
    private fun showQrCode(qrCodeFile: File) {
        qrImageFile = qrCodeFile
        if (requireView().findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)
            .width > DEFAULT_INT
        ) {
            Picasso.get().load(qrCodeFile)
                .apply {
                    resize(
                        requireView().findViewById<ImageView>(R.id.dialog_ticket_qr_image_view).width,
                        requireView().findViewById<ImageView>(R.id.dialog_ticket_qr_image_view).width
                    )
                    // noFade shows the QR code at once instead of cross-fading it in over the
                    // placeholder.
                    centerCrop()
                    noFade()
                }
                .into(
                    requireView().findViewById<ImageView>(R.id.dialog_ticket_qr_image_view),
                    object : ImageLoadCallback {
                        override fun onSuccess() {
                            scrollWhenLaidOut(this@TicketDialog)
                        }

                        override fun onError() {
                            scrollWhenLaidOut(this@TicketDialog)
                        }
                    }
                )
        } else {
            with(requireView().findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)) {
                viewTreeObserver
                    .addOnGlobalLayoutListener(
                        QrLayoutListener(this, qrCodeFile, this@TicketDialog)
                    )
            }
        }
    }

    /**
     * Waits for a layout pass in which the scroll view's measured width and height are both above
     * zero, and unregisters itself before loading. It then loads the file at the scroll view's
     * measured width in both dimensions; the direct path in showQrCode uses the image view's width
     * instead.
     */
    class QrLayoutListener(
        private val scrollView: View,
        private val file: File,
        private val dialog: TicketDialog
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Guarantees that each listener instance starts at most one image load, even if
         * onGlobalLayout runs again.
         */
        private var laidOut = false

        override fun onGlobalLayout() {
            if (scrollView.measuredWidth > DEFAULT_INT &&
                scrollView.measuredHeight > DEFAULT_INT
            ) {
                scrollView.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                // Layout passes that report a zero size leave the listener registered, so it tries
                // again on the next pass.
                if (!laidOut) {
                    laidOut = true
                    Picasso.get().load(file)
                        .apply {
                            resize(scrollView.measuredWidth, scrollView.measuredWidth)
                            centerCrop()
                            noFade()
                        }
                        .into(
                            dialog.requireView().findViewById<ImageView>(R.id.dialog_ticket_qr_image_view),
                            QrLoadCallback(dialog)
                        )
                }
            }
        }
    }

    /**
     * Gives the deferred load the same completion behaviour as the inline callback in showQrCode:
     * success and error both call scrollWhenLaidOut. The callback holds a strong reference to the
     * dialog until Picasso finishes.
     */
    class QrLoadCallback(private val dialog: TicketDialog) : ImageLoadCallback {
        override fun onSuccess() {
            scrollWhenLaidOut(dialog)
        }

        override fun onError() {
            scrollWhenLaidOut(dialog)
        }
    }
}
