package loading

import app.loading.ProgressIndicator
import recyclerpagination.PaginationController

/** Shows the list's loading row while a page loads. */
class PaginationLoadingIndicator(private val controller: PaginationController) : ProgressIndicator {
    override fun show() = controller.setLoading(true)

    override fun hide() = controller.setLoading(false)
}
