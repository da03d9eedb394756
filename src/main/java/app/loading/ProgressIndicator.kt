package app.loading

/**
 * A loading indicator of a screen: an overlay, a view or a list's loading row.
 */
interface ProgressIndicator {
    fun show()
    fun hide()
}
