/*
 * Shows a dialog with a treasure hunt's prize list, a legend text, an optional legend logo and an
 * OK button colored from the event colors in the navigation arguments. initViews fills the list,
 * text and button, then either loads the logo through Picasso or waits for the logo view's layout,
 * and starts the scroll setup itself only when there is no logo. setupScrollLayout registers
 * ContainerLayoutListener on the nested scroll view. After the first measured layout, that
 * listener decides whether the container or the scroll view gets the rounded white background,
 * then registers ScrollViewLayoutListener to adjust the scroll position once. Touches outside the
 * scroll view close the dialog.
 */
package com.quaderel.app.ui.event.treasurehunt.prizes

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.n_2
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import dialog.AnimatedDialogFragment
import extensions.adjustScrollPosition
import kotlinx.android.synthetic.main.popup_treasure_hunt_prizes.*
import app.treasurehunt.adapter.PrizeLogoLayoutListener
import app.treasurehunt.adapter.PrizeLogoLoader
import app.treasurehunt.adapter.TreasureHuntPrizeAdapter
import app.treasurehunt.adapter.TreasureHuntPrizesDialogArgs
import util.dpToPx

class TreasureHuntPrizesDialog : AnimatedDialogFragment() {

    /**
     * Resolved lazily from the fragment arguments, so it is first read in initViews.
     */
    val args by navArgs<TreasureHuntPrizesDialogArgs>()

    override fun getViewTag(): ViewTag = ViewTag.TreasureHuntLegendViewTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.popup_treasure_hunt_prizes, container, false)

    override fun initViews() {

        // Both colors are parsed from strings, and toColorInt throws IllegalArgumentException for
        // a string it cannot parse as a color.
        val backgroundColor = args.eventColors.primaryColor.toColorInt()
        val textColor = args.eventColors.primaryTextColor.toColorInt()

        treasure_prizes_recycler_view.apply {
            val itemDecoration = n_2(context).apply {
                a = ContextCompat.getDrawable(context, R.drawable.item_space_divider_1dp)!!
            }
            addItemDecoration(itemDecoration)

            // The list is submitted before the adapter is attached to the recycler view.
            val prizeAdapter = TreasureHuntPrizeAdapter(args.eventColors)
            prizeAdapter.submitList(args.treasures.treasures)
            adapter = prizeAdapter
        }

        treasure_prizes_description_text_view.apply {
            text = args.componentInfo.legendDescription
        }

        treasure_prizes_ok_button.apply {
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
            setTextColor(textColor)
            setOnClickListener { startExitAnimation() }
        }

        // The logo's height divided by its width is compared against this value: a logo 900 tall
        // and 300 wide gives 3 and takes the Picasso branch, while 300 by 300 gives 1 and goes to
        // the layout listener.
        val maxImageRatio = 2
        // Logos above the ratio are loaded offline and resized; others are sized after layout
        var logoLoaded: Unit? = args.componentInfo.legendImage?.let { logo ->
            val currentRatio = logo.height / logo.width
            if (currentRatio > maxImageRatio) {
                Picasso.get()
                    .load(logo.thumbnail750Url)
                    .apply {
                        // OFFLINE makes Picasso serve the image only from its caches, without a
                        // network request.
                        networkPolicy(NetworkPolicy.OFFLINE)
                        // A width of 0 keeps the aspect ratio while scaling the image to 450 dp
                        // high.
                        resize(0, dpToPx(450))
                    }
                    .into(
                        treasure_prizes_logo_image_view,
                        PrizeLogoLoader(this, logo),
                    )
            } else {
                treasure_prizes_logo_image_view.apply {
                    viewTreeObserver.addOnGlobalLayoutListener(
                        PrizeLogoLayoutListener(this, logo, this@TreasureHuntPrizesDialog),
                    )
                }
                // Both branches evaluate to Unit, so logoLoaded is null only when legendImage is
                // null.
                Unit
            }
        }

        // The scroll setup starts here only when there is no legend image.
        if (logoLoaded == null) {
            setupScrollLayout()
        }
    }

    /**
     * Starts the exit animation and returns true when the touch lands outside the scroll view;
     * returns false otherwise.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        // Raw event coordinates are screen-relative, and they are compared against the scroll
        // view's global visible rectangle.
        val outRect = Rect()

        treasure_dialog_nested_scroll_view.getGlobalVisibleRect(
            outRect
        )

        return if (!outRect.contains(
                event.rawX.toInt(),
                event.rawY.toInt(),
            )
        ) {
            startExitAnimation()
            true
        } else {
            false
        }
    }

    /**
     * Each call adds a new ContainerLayoutListener, and each listener removes itself after its
     * first pass with a measured height.
     */
    fun setupScrollLayout() {
        treasure_dialog_nested_scroll_view.apply {
            viewTreeObserver.addOnGlobalLayoutListener(
                ContainerLayoutListener(
                    this,
                    this@TreasureHuntPrizesDialog,
                ),
            )
        }
    }

    // Rounds either the container or the scroll view, depending on whether the content fits
    class ContainerLayoutListener(
        val view: View,
        val dialog: TreasureHuntPrizesDialog,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Guards the one-time work, together with removing the listener before that work runs.
         */
        var scrollAdjusted: Boolean = false

        override fun onGlobalLayout() {
            // Layout passes before measurement report a height of 0, so the listener stays
            // registered until a real height exists.
            if (view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (!scrollAdjusted) {
                    scrollAdjusted = true

                    val scrollView = view as NestedScrollView

                    // Added during the current dispatch, so it runs on a later layout pass, after
                    // the size changes below take effect.
                    dialog.treasure_dialog_nested_scroll_view
                        .apply {
                            viewTreeObserver.addOnGlobalLayoutListener(
                                ScrollViewLayoutListener(
                                    this,
                                ),
                            )
                        }

                    // A scroll view taller than its child means the content fits. With a 600 px
                    // scroll view and a 400 px child, the container is rounded, and the scroll
                    // view wraps its content pinned to the bottom by the vertical bias. Otherwise
                    // the scroll view itself is sized by constraints and rounded.
                    if (scrollView.measuredHeight > (scrollView.getChildAt(0).height)) {
                        val container =
                            dialog.treasure_prizes_container_constraint_layout

                        container.apply {
                            // clipToOutline together with the rounded drawable clips the children
                            // to the rounded corners.
                            background = ContextCompat.getDrawable(context, R.drawable.shape_round_4dp)
                            backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                            clipToOutline = true
                        }

                        val nestedScroll =
                            dialog.treasure_dialog_nested_scroll_view

                        nestedScroll.layoutParams = (nestedScroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            verticalBias = 1f
                        }
                    } else {
                        dialog.treasure_dialog_nested_scroll_view
                            .apply {
                                isFillViewport = true

                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    // A height of 0 in a ConstraintLayout lets the constraints
                                    // decide the scroll view's height.
                                    height = 0
                                }

                                background = ContextCompat.getDrawable(context, R.drawable.shape_round_4dp)
                                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                                clipToOutline = true
                            }
                    }
                }
            }
        }
    }

    /**
     * Calls adjustScrollPosition once, on the first layout pass where the scroll view has a
     * measured height, and then unregisters itself.
     */
    class ScrollViewLayoutListener(
        val view: View,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        var scrollAdjusted: Boolean = false

        override fun onGlobalLayout() {
            if (view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (!scrollAdjusted) {
                    scrollAdjusted = true

                    val scroll = view as NestedScrollView

                    scroll.adjustScrollPosition()
                }
            }
        }
    }
}
