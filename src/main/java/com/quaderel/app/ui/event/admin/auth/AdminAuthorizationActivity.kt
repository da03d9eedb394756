/*
 * Shows the admin authorization screen and, on a fresh launch only, plays a one-time entrance
 * animation. The animation waits for the first global layout pass, so the container's measured
 * height is known. It then fades the root in while sliding the container up from one full height
 * below its place. A listener on the animator set then focuses the password field and opens the
 * keyboard.
 */
package com.quaderel.app.ui.event.admin.auth

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import animation.LambdaAnimatorListener
import com.quaderel.numeractive.R
import views.showKeyboard
import kotlinx.android.synthetic.main.activity_admin_authorization.*
import app.ui.layout.OnceGlobalLayoutListener
import reporting.CrashReporter

class AdminAuthorizationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate, so it is in place before the activity's own
        // setup runs.
        CrashReporter.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_authorization)

        window.enterTransition = null

        // A restored instance skips the animation, so the screen does not replay its entrance
        // after a configuration change.
        if (savedInstanceState == null) {
            val rootLayout = admin_auth_root_layout
            val viewTreeObserver = rootLayout.viewTreeObserver
            // Adding a listener to an observer that is no longer alive throws, so the animation is
            // skipped in that case.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    OnceGlobalLayoutListener(rootLayout) {
                        val alphaAnimation = AnimatorInflater.loadAnimator(
                            rootLayout.context, R.animator.fade_in_animation
                        ).apply {
                            duration = 300L
                            interpolator = AccelerateInterpolator()
                        }

                        val containerLayout = admin_auth_container_constraint_layout
                        // Read inside the layout callback because the height is zero before
                        // layout. For a 600 px container, translationY runs from 600 to 0 over 300
                        // ms.
                        val desiredLayoutHeight = containerLayout.height
                        val finalTranslationY = 0f
                        val translationAnimation = ObjectAnimator.ofFloat(
                            containerLayout, "translationY",
                            desiredLayoutHeight.toFloat(), finalTranslationY
                        ).apply {
                            duration = 300L
                            interpolator = AccelerateInterpolator()
                        }

                        AnimatorSet().apply {
                            // Focus and keyboard wait for this listener, so the field takes focus
                            // only once the container is placed.
                            addListener(LambdaAnimatorListener {
                                admin_auth_password_edit_text.requestFocus()

                                val view = window.decorView.rootView
                                view.showKeyboard()
                            })
                            playTogether(alphaAnimation, translationAnimation)
                            start()
                        }
                    }
                )
            }
        }
    }

    private companion object DefaultState
}
