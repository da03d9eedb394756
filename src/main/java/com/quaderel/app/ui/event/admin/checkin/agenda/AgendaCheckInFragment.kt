/*
 * Shows an event's agendas as check-in sources: the user chooses an agenda and a day, and tapping
 * a session opens the check-in screen for that session. Dependencies are injected in onAttach.
 * onActivityCreated then colours the views, sets up the days strip, session list and spinner, and
 * either starts loading from the event id or refills the new views from data the ViewModel has
 * kept. The lazily built AgendaCheckInViewModel pushes components, the chosen component, days and
 * sessions into the views through observers. A search result delivered through onActivityResult
 * leads to the same check-in screen.
 */
package com.quaderel.app.ui.event.admin.checkin.agenda

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import analytics.trackScreenView
import observer.BookingNavigationObserver
import app.checkin.agenda.ActionAgendaCheckInFragmentToCheckInFragment
import app.checkin.agenda.AgendaCheckInFragmentArgs
import app.checkin.agenda.AgendaCheckInSpinnerListener
import app.checkin.agenda.AgendaCheckInViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.app.ui.widget.session.SessionsRecyclerAdapter
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import androidx.core.content.ContextCompat
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import resource.Resource
import app.agenda2.EventColorsSpinnerAdapter
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

class AgendaCheckInFragment : Fragment() {

    /**
     * Set by FragmentInjector in onAttach, before either lazy ViewModel can be read, since both
     * need this factory.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs by navArgs<AgendaCheckInFragmentArgs>()

    /**
     * Built on first access and scoped to this fragment, so its observers are registered once per
     * fragment instance; they call requireView, so they need a created view.
     */
    val viewModel by lazy {
        val fragment = this
        ViewModelProviders.of(fragment, viewModelFactory).get(AgendaCheckInViewModel::class.java).apply {
            fragment.observe(componentsEvent) { fragment.handleEvent(it) }
            fragment.observe(components) { fragment.onAgendaComponentsUpdate(it) }
            fragment.observe(selectedComponent) {
                if (it != null) {
                    fragment.setToolbarTitle(it.label)
                    // Keeps the spinner in step with the chosen component, without triggering a
                    // selection animation.
                    fragment.requireView().findViewById<Spinner>(R.id.agenda_check_in_spinner).setSelection(spinnerAdapter.getPosition(it.label), false)
                }
            }
            fragment.observe(agenda) {
                if (it != null) {
                    fragment.requireView().findViewById<DaysLayout>(R.id.agenda_check_in_days_layout).apply {
                        setDays(it)
                        show()
                    }
                }
            }
            fragment.observe(agendaSessions) {
                if (it != null) {
                    sessionsAdapter.itemList = it
                }
            }
            fragment.observe(selectedComponentSessions) { }
        }
    }

    /**
     * Scoped to the activity, so the event colours come from a ViewModel shared beyond this
     * fragment; activity!! requires the fragment to be attached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * These three are set in onActivityCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventColors: EventColorsDomainModel
    private lateinit var spinnerAdapter: EventColorsSpinnerAdapter
    private lateinit var sessionsAdapter: SessionsRecyclerAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupSearchListener(SearchConfig.GeneralScheduleSearchConfig.instance)
        // The first read of viewModel happens here, which creates the ViewModel and registers its
        // observers.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), viewModel.componentsEvent)

        // Requires the event colours to be loaded already; a null throws, and Color.parseColor
        // throws on a colour string it cannot parse.
        eventColors = mainViewModel.getEventColors()!!
        val mainColors = Color.parseColor(eventColors.mainColor)
        val mainTextColors = Color.parseColor(eventColors.mainTextColor)

        requireView().findViewById<CollapsingToolbarLayout>(R.id.agenda_check_in_collapsing_toolbar_layout).setContentScrimColor(mainColors)
        requireView().findViewById<ConstraintLayout>(R.id.agenda_check_in_spinner_container).setBackgroundColor(mainColors)
        requireView().findViewById<ImageView>(R.id.agenda_check_in_dropdown_arrow).setColorFilter(mainTextColors)
        requireView().findViewById<TextView>(R.id.agenda_check_in_choose_agenda_text_view).setTextColor(mainTextColors)

        // After a day is picked, assigning selectedComponent its own value still notifies its
        // observers, because LiveData dispatches every setValue.
        requireView().findViewById<DaysLayout>(R.id.agenda_check_in_days_layout).setupAdapter(eventColors) {
            viewModel.agendaRequest.value = Resource(it)
            // Re-emit the current selection
            viewModel.selectedComponent.value = viewModel.selectedComponent.value
        }

        val dividerItemDecoration = n_2(context).apply {
            // Requires an attached context, and a drawable that resolves, or the !! throws.
            a = ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
        }

        requireView().findViewById<RecyclerView>(R.id.agenda_check_in_recycler_view).apply {
            addItemDecoration(dividerItemDecoration)

            sessionsAdapter = SessionsRecyclerAdapter(
                eventColors,
                { session ->
                    viewModel.findSelectedComponent()?.apply {
                        navigate(ActionAgendaCheckInFragmentToCheckInFragment(CheckInUserSourceDomainModel.AgendaSession(eventId, id, session.id)))
                    }
                },
                false,
                { },
                null
            )

            adapter = sessionsAdapter
        }

        spinnerAdapter = EventColorsSpinnerAdapter(context!!, eventColors, DEFAULT_POSITION)
        requireView().findViewById<Spinner>(R.id.agenda_check_in_spinner).apply {
            adapter = spinnerAdapter
        }

        // If there are no components yet, loading starts from the event id. Otherwise the
        // ViewModel has kept its data while the view was rebuilt, so the selected agenda's title and
        // the cached components, days and sessions are put into the new views.
        if (viewModel.components.value == null)
            // The event id from the navigation arguments is what starts the loading of components.
            viewModel.componentIdLiveData.value = navArgs.component.eventId
        else {
            viewModel.selectedComponent.value?.let { setToolbarTitle(it.label) }
            // Runs the same placeholder and spinner logic the components observer would run, so
            // the spinner reselects the kept agenda.
            onAgendaComponentsUpdate(viewModel.components.value)
            viewModel.agenda.value?.let {
                requireView().findViewById<DaysLayout>(R.id.agenda_check_in_days_layout).apply {
                    setDays(it)
                    show()
                }
            }
            viewModel.agendaSessions.value?.let {
                sessionsAdapter.itemList = it
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 427 is handled. A missing session extra falls back
        // to 0, and with RESULT_OK a non-null intent is assumed. The session found may be of
        // another agenda than the one chosen: it is checked in under its own.
        if (requestCode == 427 && resultCode == Activity.RESULT_OK) {
            val agendaComponentId = data!!.getIntExtra("SEARCH_RESULT_COMPONENT", 0)
            val sessionId = data.getIntExtra("SEARCH_RESULT_SESSION", 0)
            // Nothing happens when components are not loaded or none has the returned id. For
            // example, extras 12 and 40 with a loaded component 12 navigate with that component's
            // eventId, 12 and 40.
            viewModel.components.value?.find { it.id == agendaComponentId }?.apply {
                navigate(ActionAgendaCheckInFragmentToCheckInFragment(CheckInUserSourceDomainModel.AgendaSession(eventId, id, sessionId)))
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach and before any ViewModel access. The navigation
        // arguments must already be present, because they are read here for the screen timer and
        // the screen-view event.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.AgendaCheckInViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, null)
            .attachTo(this)

        trackScreenView(viewTag, navArgs.component.id)

        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_agenda_check_in, container, false)
    }

    private fun onAgendaComponentsUpdate(list: List<CalviTiaModel>?) {
        // For null or an empty list only the placeholder is shown; the spinner, days and sessions
        // keep whatever they displayed.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.agenda_check_in_placeholder).show()
        } else if (list.size == 1) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.agenda_check_in_placeholder).hide()
            requireView().findViewById<ConstraintLayout>(R.id.agenda_check_in_spinner_container).hide()
            // The one agenda, position 0, goes through the listener as a selection does.
            AgendaCheckInSpinnerListener(this).onItemSelected(null, null, DEFAULT_POSITION, 0)
        } else {
            // The spinner labels are rebuilt from scratch, so no labels remain from an earlier
            // list.
            spinnerAdapter.clear()
            spinnerAdapter.addAll(list.map { it.label })
            requireView().findViewById<Spinner>(R.id.agenda_check_in_spinner).apply {
                // Posting defers this until after the new items are added. The listener is
                // attached first and told of the kept agenda's position, or position 0 when none is
                // kept (setSelection reports nothing for the position the spinner already shows),
                // so it sets selectedComponent to that component, whose sessions it loads when
                // they are not stored yet.
                post {
                    // Example: with component ids [5, 8, 9] and kept id 8, position is 1. With
                    // none kept, the comparison with null never matches, indexOfFirst gives -1,
                    // takeIf turns it into null, and DEFAULT_POSITION 0 is used.
                    val position = list.indexOfFirst { it.id == viewModel.selectedComponent.value?.id }.takeIf { it >= 0 } ?: DEFAULT_POSITION
                    onItemSelectedListener = AgendaCheckInSpinnerListener(this@AgendaCheckInFragment)
                    setSelection(position, false)
                    onItemSelectedListener!!.onItemSelected(this, selectedView, position, 0)
                }
            }

            requireView().findViewById<EmptyStatePlaceholder>(R.id.agenda_check_in_placeholder).hide()
            requireView().findViewById<ConstraintLayout>(R.id.agenda_check_in_spinner_container).show()
        }
    }

    /**
     * Maps the spinner position to a label through the adapter, then to the first component with
     * that label, so agendas that share a label resolve to the first one. It needs a non-null
     * parent whose adapter is an EventColorsSpinnerAdapter, otherwise the cast throws.
     */
    inner class CustomSpinnerItemSelectedListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            viewModel.selectedComponent.value = (parent?.adapter as EventColorsSpinnerAdapter).getItem(position)?.let { label ->
                viewModel.components.value?.firstOrNull { it.label == label }
            }
        }

        /**
         * Clearing the spinner selection leaves selectedComponent unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    companion object {
        /**
         * Used for the spinner adapter's starting position, as the fallback when the kept agenda
         * is not in the list, and as the index of the only agenda.
         */
        private const val DEFAULT_POSITION = 0
    }
}
