/*
 * Fades a horizontal user list from its shimmer placeholder to the real list once the view has
 * been laid out with a nonzero size. onGlobalLayout waits until the view has a measured width and
 * height, then removes itself from the view tree observer and starts the animation once.
 * performAnimation runs both alpha fades together and attaches UserListShimmerAnimatorListener,
 * which sets up and tears down the visibility of the two lists.
 */
package userlist

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.numeractive.R

class ListLayoutListener(
    private val view: View,
    private val layout: UserHorizontalListLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Makes sure this listener starts the animation at most once.
     */
    private var animated: Boolean = false

    override fun onGlobalLayout() {
        // A layout pass that leaves either dimension at zero is skipped, and the listener stays
        // registered for the next pass.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        // Removed before animating so that later layout passes do not call it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (animated.not()) {
            animated = true
            view.performAnimation(layout)
        }
    }

    private fun View.performAnimation(layout: UserHorizontalListLayout) {
        AnimatorSet()
            .apply {
                // The users list goes from alpha 0 to 1 while the shimmer list goes from 1 to 0.
                // Neither animator sets a duration, so both run for the same default length.
                playTogether(
                    ObjectAnimator.ofFloat(
                        layout.findCachedViewById(R.id.user_horizontal_list_users_recycler_view) as RecyclerView,
                        "alpha",
                        0F,
                        1F
                    ),
                    ObjectAnimator.ofFloat(
                        layout.findCachedViewById(R.id.user_horizontal_list_shimmer_recycler_view) as ShimmerRecyclerView,
                        "alpha",
                        1F,
                        0F
                    )
                )
            }
            .apply { addListener(UserListShimmerAnimatorListener(layout)) }
            .also { it.start() }
    }
}
