package app.loading

import progress.LoadingToggle

/**
 * A [ProgressIndicator] backed by a [LoadingToggle].
 */
internal class ToggleLoadingIndicator(private val toggle: LoadingToggle) : ProgressIndicator {

    /**
     * Starts with the toggle cleared, so a new indicator never begins in the loading state.
     */
    init {
        toggle.setLoading(false)
    }

    override fun show() {
        toggle.setLoading(false)
    }

    override fun hide() {
        toggle.setLoading(true)
    }
}
