/*
 * Shows an onboarding dialog whose button colors, texts and image come from the navigation
 * arguments, and closes it on a tap outside its scroll view. initViews fills the views, then
 * decides how the image is sized: tall images are loaded through Picasso with a loader callback,
 * other images wait on a layout listener, and with no image the scroll layout is set up at once.
 * setupNestedScrollLayout runs only after the scroll view has a positive measured height. It then
 * picks between rounding the outer container or rounding the scroll view itself.
 */
package com.quaderel.app.ui.event.privario.popup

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import dialog.AnimatedDialogFragment
import views.show
import privario.onboarding.OnboardingImageLayoutListener
import privario.onboarding.OnboardingImageLoader
import privario.onboarding.PrivaRioOnBoardingDialogFragmentArgs as PrivaRioOnBoardingArgs
import app.util.CommonUtils

class PrivaRioOnBoardingDialogFragment : AnimatedDialogFragment() {

    /**
     * Resolved lazily from the fragment's arguments on first access, so it is only read once the
     * fragment has them.
     */
    val args: PrivaRioOnBoardingArgs by navArgs()

    // A touch outside the scroll view closes the dialog and is consumed.
    override fun handleTouch(event: MotionEvent): Boolean {
        // The visible rect is in screen coordinates, which is why it is compared against rawX/rawY
        // rather than view-relative x/y.
        Rect().apply {
            requireView().findViewById<NestedScrollView>(R.id.photo_booth_onboarding_nested_scroll_view)
                .getGlobalVisibleRect(this)
            // Returning false for touches inside the scroll view lets them reach its content, so
            // scrolling and the OK button keep working.
            return if (!contains(event.rawX.toInt(), event.rawY.toInt())) {
                startExitAnimation()
                true
            } else false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popup_photo_booth_onboarding, container, false)
    }

    override fun getViewTag(): ViewTag {
        return ViewTag.PrivaRioOnboardingViewTag
    }

    override fun initViews() {

        // Color.parseColor throws IllegalArgumentException if either event color string is not a
        // parseable color.
        val backgroundColor = Color.parseColor(args.eventColors.mainColor)
        val textColor = Color.parseColor(args.eventColors.textColor)

        requireView().findViewById<MaterialButton>(R.id.photo_booth_onboarding_ok_button).apply {
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
            setTextColor(textColor)
            setOnClickListener {
                // Navigating up removes this dialog from the back stack directly, without going
                // through handleTouch.
                findNavController().navigateUp()
            }
        }


        // A null or empty title leaves whatever text the layout already holds; the description
        // below follows the same rule.
        args.componentInfo.onboardingTitle?.let { title ->
            if (title.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.photo_booth_onboarding_title_text_view)
                    .text = title
            }
        }

        args.componentInfo.onboardingDescription?.let { description ->
            if (description.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.photo_booth_onboarding_footer_text_view)
                    .text = description
            }
        }

        args.componentInfo.onboardingImage?.let { image ->

            if (image.height / image.width > 2) {
                // OFFLINE makes Picasso read only from its caches, and a width of 0 in resize
                // keeps the aspect ratio at a height of 450dp.
                Picasso.get()
                    .load(image.thumbnail750Url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(0, CommonUtils.dpToPx(450))
                    .into(requireView().findViewById<ImageView>(R.id.photo_booth_onboarding_image_view),
                        OnboardingImageLoader(this, image))
            } else {
                // For images that are not tall, sizing is left to a listener that receives the
                // image view, the image and this fragment once a layout pass happens.
                requireView().findViewById<ImageView>(R.id.photo_booth_onboarding_image_view).apply {
                    viewTreeObserver.addOnGlobalLayoutListener(
                        OnboardingImageLayoutListener(this, image, this@PrivaRioOnBoardingDialogFragment))
                }
            }

        } ?: run {
            // Without an image there is nothing to wait for, so the scroll layout is set up
            // straight away.
            setupNestedScrollLayout()
        }
    }

    /** The onboarding image has loaded, or failed to: the scroll view is sized around what shows. */
    fun onImageLoadFinished() = setupNestedScrollLayout()

    // Once laid out, rounds either the whole container (content overflows) or only the scroll view.
    fun setupNestedScrollLayout() {
        requireView().findViewById<NestedScrollView>(R.id.photo_booth_onboarding_nested_scroll_view).apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Guards against a second run if onGlobalLayout fires again before the removal
                // takes effect.
                private var handled = false

                override fun onGlobalLayout() {
                    // Layout passes that report a height of 0 are ignored and the listener stays
                    // registered until a real height appears.
                    if (measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!handled) {
                            handled = true
                            requireView().findViewById<NestedScrollView>(R.id.photo_booth_onboarding_nested_scroll_view).apply {
                                // A second listener calls show on the scroll view only after the
                                // layout changes made below have produced a positive height.
                                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    private var handled = false

                                    override fun onGlobalLayout() {
                                        if (measuredHeight > 0) {
                                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                                            if (!handled) {
                                                handled = true
                                                show()
                                            }
                                        }
                                    }
                                })
                                // Compares the scroll view's own height with its single child's
                                // height; a 600px viewport around 400px of content takes this
                                // branch.
                                if (measuredHeight > getChildAt(0).height) {
                                    requireView().findViewById<ConstraintLayout>(R.id.photo_booth_onboarding_container_constraint_layout)
                                        .apply {
                                            background = ContextCompat.getDrawable(context, R.drawable.shape_round_4dp)
                                            backgroundTintList = ColorStateList.valueOf(
                                                Color.WHITE
                                            )
                                            clipToOutline = true
                                        }.also {
                                            requireView().findViewById<NestedScrollView>(R.id.photo_booth_onboarding_nested_scroll_view).apply {
                                                // WRAP_CONTENT lets the scroll view shrink to its
                                                // content, and a vertical bias of 1 pins it to the
                                                // bottom of its constraints.
                                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                                    verticalBias = 1f
                                                }
                                            }
                                        }
                                } else {
                                    requireView().findViewById<NestedScrollView>(R.id.photo_booth_onboarding_nested_scroll_view)
                                        .apply {
                                            // A height of 0 in ConstraintLayout means match
                                            // constraints, and fill-viewport stretches the child
                                            // to the full height.
                                            isFillViewport = true
                                            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                                height = 0
                                            }
                                            background = ContextCompat.getDrawable(context, R.drawable.shape_round_4dp)
                                            backgroundTintList = ColorStateList.valueOf(
                                                Color.WHITE
                                            )
                                            clipToOutline = true
                                        }
                                }
                            }

                        }
                    }
                }
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
