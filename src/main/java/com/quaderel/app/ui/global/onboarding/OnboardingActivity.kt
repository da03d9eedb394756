/*
 * Runs a four-page swipeable onboarding walkthrough and finishes with RESULT_OK when the user
 * skips, taps done, or presses back on the first page. onCreate installs crash reporting and
 * analytics, draws the layout behind the status bar, wires the three buttons, and builds fade-in
 * and fade-out animators bound to each button. The pager gets an adapter over layoutIds and a page
 * change listener that receives this activity, while onBackPressed reads currentPage to choose
 * between finishing and paging left.
 */
package com.quaderel.app.ui.global.onboarding

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.numeractive.R
import reporting.CrashReporter
import onboarding.OnboardingInsetsListener
import onboarding.OnboardingPageChangeListener
import onboarding.OnboardingPagerAdapter
import analytics.firebaseAnalytics
import analytics.logViewTag
import zr.f_2

class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.install(this)
        val viewTagValue = ViewTag.OnboardingViewTag
        ScreenOnTimeTimer(viewTagValue, null, null).start(this)
        logViewTag(viewTagValue)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Lay the content out behind the status bar and use dark status bar icons
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // The light status bar flag is ORed onto the two layout flags set just above, so all three
        // stay active.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Apply windows insets to the root of the layout
        findViewById<CoordinatorLayout>(R.id.onboarding_root_coordinator_layout).setOnApplyWindowInsetsListener(
            OnboardingInsetsListener.INSTANCE
        )
        findViewById<MaterialButton>(R.id.onboarding_next_button).setOnClickListener {
            // arrowScroll with FOCUS_RIGHT advances one page, the same move a swipe makes.
            findViewById<SwipeableViewPager>(R.id.onboarding_view_pager).arrowScroll(View.FOCUS_RIGHT)
        }
        // Skip and done end the same way, so the caller sees RESULT_OK in both cases.
        findViewById<MaterialButton>(R.id.onboarding_skip_button).setOnClickListener {
            finishWithResult()
        }
        findViewById<MaterialButton>(R.id.onboarding_done_button).setOnClickListener {
            finishWithResult()
        }

        // Each button gets its own fade-in and fade-out AnimatorSet, loaded separately from the
        // two shared resources because one Animator holds a single target; the setTarget calls
        // below bind them.
        _doneBtnFadeInAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_in_animation
        ) as AnimatorSet
        _doneBtnFadeOutAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_out_animation
        ) as AnimatorSet
        _nextBtnFadeInAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_in_animation
        ) as AnimatorSet
        _nextBtnFadeOutAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_out_animation
        ) as AnimatorSet
        _skipBtnFadeInAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_in_animation
        ) as AnimatorSet
        _skipBtnFadeOutAnimation = AnimatorInflater.loadAnimator(
            this,
            R.animator.onboarding_fade_out_animation
        ) as AnimatorSet

        _nextBtnFadeInAnimation.setTarget(findViewById<MaterialButton>(R.id.onboarding_next_button))
        _nextBtnFadeOutAnimation.setTarget(findViewById<MaterialButton>(R.id.onboarding_next_button))

        _skipBtnFadeInAnimation.setTarget(findViewById<MaterialButton>(R.id.onboarding_skip_button))
        _skipBtnFadeOutAnimation.setTarget(findViewById<MaterialButton>(R.id.onboarding_skip_button))

        _doneBtnFadeInAnimation.setTarget(findViewById<MaterialButton>(R.id.onboarding_done_button))
        _doneBtnFadeOutAnimation.setTarget(findViewById<MaterialButton>(R.id.onboarding_done_button))

        findViewById<SwipeableViewPager>(R.id.onboarding_view_pager).run {
            adapter = OnboardingPagerAdapter(this.context, layoutIds)
            setSwiping(true)
            setPageTransformer(false, f_2())
            // With clipToPadding off and a page margin of -30 pixels, neighbouring pages are drawn
            // 30 pixels into each other instead of being separated by a gap.
            clipToPadding = false
            pageMargin = -30
            addOnPageChangeListener(
                OnboardingPageChangeListener(this@OnboardingActivity)
            )
        }
    }

    override fun onBackPressed() {
        // Back on the first page counts as skipping: it logs onboarding_completed with was_skipped
        // true and then finishes, while on any later page it steps one page left.
        if (currentPage == 0) {
            firebaseAnalytics.logEvent(
                "onboarding_completed",
                android.os.Bundle().apply {
                    putBoolean("was_skipped", true)
                }
            )
            finishWithResult()
        } else {
            val viewPager = findViewById<SwipeableViewPager>(R.id.onboarding_view_pager)
            viewPager.arrowScroll(View.FOCUS_LEFT)
        }
    }

    /**
     * RESULT_OK is set before finish so it reaches the launching activity if that activity asked
     * for a result.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Assigned only in onCreate; reading any of these before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _doneBtnFadeInAnimation: AnimatorSet
    lateinit var _doneBtnFadeOutAnimation: AnimatorSet
    lateinit var _nextBtnFadeInAnimation: AnimatorSet
    lateinit var _nextBtnFadeOutAnimation: AnimatorSet
    lateinit var _skipBtnFadeInAnimation: AnimatorSet
    lateinit var _skipBtnFadeOutAnimation: AnimatorSet

    /**
     * Starts at 0, the first page; onBackPressed relies on it matching the pager's visible page.
     */
    var currentPage = 0

    /**
     * Passed to OnboardingPagerAdapter in onCreate as the list of page layouts.
     */
    private val layoutIds = listOf(
        R.layout.onboarding_01,
        R.layout.onboarding_02,
        R.layout.onboarding_03,
        R.layout.onboarding_04
    )

    /**
     * Declared after layoutIds because property initializers run top to bottom; placed above it,
     * layoutIds would still be null when read. With four layouts the value is 3.
     */
    val lastPageIndex = layoutIds.size - 1

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
