/*
 * Uses a shimmer recycler view as a progress indicator: show hides the list, and hide shows it
 * again and then calls s0 on it.
 */
package app.loading

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import views.hideView
import views.showView

/**
 * A [ProgressIndicator] backed by a [ShimmerRecyclerView].
 */
internal class ShimmerLoadingIndicator(private val recyclerView: ShimmerRecyclerView) :
    ProgressIndicator {
    override fun hide() {
        showView(recyclerView)
        recyclerView.s0()
    }

    override fun show() {
        hideView(recyclerView)
    }

}
