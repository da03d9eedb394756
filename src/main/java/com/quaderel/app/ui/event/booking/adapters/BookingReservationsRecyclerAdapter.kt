/*
 * Shows booking reservations in a RecyclerView, inflating one row layout per item and handing each
 * row its reservation, a click callback, the event colors and the time zone. ListAdapter compares
 * each submitted list with the previous one using the companion's callback. Rows are matched by id
 * and redrawn when equals reports a change. The payload overload ignores payloads, so every
 * partial update rebinds the whole row.
 */
package com.quaderel.app.ui.event.booking.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.booking.ui.BookingViewHolder
import booking.BookingReservationDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

/**
 * eventColors and eventTimeZone are set by the time a row is bound; every bound row receives them unchanged.
 */
class BookingReservationsRecyclerAdapter(
    private val eventColors: EventColorsDomainModel?,
    private val eventTimeZone: String?,
    private val _hostCallbacks: ReservationClickListener,
) : ListAdapter<BookingReservationDomainModel, BookingViewHolder>(diffCallback) {

    /**
     * Implemented by the host. A function reference to onReservationClick goes to each row, which
     * reports the tapped reservation through it.
     */
    interface ReservationClickListener {
        fun onReservationClick(booking: BookingReservationDomainModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_reservation, parent, false)
        return BookingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are dropped on purpose, so a payload-only change still runs the full bind
        // below.
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val booking = getItem(position)
        // The two !! operators throw NullPointerException if either constructor value is null when
        // a row binds.
        holder.bindBooking(booking, _hostCallbacks::onReservationClick, eventColors!!, eventTimeZone!!)
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<BookingReservationDomainModel>() {

            // Identity check: equal ids mark the same reservation, so a changed reservation
            // animates in place instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: BookingReservationDomainModel, newItem: BookingReservationDomainModel) =
                oldItem.id == newItem.id

            // Content check: only reached for matching ids, and any difference under equals
            // triggers a rebind.
            override fun areContentsTheSame(oldItem: BookingReservationDomainModel, newItem: BookingReservationDomainModel) =
                oldItem == newItem
        }
    }
}
