/*
 * Moves a view vertically in linear steps: translationY 40 at fraction 0.5 sets 20 pixels.
 */
package app.transformations

import android.view.View

class TranslationYTransformation(translationY: Float): ViewTransformation
{
    private val translationY: Float = translationY - 0

    override fun transform(fraction: Float, rootView: View)
    {
        rootView.translationY = 0 + translationY * fraction
    }
}
