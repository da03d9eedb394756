/*
 * Maps show and hide onto the aliased paging toggle's has-more-data flag, which starts off false
 * at construction.
 */
package app.loading

import com.paginate.Paginate as LoadingToggle

/**
 * A [ProgressIndicator] backed by a [LoadingToggle].
 */
internal class ToggleLoadingIndicator(private val toggle: LoadingToggle) : ProgressIndicator {

    init {
        toggle.setHasMoreDataToLoad(false)
    }

    override fun show() {
        toggle.setHasMoreDataToLoad(true)
    }

    override fun hide() {
        toggle.setHasMoreDataToLoad(false)
    }
}
