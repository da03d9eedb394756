package t4

import com.quaderel.numeractive.R

/**
 * The app's own styleable attribute arrays under the names that the widgets read them by.
 */
object Styleables {
    val emptyStatePlaceholder: IntArray = R.styleable.EmptyStatePlaceholder
    val textButton: IntArray = R.styleable.TextButton
}
