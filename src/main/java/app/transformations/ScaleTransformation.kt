/*
 * Scales a view evenly on both axes, from 1 toward the given scale as the fraction grows.
 */
package app.transformations

import android.view.View

class ScaleTransformation(scale: Float) : ViewTransformation
{
    // Stores the offset from 1: scale 1.5 keeps 0.5, so fraction 0.5 gives 1.25.
    private val scale: Float = scale - 1

    override fun transform(fraction: Float, rootView: View)
    {
        rootView.scaleX = 1 + scale * fraction
        rootView.scaleY = 1 + scale * fraction
    }
}
