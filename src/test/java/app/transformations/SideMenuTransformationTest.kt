/*
 * Applies four transformations together at slide offset 0.5 and checks that each view property
 * gets its share of its target value.
 */
package app.transformations

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The side menu moves the screen with these transformations as the drawer slides open. */
@RunWith(RobolectricTestRunner::class)
class SideMenuTransformationTest {

    @Test
    fun halfOpenMenuScalesLiftsAndMovesTheScreenInListOrder() {
        val screen = View(RuntimeEnvironment.getApplication())
        CompositeViewTransformation(
            listOf(TranslationYTransformation(100f), ScaleTransformation(0.75f), ElevationTransformation(16f),
                TranslationYTransformation(40f))
        ).transform(0.5f, screen)

        // Scale moves half way from 1 to 0.75: 1 − 0.25 × 0.5 = 0.875; elevation is 16 × 0.5 = 8.
        assertEquals(0.875f, screen.scaleX, 0.0001f)
        assertEquals(0.875f, screen.scaleY, 0.0001f)
        assertEquals(8f, screen.elevation, 0.0001f)
        // The later TranslationY wins: 40 × 0.5 = 20 replaces the first one's 100 × 0.5 = 50.
        assertEquals(20f, screen.translationY, 0.0001f)
    }
}
