/*
 * Builds onboarding pages on demand. e inflates the layout id at the given position, masks a
 * page-specific icon with the shared pattern bitmap in a MaskedImageView, adds the page to the
 * container and returns the page view itself. a removes that view, f matches by identity, and c
 * reports the size of _layoutList.
 */
package onboarding

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaderel.app.ui.widget.MaskedImageView
import com.quaderel.numeractive.R
import graphics.loadBitmap
import u1.a_2

internal class OnboardingPagerAdapter internal constructor(
    private val context: Context,
    private val _layoutList: List<Int>
) : a_2() {

    override fun e(collection: ViewGroup, position: Int): Any {
        val customPagerEnum = _layoutList[position]
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(customPagerEnum, collection, false) as ViewGroup

        val srcMask = loadBitmap(context, R.drawable.onboarding_pattern)

        val srcImage: Bitmap
        // Icons exist only for positions 0 to 3. Position 4 throws even if _layoutList has a fifth
        // entry, so the list must hold at most four layouts.
        when (position) {
            0 -> srcImage = loadBitmap(context, R.drawable.onboarding_ic_agenda)
            1 -> srcImage = loadBitmap(context, R.drawable.onboarding_ic_file)
            2 -> srcImage = loadBitmap(context, R.drawable.onboarding_ic_mail)
            3 -> srcImage = loadBitmap(context, R.drawable.onboarding_ic_cam)
            else -> throw IllegalStateException("Unknown onboarding view pager position during view creation!")
        }

        val img = layout.findViewById<MaskedImageView>(R.id.onboarding_main_image_view)
        img.applyMask(srcMask, srcImage)

        collection.addView(layout)

        // Both source bitmaps are recycled right after applyMask and addView, so applyMask must
        // not keep using srcMask or srcImage after it returns.
        srcMask.recycle()
        srcImage.recycle()

        return layout
    }

    override fun a(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun c(): Int {
        return _layoutList.size
    }

    override fun f(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun d(position: Int): CharSequence? {
        return null
    }
}
