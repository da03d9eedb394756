/*
 * Raises a view's elevation linearly with the fraction, from 0 up to the full elevation.
 */
package app.transformations

import android.view.View

class ElevationTransformation(elevation: Float): ViewTransformation
{
    private val elevation: Float = elevation - 0

    override fun transform(fraction: Float, rootView: View)
    {
        // Example: elevation 8 at fraction 0.5 sets 4.
        rootView.elevation = 0 + elevation * fraction
    }
}
