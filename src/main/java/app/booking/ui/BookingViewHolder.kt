/*
 * Binds one booking reservation into a RecyclerView row on each bindBooking call: it formats the
 * time range, fills place and discipline text, tints the icon with the event's colors and attaches
 * a cancel listener. Then it chooses the status label, its color and the cancel button's handling
 * from the reservation status. The holder keeps no state of its own; each view is looked up again
 * and rewritten on every bind, which lets a reused holder show a new item.
 */
package app.booking.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import booking.BookingReservationDomainModel
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dateformat.DateFormatter as TimeRangeFormatter
import views.hide
import views.show

class BookingViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Exposed as a static field for Java callers, holding the view-type value 0.
         */
        @JvmField
        val VIEW_TYPE = 0
    }

    fun bindBooking(
        item: BookingReservationDomainModel,
        onCancel: ((BookingReservationDomainModel) -> Unit)?,
        eventColors: EventColorsDomainModel,
        eventTimezone: String
    ) {
        // Start and end are shown in the event's timezone, and the device's 24-hour setting
        // chooses between 24-hour and 12-hour display.
        itemView.findViewById<TextView>(R.id.item_booking_time_text_view).text = TimeRangeFormatter.formatTimeRange(
            item.startTimestamp,
            item.endTimestamp,
            DateFormat.is24HourFormat(itemView.context),
            eventTimezone
        )
        // Building and room are joined by a comma and a space, so Main and 101 give "Main, 101".
        itemView.findViewById<TextView>(R.id.item_booking_place_text).text =
            "${item.place.buildingName}, ${item.place.roomName}"
        itemView.findViewById<TextView>(R.id.item_booking_discipline_text).text =
            item.filter.name

        itemView.findViewById<ImageView>(R.id.item_booking_icon).apply {
            // Color.parseColor throws IllegalArgumentException when mainColor or mainTextColor is
            // not a color string it accepts, such as #RRGGBB or #AARRGGBB, so bad event colors
            // make the bind fail.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(eventColors.mainColor))
            imageTintList =
                ColorStateList.valueOf(Color.parseColor(eventColors.mainTextColor))
        }

        // An accepted or pending reservation can be canceled; a canceled or declined one can't.
        // The listener is replaced on every bind, so a recycled holder cancels the item it now
        // shows; a null onCancel makes the click do nothing.
        itemView.findViewById<MaterialButton>(R.id.item_booking_cancel_button).setOnClickListener {
            onCancel?.invoke(item)
        }

        // Each of the four branches sets both the label text and its color, so a reused row does
        // not keep the previous item's status.
        when (val status = item.status) {
            is BookingReservationStatusDomainModel.Accepted -> {
                // show is called on every accepted bind instead of relying on the layout, since
                // holders are reused across items.
                itemView.findViewById<MaterialButton>(
                    R.id.item_booking_cancel_button
                ).show()

                itemView.findViewById<TextView>(
                    R.id.item_booking_status_text_view
                ).apply {
                    text = context.getString(R.string.booking_status_accepted)
                    setTextColor(
                        b0.a_2.c_2.a(
                            context,
                            R.color.booking_status_accepted_color
                        )
                    )
                }
            }
            is BookingReservationStatusDomainModel.Pending -> {
                itemView.findViewById<MaterialButton>(
                    R.id.item_booking_cancel_button
                ).show()

                itemView.findViewById<TextView>(
                    R.id.item_booking_status_text_view
                ).apply {
                    text = context.getString(R.string.booking_status_pending)
                    setTextColor(
                        b0.a_2.c_2.a(
                            context,
                            R.color.booking_status_pending_color
                        )
                    )
                }
            }
            is BookingReservationStatusDomainModel.Canceled -> {
                // The status view here comes from android.support.v4.media.a_2.e, which receives
                // the button, its id name, itemView and the status view id; its result is cast to
                // TextView, so any other return type throws ClassCastException.
                val cancelButton = itemView.findViewById<MaterialButton>(
                    R.id.item_booking_cancel_button
                )

                (android.support.v4.media.a_2.e(
                    cancelButton,
                    "item_booking_cancel_button",
                    cancelButton,
                    itemView,
                    R.id.item_booking_status_text_view
                ) as TextView).apply {
                    text = context.getString(R.string.booking_status_canceled)
                    setTextColor(
                        b0.a_2.c_2.a(
                            context,
                            R.color.booking_status_canceled_color
                        )
                    )
                }
            }
            is BookingReservationStatusDomainModel.Declined -> {
                // Same steps as the Canceled branch, with the declined label and color.
                val cancelButton = itemView.findViewById<MaterialButton>(
                    R.id.item_booking_cancel_button
                )

                (android.support.v4.media.a_2.e(
                    cancelButton,
                    "item_booking_cancel_button",
                    cancelButton,
                    itemView,
                    R.id.item_booking_status_text_view
                ) as TextView).apply {
                    text = context.getString(R.string.booking_status_declined)
                    setTextColor(
                        b0.a_2.c_2.a(
                            context,
                            R.color.booking_status_declined_color
                        )
                    )
                }
            }
        }
    }
}
