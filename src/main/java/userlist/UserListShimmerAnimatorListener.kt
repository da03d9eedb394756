/*
 * Sets the start state of both lists when the crossfade begins and hides the shimmer when it ends.
 * At the start the shimmer is shown fully opaque and the users list is shown fully transparent,
 * matching the animators' first values. At the end the shimmer, now at alpha 0, is passed to hide.
 */
package userlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.numeractive.R
import views.hide
import views.show

class UserListShimmerAnimatorListener(
        private val layout: UserHorizontalListLayout
) : AnimatorListenerAdapter() {


    override fun onAnimationStart(animation: Animator) {
        (layout.findCachedViewById(R.id.user_horizontal_list_shimmer_recycler_view) as ShimmerRecyclerView).apply {
            alpha = 1F
            show()
        }

        (layout.findCachedViewById(R.id.user_horizontal_list_users_recycler_view) as RecyclerView).apply {
            alpha = 0F
            show()
        }
    }

    /**
     * Only the shimmer is hidden; the users list keeps the alpha the animation left it at.
     */
    override fun onAnimationEnd(animation: Animator) {
        (layout.findCachedViewById(R.id.user_horizontal_list_shimmer_recycler_view) as ShimmerRecyclerView).hide()
    }
}
