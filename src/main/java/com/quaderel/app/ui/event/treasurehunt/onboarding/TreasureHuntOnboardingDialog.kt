/*
 * Shows an animated onboarding dialog whose title, description, button colours and optional image
 * come from navigation arguments. initViews fills the texts and colours and wires the OK button to
 * the exit animation. It then chooses one of three image paths: a tall image is loaded with
 * Picasso from cache only, any other image waits for a global layout listener, and no image goes
 * straight to setupScrollLayout. OnboardingLayoutListener waits until the scroll view has a height
 * and then styles it as one of two card layouts. It also attaches ScrollOnLayoutListener, which
 * scrolls back to the top after the layout those changes cause. A touch outside the scroll view
 * starts the exit animation.
 */
package com.quaderel.app.ui.event.treasurehunt.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import dialog.AnimatedDialogFragment
import extensions.scrollToTop
import treasurehunt.TreasureHuntImageLayoutListener
import treasurehunt.TreasureHuntImageLoader
import treasurehunt.TreasureHuntOnboardingDialogArgs
import util.DimensionUtils

class TreasureHuntOnboardingDialog :
    AnimatedDialogFragment() {

    private val args by navArgs<TreasureHuntOnboardingDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.popup_treasure_hunt_onboarding, container, false)
    }


    override fun initViews() {
        // Both colours are parsed before any view is touched, so a malformed colour string throws
        // IllegalArgumentException before the texts are set.
        val mainColor = Color.parseColor(args.eventColors.mainColor)
        val mainTextColor = Color.parseColor(args.eventColors.mainTextColor)

        requireView().findViewById<TextView>(R.id.treasure_onboarding_title_text_view).apply {
            text = args.componentInfo.onboardingName
        }
        requireView().findViewById<TextView>(R.id.treasure_onboarding_footer_text_view).apply {
            text = args.componentInfo.onboardingDescription
        }

        requireView().findViewById<MaterialButton>(R.id.treasure_onboarding_ok_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
            setOnClickListener {
                startExitAnimation()
            }
        }

        val image = args.componentInfo.onboardingImage
        if (image != null) {
            // A height above twice the width picks the Picasso path. An image 1500 high by 500
            // wide (ratio 3) takes it, while one 900 by 600 (ratio 1.5) goes to the layout
            // listener.
            if (image.height / image.width > 2) {
                // Inside apply, this is the RequestCreator, so the dialog has to be named
                // explicitly when it is handed to TreasureHuntImageLoader.
                Picasso.get().load(image.thumbnail750Url).apply {
                    // OFFLINE makes Picasso serve the image only from its cache with no network
                    // request. If the image is not cached, the load fails and the failure goes to
                    // the callback.
                    networkPolicy(NetworkPolicy.OFFLINE)
                    // A width of 0 tells Picasso to scale to the given height while keeping the
                    // aspect ratio, so the image is 450dp tall.
                    resize(0, DimensionUtils.dpToPx(450))
                    into(
                        requireView().findViewById<ImageView>(R.id.treasure_onboarding_image_view),
                        TreasureHuntImageLoader(this@TreasureHuntOnboardingDialog, image)
                    )
                }
            } else {
                val imageView =
                    requireView().findViewById<ImageView>(R.id.treasure_onboarding_image_view)
                imageView.viewTreeObserver.addOnGlobalLayoutListener(
                    TreasureHuntImageLayoutListener(
                        imageView,
                        image,
                        this@TreasureHuntOnboardingDialog
                    )
                )
            }

        } else {
            // With no image there is nothing to wait for, so the scroll layout is set up at once.
            setupScrollLayout()
        }
    }

    /**
     * The function is internal rather than private, so other classes in the module can call it.
     * Each call adds a new listener, and each listener carries its own laidOut flag.
     */
    internal fun setupScrollLayout() {
        val scrollView =
            requireView().findViewById<NestedScrollView>(R.id.treasure_onboarding_nested_scroll_view)
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            OnboardingLayoutListener(scrollView, this@TreasureHuntOnboardingDialog)
        )
    }

    // Closes the dialog when the touch lands outside the scroll view.
    override fun handleTouch(event: MotionEvent): Boolean {
        val rect = Rect()
        requireView().findViewById<NestedScrollView>(
            R.id.treasure_onboarding_nested_scroll_view
        ).getGlobalVisibleRect(rect)
        // Rect.contains treats the right and bottom edges as outside, so a touch exactly on those
        // edges closes the dialog. The result is returned so the caller can tell the touch was
        // handled.
        val shouldClose = !rect.contains(event.rawX.toInt(), event.rawY.toInt())
        if (shouldClose) startExitAnimation()
        return shouldClose
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewTag(): ViewTag {
        return ViewTag.TreasureHuntOnboardingViewTag
    }

    class OnboardingLayoutListener(
        private val view: View,
        private val dialog: TreasureHuntOnboardingDialog
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var laidOut = false

        override fun onGlobalLayout() {
            // A height of zero or less means the view has not been measured yet, so the listener
            // stays registered and tries again on the next layout pass.
            if (view.measuredHeight <= 0) return
            // The listener removes itself before doing any work, and the laidOut flag also blocks
            // any further call, so the layout is configured only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (laidOut) return
            laidOut = true

            // The listener must be given the NestedScrollView, otherwise this cast throws
            // ClassCastException. setupScrollLayout passes exactly that view.
            val scrollView = view as NestedScrollView
            // The lookup uses the same id as the view this listener was given, so when it is
            // created by setupScrollLayout, innerView is that same scroll view.
            val innerView =
                dialog.requireView()
                    .findViewById<NestedScrollView>(R.id.treasure_onboarding_nested_scroll_view)

            // Registered before the layout params change, so it fires on the layout pass those
            // changes trigger and then scrolls to the top.
            innerView.viewTreeObserver.addOnGlobalLayoutListener(
                TreasureHuntOnboardingDialog.ScrollOnLayoutListener(
                    view = innerView
                )
            )
            // This checks whether the content is shorter than the viewport. With a 900px scroll
            // view and a 600px child, the rounded card goes on the container and the scroll view
            // wraps its content.
            if (scrollView.measuredHeight > scrollView.getChildAt(0).height) {
                dialog.requireView().findViewById<ConstraintLayout>(
                    R.id.treasure_onboarding_container_constraint_layout
                ).apply {
                    background = ContextCompat.getDrawable(context, R.drawable.shape_round_4dp)
                    backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    clipToOutline = true
                }
                dialog.requireView().findViewById<NestedScrollView>(
                    R.id.treasure_onboarding_nested_scroll_view
                ).apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // A vertical bias of 1 pins the wrapped scroll view to the bottom of its
                    // constraints.
                    params.verticalBias = 1f
                    // Assigning layoutParams again requests a new layout, which is what lets
                    // ScrollOnLayoutListener fire.
                    layoutParams = params
                }
            } else {
                dialog.requireView().findViewById<NestedScrollView>(
                    R.id.treasure_onboarding_nested_scroll_view
                ).apply {
                    // The content fills or overflows the viewport here. A height of 0 means match
                    // constraints in ConstraintLayout, and isFillViewport stretches the child to
                    // at least the viewport height.
                    this.isFillViewport = true
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.height = 0
                    layoutParams = params
                    background = ContextCompat.getDrawable(context, R.drawable.shape_round_4dp)
                    backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    clipToOutline = true
                }
            }
        }
    }

    class ScrollOnLayoutListener(
        private val view: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var laidOut = false

        override fun onGlobalLayout() {
            // Like OnboardingLayoutListener, it waits for a measured height, removes itself and
            // uses laidOut, so scrollToTop is called only once.
            if (view.measuredHeight <= 0) return
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (laidOut) return
            laidOut = true
            val nested = view as NestedScrollView
            nested.scrollToTop()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
