/*
 * Adjusts the ticket dialog once its scroll view has been laid out with a nonzero height, picking
 * one of two layouts by comparing the scroll view's height with its content's height. On that
 * first pass it unregisters itself and attaches a NestedScrollViewLayoutListener to the
 * description scroll view so that view is shown after a later layout. It then applies a rounded
 * white background either to the whole container or to the description. The dialog's view must
 * exist when the callback runs, since requireView throws otherwise.
 */
package app.ticket.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quaderel.app.ui.event.tickets.popup.TicketDialog
import com.quaderel.numeractive.R

class TicketDialogLayoutListener constructor(
    private val scrollView: View,
    private val ticketDialog: TicketDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var scrollViewLaidOut = false

    override fun onGlobalLayout() {
        if (scrollView.measuredHeight > 0) {
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!scrollViewLaidOut) {
                scrollViewLaidOut = true
                // scrollView must be a NestedScrollView with at least one child; getChildAt(0)
                // returns null otherwise and reading its height throws.
                val nestedScrollView = scrollView as NestedScrollView
                val description =
                    ticketDialog.requireView().findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)
                // Registered before the layout params change below, so the description is shown on
                // a layout pass that gives it a nonzero height.
                description.viewTreeObserver.addOnGlobalLayoutListener(
                    NestedScrollViewLayoutListener(
                        description
                    )
                )
                // Content shorter than the available space: round the whole container,
                // otherwise stretch the scroll view and round only it.
                if (nestedScrollView.measuredHeight > nestedScrollView.getChildAt(0).height) {
                    val constraintLayout =
                        ticketDialog.requireView().findViewById<ConstraintLayout>(R.id.dialog_ticket_container_constraint_layout)
                    constraintLayout.background =
                        ContextCompat.getDrawable(constraintLayout.context, R.drawable.shape_round_4dp)
                    constraintLayout.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    constraintLayout.clipToOutline = true
                    val descriptionScrollView =
                        ticketDialog.requireView().findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)
                    val descriptionLayoutParams =
                        descriptionScrollView.layoutParams as ConstraintLayout.LayoutParams
                    // WRAP_CONTENT with vertical bias 1 sizes the description to its content and
                    // places it at the bottom end of its vertical constraints; for example, with
                    // 600 px available and 400 px of content it takes 400 px and leaves the 200 px
                    // gap above it.
                    descriptionLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    descriptionLayoutParams.verticalBias = 1f
                    descriptionScrollView.layoutParams = descriptionLayoutParams
                } else {
                    val descriptionScrollView =
                        ticketDialog.requireView().findViewById<NestedScrollView>(R.id.dialog_ticket_nested_scroll_view)
                    descriptionScrollView.isFillViewport = true
                    val descriptionLayoutParams =
                        descriptionScrollView.layoutParams as ConstraintLayout.LayoutParams
                    // In ConstraintLayout a height of 0 means match constraints, so the scroll
                    // view stretches between its constraints, fillViewport makes its child at
                    // least that tall, and taller content scrolls.
                    descriptionLayoutParams.height = 0
                    descriptionScrollView.layoutParams = descriptionLayoutParams
                    descriptionScrollView.background =
                        ContextCompat.getDrawable(descriptionScrollView.context, R.drawable.shape_round_4dp)
                    descriptionScrollView.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    // Clipping to the outline keeps children inside the rounded drawable's
                    // corners.
                    descriptionScrollView.clipToOutline = true
                }
            }
        }
    }
}
