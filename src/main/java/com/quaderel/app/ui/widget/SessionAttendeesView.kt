/*
 * Shows a horizontal row of attendee avatars that ignores touches, plus a button for attendees
 * beyond those shown. setAttendeesCount registers a one-shot layout listener on the row. Once the
 * row has a width, that listener limits the adapter to as many 54 dp slots as fit and asks it to
 * refresh. With a known count, the button text uses the singular or plural form for the number
 * above three. setEventColors tints the button text and arrow with the event's main colour.
 */
package com.quaderel.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import views.show
import app.ui.common.PaddingItemDecoration
import app.util.CommonUtils
import session.ui.PersonAvatarAdapter

class SessionAttendeesView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    /**
     * Shared with both layout listeners, which set its visible limit and trigger its refresh.
     */
    val attendeesAdapter = PersonAvatarAdapter()

    /**
     * Waits for the first layout pass in which the row has a measured width, then does its work
     * once.
     */
    private class AttendeesLayoutListener(
        private val view: View,
        private val attendeesView: SessionAttendeesView
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {

        // Extra guard so the sizing runs at most once per listener, even if the callback is
        // invoked again.
        private var sizeApplied = false

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0) {

                // Removing the listener first means later layout passes, including those caused by
                // the refresh below, do not rerun the sizing.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // update data only one time
                if (!sizeApplied) {
                    sizeApplied = true

                    val width = view.findViewById<UntouchableRecyclerView>(
                        R.id.session_attendees_recycler_view
                    ).width

                    // Integer division: if dpToPx(54) returns 108, a 300 px row gives 300 / 108 =
                    // 2 slots, and a row narrower than one slot gives 0.
                    val maxVisibleCount = width / CommonUtils.dpToPx(54)
                    attendeesView.attendeesAdapter.maxVisibleCount = maxVisibleCount

                    attendeesView.attendeesAdapter.updatePersons()
                }
            }
        }
    }

    /**
     * Performs the same steps as AttendeesLayoutListener; it is registered instead when a count is
     * known.
     */
    private class AttendeesLayoutRetryListener(
        private val view: View,
        private val attendeesView: SessionAttendeesView
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {

        private var sizeApplied = false

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0) {

                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // update data only one time
                if (!sizeApplied) {
                    sizeApplied = true

                    val width = view.findViewById<UntouchableRecyclerView>(
                        R.id.session_attendees_recycler_view
                    ).width

                    val maxVisibleCount = width / CommonUtils.dpToPx(54)
                    attendeesView.attendeesAdapter.maxVisibleCount = maxVisibleCount

                    attendeesView.attendeesAdapter.updatePersons()
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_session_attendees,
            this,
            true
        )

        findViewById<UntouchableRecyclerView>(R.id.session_attendees_recycler_view)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        findViewById<UntouchableRecyclerView>(R.id.session_attendees_recycler_view)
            .addItemDecoration(
                PaddingItemDecoration(
                    CommonUtils.dpToPx(8),
                    CommonUtils.dpToPx(8),
                    CommonUtils.dpToPx(8)
                )
            )

        findViewById<UntouchableRecyclerView>(R.id.session_attendees_recycler_view)
            .adapter = attendeesAdapter
    }

    fun setAttendeesCount(attendeesCount: Int?) {
        // With a null count, only the sizing listener is added, and the button is shown with
        // whatever text it already had.
        if (attendeesCount == null) {
            findViewById<UntouchableRecyclerView>(R.id.session_attendees_recycler_view).run {
                // Every call adds another listener, and each one removes itself after its first
                // sized layout.
                this.viewTreeObserver.addOnGlobalLayoutListener(
                    AttendeesLayoutListener(
                        this,
                        this@SessionAttendeesView
                    )
                )
            }

            findViewById<TextView>(R.id.session_attendees_other_attendees_button).run {
                show(this)
            }
        } else {
            // For example, 5 attendees give 2 and use the plural string, and 4 give 1 and use the
            // singular. With 3 or fewer, the button text is left as it was, though the button is
            // still shown.
            val attendeesRest = attendeesCount - 3
            findViewById<UntouchableRecyclerView>(R.id.session_attendees_recycler_view).run {
                this.viewTreeObserver.addOnGlobalLayoutListener(
                    AttendeesLayoutRetryListener(
                        this,
                        this@SessionAttendeesView
                    )
                )
            }
            if (attendeesRest == 1) {
                findViewById<TextView>(R.id.session_attendees_other_attendees_button).run {
                    val text = context.getString(R.string.session_attendees_more)
                    val formattedText = String.format(text, attendeesRest)
                    this.text = formattedText
                }
            } else if (attendeesRest > 1) {
                findViewById<TextView>(R.id.session_attendees_other_attendees_button).run {
                    val text = context.getString(R.string.session_attendees_more_plural)
                    val formattedText = String.format(text, attendeesRest)
                    this.text = formattedText
                }
            }
            findViewById<TextView>(R.id.session_attendees_other_attendees_button).run {
                show(this)
            }
        }
    }

    fun setEventColors(eventColors: EventColorsDomainModel) {
        // parseColor throws IllegalArgumentException if mainColor is not a colour string it
        // recognises, such as #RRGGBB.
        val mainColor = Color.parseColor(eventColors.mainColor)
        findViewById<TextView>(R.id.session_attendees_other_attendees_button)
            .setTextColor(mainColor)
        findViewById<ImageView>(R.id.sessions_attendees_arrow_button)
            .setColorFilter(mainColor)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
