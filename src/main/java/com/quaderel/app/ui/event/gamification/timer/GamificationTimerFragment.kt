/*
 * Runs a two-minute timer screen around a ring of tick marks, with colors and user data passed on
 * to the friend result dialog. Injection fills the factory, onCreate hands the navigation
 * arguments to the view model, and onActivityCreated builds the tick ring with ConstraintLayout
 * circle constraints. The ticks are keyed by angle in a map that, with a cloned ConstraintSet, is
 * read by GamificationTimerTickListener on every frame of a linear 0-to-300 ValueAnimator. Tapping
 * the timer opens the friend dialog, cancel navigates back, and onDestroy stops the animator and
 * drops its listeners.
 */
package com.quaderel.app.ui.event.gamification.timer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import di.providers.ActionGamificationTimerFragmentToGamificationFriendDialogFragment
import di.providers.GamificationTimerFragmentArgs
import di.providers.GamificationTimerTickListener
import di.providers.GamificationTimerViewModel
import di.providers.GamificationTimerEvent as GamificationTimerUIModel
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_gamification_timer.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import observer.NetworkStateObserver
import util.dpToPx
import app.viewmodel.MapViewModelFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GamificationTimerFragment: Fragment() {
    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Must be injected before either lazy view model is first read, which is why onAttach injects
     * first.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgsLazy: GamificationTimerFragmentArgs by navArgs()

    private val loadingScreen by lazy { AnimatedLoadingOverlay(this) }
    /**
     * The first read creates the view model and registers both observers once; every later read
     * reuses that instance.
     */
    private val gamificationTimerViewModel: GamificationTimerViewModel by lazy {
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(GamificationTimerViewModel::class.java)
        observe(viewModel.events, ::updateFragmentState)
        observe(viewModel.stateEvents, ::updateNetworkState)
        viewModel
    }
    private val mainViewModel: EventMainViewModel by lazy {
        // Scoped to the activity, so this instance is shared with other users of the same
        // activity; activity!! throws if the fragment is detached.
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Internal so the tick listener can read it, and assigned only in onActivityCreated, so an
     * earlier read throws UninitializedPropertyAccessException.
     */
    internal lateinit var _constraintSet: ConstraintSet
    private lateinit var _timerAnimation: ValueAnimator
    internal lateinit var _angleViewMap: Map<Float, View>

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of gamificationTimerViewModel, so it creates the view model and
        // attaches its observers here.
        gamificationTimerViewModel.setArgs(getArgs())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gamification_timer, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binds the loading screen to the view model's network state
        NetworkStateObserver(this, loadingScreen, gamificationTimerViewModel.stateEvents)
        // Throws if the main view model has no colors yet.
        _eventColors = mainViewModel.getEventColors()!!
        Color.parseColor(_eventColors.mainColor)
        Color.parseColor(_eventColors.mainTextColor)

        val tickMap = mutableMapOf<Float, View>()

        // The 30 degree rotation matches the 210 degree circle angle below, the same 180 degree
        // offset the ticks use.
        gamification_timer_ticker_view.rotation = 30f

        ConstraintSet().apply {
            clone(gamification_timer_container_constraint_layout)
            constrainCircle(gamification_timer_ticker_view.id, gamification_timer_background.id, resources.getDimensionPixelSize(R.dimen.gamification_timer_tick_radius), 180f + 30f)
            applyTo(gamification_timer_container_constraint_layout)
        }

        // Ticks are placed every 6 degrees on a circle around the timer background
        for(tickIndex in 0..50) {
            val tickViewId: Int = View.generateViewId()
            val tickViewAngle: Float = (30f + 6f * tickIndex) % 360
            val tickView = View(requireContext()).apply {
                id = tickViewId
                // Rotating by the same angle used in constrainCircle turns each tick's long side
                // along its radius.
                rotation = 180f + tickViewAngle
                background = ColorDrawable(ContextCompat.getColor(context, R.color.gamification_tick_grey_color))
                layoutParams = ViewGroup.LayoutParams(2.dpToPx, 38.dpToPx)
            }
            // Each index gives a distinct multiple of 6, so no tick overwrites another key.
            tickMap[tickViewAngle] = tickView
            gamification_timer_container_constraint_layout.addView(tickView)
        }

        // A fresh clone is needed because the tick views were added after the first ConstraintSet
        // was cloned.
        ConstraintSet().apply {
            clone(gamification_timer_container_constraint_layout)
            tickMap.forEach { (angle, tickView) -> constrainCircle(tickView.id, gamification_timer_background.id, resources.getDimensionPixelSize(R.dimen.gamification_timer_tick_radius), angle + 180f) }
            applyTo(gamification_timer_container_constraint_layout)
        }

        _angleViewMap = tickMap.toMap()
        // Taken after the ticks are constrained, so the listener starts from the complete layout.
        _constraintSet = ConstraintSet().apply {
            clone(gamification_timer_container_constraint_layout)
        }

        val timerRadiusPx: Int = resources.getDimensionPixelSize(R.dimen.gamification_timer_tick_radius)
        val timerDuration: Long = TimeUnit.SECONDS.toMillis(120)
        // 300 units over 120 seconds at linear speed is 2.5 units per second, and repeatCount 0
        // runs the animation once.
        _timerAnimation = ValueAnimator.ofFloat(0f, 300f).apply {
            duration = timerDuration
            interpolator = LinearInterpolator()
            repeatCount = 0
        }
        _timerAnimation.addUpdateListener(GamificationTimerTickListener(this, timerRadiusPx))

        gamification_timer_header_person_view.bind(getArgs().user, false)

        // A tap on the timer ends the meeting with the friend result popup.
        gamification_timer_background.setOnClickListener {
            // Passes the event colors and the same user shown in the header.
            findNavController().navigate(ActionGamificationTimerFragmentToGamificationFriendDialogFragment(_eventColors, getArgs().user))
        }

        gamification_timer_cancel_button.setOnClickListener {
            findNavController().navigateUp()
        }

        _timerAnimation.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners also drops the listener's reference to this fragment.
        if (_timerAnimation.isRunning) _timerAnimation.cancel()
        _timerAnimation.removeAllUpdateListeners()
    }

    private fun getArgs(): GamificationTimerFragmentArgs = navArgsLazy

    /** A view of this screen by id, for the timer's tick listener. */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    private fun updateFragmentState(uiModel: GamificationTimerUIModel) {

    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }
}
