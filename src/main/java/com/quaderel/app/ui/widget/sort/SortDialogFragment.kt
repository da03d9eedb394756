/*
 * Shows a sort-options popup built from navigation arguments. initViews adds one tick button per
 * sort item into the options container and marks the checked items. Each tap forwards the item and
 * the full item list to an activity-scoped SortViewModel. Touches outside the container, and the
 * cancel button, start the exit animation.
 */
package com.quaderel.app.ui.widget.sort

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.dialog.DialogAnimationType
import com.quaderel.app.ui.widget.session.TextWithTickButton
import com.quaderel.numeractive.R
import dialog.AnimatedDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.popup_sort.*
import app.sort.SortDialogFragmentArgs
import app.sort2.SortViewModel
import app.viewmodel.MapViewModelFactory

class SortDialogFragment : AnimatedDialogFragment(DialogAnimationType.NONE) {

    /**
     * This is lazy, so the provider is first built on a tap, after viewModelFactory has been
     * injected. Scoping to the activity means other fragments of that activity get the same
     * SortViewModel instance. It throws if the fragment is detached and activity is null.
     */
    private val sortViewModel: SortViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        )[SortViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: SortDialogFragmentArgs by navArgs()

    override fun getViewTag(): ViewTag = ViewTag.SortPopupViewTag

    // Closes the dialog when the touch lands outside the options container.
    override fun handleTouch(event: MotionEvent): Boolean {
        // getGlobalVisibleRect fills screen coordinates, matching the raw event coordinates, so
        // both sides of the contains check use the same frame.
        val outRect = Rect()
        sort_options_container_linear_layout.getGlobalVisibleRect(outRect)
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            startExitAnimation()
            // Returning true reports the touch as handled here; false leaves it unhandled by this
            // method.
            return true
        }
        return false
    }

    override fun initViews() {
        sort_cancel_button.setOnClickListener { startExitAnimation() }

        dialog_qr_code_title_text_view.apply {
            clipToOutline = true
        }
        sort_options_container_linear_layout.apply {
            clipToOutline = true
        }

        // Buttons are appended in navArgs.sortItems order. A checked item shows its tick image;
        // others stay plain. Event colors apply only when the argument is non-null.
        navArgs.sortItems.forEach { sortListViewItem ->
            val view = TextWithTickButton(context!!).apply {
                navArgs.eventColors?.let {
                    setEventColors(it)
                }
                setText(sortListViewItem.name)
                if (sortListViewItem.checked) {
                    showImage()
                }
                setOnClickListener {
                    sortViewModel.selectSortItem(sortListViewItem, navArgs.sortItems)
                }
            }
            sort_options_container_linear_layout.addView(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.popup_sort, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
