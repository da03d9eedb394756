/*
 * Shows the filter items passed in as navigation arguments, with one FilterItemView per item plus
 * a "choose all" row. Checking a row writes the new state straight into that item object in the
 * arguments. Apply publishes a copy of the list to the activity-scoped FilterViewModel and
 * navigates up. Cancel navigates up without publishing. The item rows and the choose-all row keep
 * each other in step, and a touch outside the card starts the exit animation.
 */
package com.quaderel.app.ui.widget.filter

import android.animation.AnimatorSet
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.dialog.DialogAnimationType
import com.quaderel.numeractive.R
import dialog.AnimatedDialogFragment
import app.filterdialog.FilterDialogFragmentArgs
import app.factory.FilterViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_filter_item.view.checked_box_button
import kotlinx.android.synthetic.main.popup_filters.*
import app.viewmodel.MapViewModelFactory

class FilterDialogFragment : AnimatedDialogFragment(DialogAnimationType.NONE) {

    /**
     * This must be injected before filterViewModel is first read, because the lazy initializer
     * uses it.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgsLazy: FilterDialogFragmentArgs by navArgs()

    /**
     * Scoping to the activity shares this ViewModel with anything else that requests
     * FilterViewModel from the same activity through the same factory.
     */
    private val filterViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(FilterViewModel::class.java)
    }

    /**
     * Holds the item views in the same order as args.filterItems, so the choose-all listener can
     * animate and flip them.
     */
    private val filterViews: ArrayList<FilterItemView> = ArrayList()
    override fun getViewTag(): ViewTag = ViewTag.FilterPopupViewTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.popup_filters, container, false)

    override fun initViews() {
        val args = navArgsLazy

        // eventColors is optional. When it is present, mainColor tints the apply button and every
        // check mark; Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        args.eventColors?.let {
            val color = Color.parseColor(it.mainColor)
            val textColor = Color.parseColor(it.mainTextColor)

            filter_apply_button.backgroundTintList = ColorStateList.valueOf(color)
            filter_apply_button.setTextColor(textColor)

            filter_choose_all_item_view.setCheckColor(it.mainColor)
        }

        args.filterItems.forEach { filterItem ->
            FilterItemView(context!!).also { filterItemView ->
                args.eventColors?.let { colorDomainModel ->
                    filterItemView.setCheckColor(colorDomainModel.mainColor)
                }

                filterItemView.setTitle(filterItem.name)
                filterItemView.setFilterColor(filterItem.color)

                // A checked item is checked without animation. Otherwise, a view that starts out
                // checked is reset by hiding its check mark and flipping the flag, so it matches
                // the item's state.
                if (filterItem.checked) {
                    filterItemView.checkInstantly()
                } else if (filterItemView.checked) {
                    filterItemView.checked_box_button.alpha = 0F
                    filterItemView.checked = filterItemView.checked.not()
                }

                // Stores the new state in the item, then tests whether every item is checked. For
                // example, three items with one unchecked give false, so a checked choose-all row
                // is toggled off. The inner checks repeat the outer comparison, so toggle runs
                // only when the row disagrees.
                filterItemView.setOnCheckedChangeListener { isChecked ->
                    filterItem.checked = isChecked

                    val areAllItemsChecked = args.filterItems.any { !it.checked }.not()

                    if (areAllItemsChecked != filter_choose_all_item_view.checked) {
                        if (areAllItemsChecked) {
                            if (filter_choose_all_item_view.checked.not()) {
                                filter_choose_all_item_view.toggle()
                            }
                        } else {
                            if (filter_choose_all_item_view.checked) {
                                filter_choose_all_item_view.toggle()
                            }
                        }
                    }
                }

                filterViews.add(filterItemView)
                filter_container_linear_layout.addView(filterItemView)
            }
        }

        filter_apply_button.setOnClickListener {
            // toList builds a new list, but it holds the same item objects that the rows have
            // mutated.
            filterViewModel.filterItems.value = args.filterItems.toList()
            findNavController().navigateUp()
        }

        // No value is published here, yet the item objects may already hold changes made by the
        // rows.
        filter_cancel_button.setOnClickListener {
            findNavController().navigateUp()
        }

        filter_choose_all_item_view.setTitle(getString(R.string.choose_all))
        // This call receives a color resource id, while the item rows receive filterItem.color.
        filter_choose_all_item_view.setFilterColor(R.color.red_solid_100)

        // Choose-all starts checked only when no item is unchecked; an empty item list also counts
        // as all checked.
        val arrUnchecked = args.filterItems.filter { !it.checked }

        if (arrUnchecked.isEmpty()) {
            filter_choose_all_item_view.checkInstantly()
        }

        // Sets every item first, then animates only the views whose state differs, then flips
        // those same views. The order matters because each animator is built from its view's old
        // state before the flip. For example, checking with views [on, off, off] animates and
        // flips two views.
        filter_choose_all_item_view.setOnCheckedChangeListener { isChecked ->
            args.filterItems.indices.forEach { i -> args.filterItems[i].checked = isChecked }

            filterViews.filter {
                it.checked != isChecked
            }.map { filterViewToAnimate ->
                filterViewToAnimate.createRevealAnimator(filterViewToAnimate.checked)
            }.run {
                // The list of animators produced by map is passed in as this@run.
                AnimatorSet().apply { playTogether(this@run) }
            }.start()

            filterViews.filter {
                it.checked != isChecked
            }.forEach {
                it.checked = it.checked.not()
            }
        }
    }

    /**
     * Both the rect and rawX/rawY are in screen coordinates. A touch inside the card returns false
     * so the card receives it; a touch outside starts the exit animation and is consumed.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        val viewRect = Rect()

        filter_card_view.getGlobalVisibleRect(viewRect)

        return when (viewRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            true -> false
            else -> {
                startExitAnimation()
                true
            }
        }
    }
}
