/*
 * Binds taxi orders into RecyclerView rows tinted with the event colors, showing destination,
 * start point, a status, a cancel button and the booking time. The status comes from isCancelled
 * and the seconds since bookedAt, checked against the two thresholds: cancelled first, then
 * completed, otherwise the coming text, with the button shown only while the order is younger than
 * cancelThresholdSeconds. A tap on cancel reports the order through TaxiOrderCallbacks.
 * DIFF_CALLBACK matches rows by id.
 */
package app.taxi

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds
import taxiorder.TaxiOrder
import views.hide
import views.show

internal class TaxiOrderAdapter(
    val _hostCallbacks: TaxiOrderCallbacks,
    val eventColors: EventColorsDomainModel,
    val cancelThresholdSeconds: Int,
    val completedThresholdSeconds: Int
) : ListAdapter<TaxiOrder, TaxiOrderViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Payloads are ignored, so every partial update does a full bind.
     */
    override fun onBindViewHolder(holder: TaxiOrderViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaxiOrderViewHolder {
        return TaxiOrderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_taxi_order,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(taxiOrderViewHolder: TaxiOrderViewHolder, position: Int) {
        // A null item returns early, so the holder keeps whatever it showed last.
        val taxiOrder = getItem(position) ?: return
        val callbacks = this._hostCallbacks
        val cancelThresholdSeconds = this.cancelThresholdSeconds
        val completedThresholdSeconds = this.completedThresholdSeconds
        val eventColors = this.eventColors
        taxiOrderViewHolder.itemView.run {
            val itemTaxiOrderTaxiIconImageView =
                findViewById<ImageView>(R.id.item_taxi_order_taxi_icon)
            itemTaxiOrderTaxiIconImageView.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(eventColors.mainColor))
            itemTaxiOrderTaxiIconImageView.imageTintList =
                ColorStateList.valueOf(Color.parseColor(eventColors.mainTextColor))
            val titleTextView = findViewById<TextView>(R.id.item_taxi_order_title)
            titleTextView.text =
                context.getString(R.string.taxi_order_destination).format(taxiOrder.destination.name)
            val subtitleTextView = findViewById<TextView>(R.id.item_taxi_order_subtitle)
            subtitleTextView.text =
                context.getString(R.string.taxi_order_start_point).format(taxiOrder.startPoint)
            val statusTextView = findViewById<TextView>(R.id.item_taxi_order_status_text_view)
            // Status text and color are reset on every bind because a recycled row may still show
            // cancelled or completed from an earlier order.
            statusTextView.text = statusTextView.context.getString(R.string.taxi_comming)
            statusTextView.setTextColor(Color.parseColor("#00A0E3"))
            // Whole seconds from bookedAt to now, computed only at bind time. For example, a
            // booking 120 s old with cancelThresholdSeconds of 300 takes the cancellable branch.
            val difference = Seconds.secondsBetween(DateTime(taxiOrder.bookedAt), DateTime())
            val cancelled = taxiOrder.isCancelled
            when {
                cancelled -> {
                    val statusTextView =
                        findViewById<TextView>(R.id.item_taxi_order_status_text_view)
                    statusTextView.text = statusTextView.context.getString(R.string.taxi_cancelled)
                    statusTextView.setTextColor(
                        Color.parseColor("#FF3247")
                    )
                    val cancelButton =
                        findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                    cancelButton.hide()
                }
                // The comparison is strict, so at exactly the threshold the button is hidden. The
                // listener is set again on each bind, so a reused button reports this order and
                // not the previous one.
                difference.seconds < cancelThresholdSeconds -> {
                    val cancelButton =
                        findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                    cancelButton.show()
                    findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                        .setOnClickListener {
                            callbacks.onTaxiOrderCancelled(taxiOrder)
                        }
                }
                else -> {
                    val cancelButton =
                        findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                    cancelButton.hide()
                }
            }
            // Checked after the when, so it overrides any earlier status except cancelled. For
            // example, with a threshold of 3600, a booking made 4000 s ago reads completed and its
            // button is hidden.
            if (!cancelled && difference.seconds > completedThresholdSeconds) {
                val cancelButton =
                    findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                cancelButton.hide()
                val statusTextView = findViewById<TextView>(R.id.item_taxi_order_status_text_view)
                statusTextView.text = statusTextView.context.getString(R.string.taxi_completed)
                statusTextView.setTextColor(
                    Color.parseColor("#4CAF50")
                )
            }
            val itemTaxiOrderTimeTextView =
                findViewById<TextView>(R.id.item_taxi_order_time_text_view)
            val bookedAtFormat = context.getString(R.string.taxi_booked_at)
            val bookedAt = taxiOrder.bookedAt
            val is24HourFormat = DateFormat.is24HourFormat(context)
            // The zone change affects only the printed text; the isAfter test below compares
            // instants.
            val orderDate = DateTime(bookedAt).withZone(DateTimeZone.getDefault())
            // True for every past booking and any booking less than a day ahead, which then shows
            // time plus day and month; a booking 30 hours ahead shows the time alone.
            val bookedAtText = if (DateTime().plusDays(1).isAfter(DateTime(bookedAt))) {
                if (is24HourFormat) {
                    orderDate.toString("HH:mm dd MMM")
                } else {
                    orderDate.toString("hh:mm a dd MMM")
                }
            } else if (is24HourFormat) {
                orderDate.toString("HH:mm")
            } else {
                orderDate.toString("hh:mm a")
            }
            itemTaxiOrderTimeTextView.text = bookedAtFormat.format(bookedAtText)
        }
    }

    /**
     * The host receives the order whose cancel button was tapped.
     */
    interface TaxiOrderCallbacks {
        fun onTaxiOrderCancelled(taxiOrder: TaxiOrder)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TaxiOrder>() {
            // Only isCancelled is compared, so an order with the same id whose other fields change
            // counts as unchanged and its row is not rebound by the diff.
            override fun areContentsTheSame(oldItem: TaxiOrder, newItem: TaxiOrder): Boolean =
                oldItem.isCancelled == newItem.isCancelled

            override fun areItemsTheSame(oldItem: TaxiOrder, newItem: TaxiOrder): Boolean =
                oldItem.id == newItem.id
        }
    }
}
