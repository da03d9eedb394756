package onboarding

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.numeractive.R
import com.rd.PageIndicatorView

/**
 * Keeps the page indicator and the next, skip and done buttons in step with the page shown;
 * `currentPage` must hold the page being left when `b` runs.
 */
internal class OnboardingPageChangeListener(private val activity: OnboardingActivity) :
    u1.i_2 {

    override fun a(state: Int) {}

    override fun c(position: Int, positionOffset: Float) {}

    override fun b(position: Int) {
        val pageIndicatorView =
            activity.findViewById<View>(R.id.onboarding_view_pager_indicator) as PageIndicatorView
        pageIndicatorView.setSelected(position)

        // Each branch pauses the opposite set before starting its own, so a fade in and a fade out
        // never run on the same button at once.
        if (activity.lastPageIndex == position) {
            // pause the animations that bring back the next & skip buttons
            activity._doneBtnFadeOutAnimation.pause()
            activity._nextBtnFadeInAnimation.pause()
            activity._skipBtnFadeInAnimation.pause()

            // make the fade OUT animation for the next & skip buttons
            activity._nextBtnFadeOutAnimation.start()
            activity._skipBtnFadeOutAnimation.start()

            // make the fade IN animation for Done button
            activity._doneBtnFadeInAnimation.start()
        } else if (activity.currentPage ==
            activity.lastPageIndex
        ) {
            // pause the animations that bring in the Done button
            activity._nextBtnFadeOutAnimation.pause()
            activity._skipBtnFadeOutAnimation.pause()
            activity._doneBtnFadeInAnimation.pause()

            // make the fade OUT animation for Done button
            // and the fade IN animation for the next & skip buttons
            activity._doneBtnFadeOutAnimation.start()
            activity._nextBtnFadeInAnimation.start()
            activity._skipBtnFadeInAnimation.start()
        }
        // Updated only after both checks, since the else branch compares against the page being
        // left.
        activity.currentPage = position
    }
}
