/*
 * Shows the profile tags of one event as a checkable list and saves the chosen ones through
 * EventTagPickerViewModel. The ViewModel is built lazily, and that first access also subscribes to
 * tags, events and loadingState, so it happens in onCreate before loadTags is called. Tags flow
 * from the ViewModel into the adapter; each checkbox change writes a rebuilt list back into
 * vm.tags, which the same observer then delivers to the adapter. Back, cancel and the closing
 * states all run fadeOutAndClose, which fades the root to transparent before finishing.
 */
package com.quaderel.app.ui.event.tag

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.h0_2
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import app.agenda3.DialogDismissListener
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.viewmodel.MapViewModelFactory
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.numeractive.R
import b0.ColorResolver
import alerts.MessageDialogBuilder
import eventtag.EventTagPickerActivityArgs
import eventtag.EventTagPickerViewModel
import eventtag.ProfileTagAction
import eventtag.TagPickerLayoutListener
import eventtag.TagPickerResult
import eventtag.WindowInsetsPaddingListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_event_tag_picker.*
import livedata.observe
import reporting.CrashReporter
import analytics.trackScreen

class EventTagPickerActivity : AppCompatActivity() {

    private val navArgs: EventTagPickerActivityArgs by navArgs()

    @Inject lateinit var viewModelFactory: MapViewModelFactory

    /**
     * The first access reads viewModelFactory, so the factory must already be injected; the
     * observers are registered exactly once, inside this initializer.
     */
    private val _viewModel by lazy {
        val vm = h0_2.b(this, viewModelFactory).a(EventTagPickerViewModel::class.java)
        observe(vm.tags, ::onTagsUpdate)
        observe(vm.events, ::updateActivityState)
        observe(vm.loadingState, ::updateNetworkState)

        vm
    }

    /**
     * Assigned in onCreate before loadTags is called, so tag updates from that load find it set.
     */
    private lateinit var _recyclerAdapter: EventTagPickerAdapter

    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.init(this)
        ScreenOnTimeTimer(ViewTag.UserTagPickerViewTag, null, null).attachTo(this)
        trackScreen(ViewTag.UserTagPickerViewTag)
        super.onCreate(savedInstanceState)

        // Every API level except 26 is locked to portrait; on 26 the orientation is left as it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_event_tag_picker)
        // These flags let the layout extend under the system bars; the root's insets listener set
        // below receives the bar insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        event_tag_picker_root_constraint_layout.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener.pickerListener)
        event_tag_picker_container_frame_layout.clipToOutline = true

        // First use of _viewModel, which creates it and its observers; the !! throws
        // NullPointerException when no event colors are stored.
        val colors = _viewModel.storageRepository.getEventColors()!!

        _recyclerAdapter = EventTagPickerAdapter(colors, ::onTagCheckChanged)

        with(event_tag_picker_recycler_view) {
            adapter = _recyclerAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(n_2(context).apply {
                a = ColorResolver.Compat.getDrawable(context, R.drawable.item_space_divider_1dp)!!
            })
        }

        // Color.parseColor below throws IllegalArgumentException if either stored string is not a
        // valid color.
        _viewModel.storageRepository.getEventColors()?.let { colorModel ->
            val mainColor = Color.parseColor(colorModel.mainColor)
            val mainTextColor = Color.parseColor(colorModel.mainTextColor)

            event_tag_picker_save_button.apply {
                backgroundTintList = ColorStateList.valueOf(mainColor)
                setTextColor(mainTextColor)
            }
        }

        event_tag_picker_save_button.setOnClickListener {
            _viewModel.saveTags()
        }

        event_tag_picker_cancel_button.setOnClickListener {
            this@EventTagPickerActivity.fadeOutAndClose()
        }

        // Called after the adapter and observers exist, so the loaded tags have somewhere to go.
        _viewModel.loadTags(navArgs.eventId)

        // Fades the whole screen in from alpha 0 to 1 over 500 ms, mirroring the 300 ms fade-out.
        ObjectAnimator.ofPropertyValuesHolder(event_tag_picker_root_constraint_layout, PropertyValuesHolder.ofFloat("alpha", 0f, 1f)).apply {
            duration = 500
            start()
        }
    }

    private fun onTagsUpdate(tagList: List<ProfileTagAction>) {
        _recyclerAdapter.submitList(tagList)

        event_tag_picker_recycler_view.apply {
            viewTreeObserver.addOnGlobalLayoutListener(TagPickerLayoutListener(this, this@EventTagPickerActivity))
        }
    }

    /**
     * Only Cancelled has an effect; any other result is ignored here.
     */
    private fun updateActivityState(result: TagPickerResult) {
        when (result) {
            is TagPickerResult.Cancelled -> fadeOutAndClose()
        }
    }

    /**
     * The three message states show a dialog and keep the screen open; any other state closes it
     * with the fade-out.
     */
    private fun updateNetworkState(state: NetworkUIModel) {
        when (state) {
            is NetworkUIModel.NoInternet -> {
                val message = resources.getString(R.string.connection_offline_text)
                this.showMessage(message)
            }
            is NetworkUIModel.ServerUnavailable -> {
                val message = resources.getString(R.string.error_server_unavailable)
                this.showMessage(message)
            }
            is NetworkUIModel.ErrorMessage -> this.showMessage(state.message)
            else -> fadeOutAndClose()
        }
    }

    private fun showMessage(message: String) {
        MessageDialogBuilder(this)
            .setMessage(message)
            .setOnDismissListener(DialogDismissListener.eventTagPicker)
            .show()
    }

    /**
     * Rebuilds the action list with only the toggled tag replaced, matched by id. Example: actions
     * [A checked, B checked] with B unchecked gives [A checked, Deselected(B)]. Nothing happens
     * when tags has no value or no action has that id. The replacement wraps the tag passed in,
     * not the one held by the old action.
     */
    private fun onTagCheckChanged(tag: ProfileTagDomainModel, isChecked: Boolean) {
        _viewModel.tags.value?.let { actions ->
            val changedAction = actions.find { it.tag.id == tag.id }
            changedAction?.let {
                val newList = actions.map {
                    if (it.tag.id == tag.id) {
                        if (isChecked) {
                            ProfileTagAction.CheckedTagPickerItem(tag)
                        } else {
                            ProfileTagAction.Deselected(tag)
                        }
                    } else it
                }
                _viewModel.tags.value = newList
            }
        }
    }

    /**
     * super is not called, so Back closes the screen only through the fade-out.
     */
    override fun onBackPressed() {
        fadeOutAndClose()
    }

    private fun fadeOutAndClose() {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            event_tag_picker_root_constraint_layout,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        )
        // finish() waits on this animation; a cancelled animator still fires onAnimationEnd, so
        // the activity finishes then too.
        animator.duration = 300

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) { }
            override fun onAnimationCancel(animator: Animator) { }
            override fun onAnimationStart(animator: Animator) { }
            override fun onAnimationEnd(animator: Animator) {
                // Runs only once the 300 ms fade-out has ended, so finish() is never reached while the
                // screen is still visible.
                this@EventTagPickerActivity.finish()
            }
        })

        animator.start()
    }
}
