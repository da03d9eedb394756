/*
 * Gets its view-model factory injected on attach. Once the activity exists, it builds the meeting
 * adapter with itself as the callbacks and observes the PelraVan view model's meetings, one-off
 * events and network state for the view's lifetime. Each meetings update goes to the adapter and
 * switches between the list and an empty placeholder. Taps on a row return through the callback
 * methods, which either call the view model or navigate to the meeting form or a profile.
 */
package com.quaderel.app.ui.event.pelravan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.event.main.EventMainViewModel
import app.loading.AnimatedLoadingOverlay
import app.navigation.actions.ActionGlobalPelraVanMeetingFragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import app.pelravan.PelraVanListItem
import app.syveno.PelraVanEvent
import app.syveno.PelraVanFragmentArgs
import app.syveno.PelraVanViewModel
import app.viewmodel.MapViewModelFactory
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import injection.FragmentInjector
import javax.inject.Inject
import livedata.startObserve
import observer.BookingNavigationObserver
import views.hide
import views.show

/**
 * The open invitations of the business matching component in the nav args, to me and mine, in
 * two sections: an invitation to me is accepted (or given a time), rescheduled or declined; mine
 * is cancelled.
 */
class PelraVanPendingFragment : Fragment(), PelraVanMeetingAdapter.PelraVanMeetingCallbacks {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: PelraVanFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, while EventMainViewModel below comes from the activity's scope.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(PelraVanViewModel::class.java) }
    private lateinit var meetingsAdapter: PelraVanMeetingAdapter

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before the lazy viewModel
     * can be read; reading it earlier would throw on the uninitialised lateinit.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_business_matching_pending, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! makes the event colours a precondition: if the activity's EventMainViewModel has
        // none, this throws before the list is set up.
        val eventColors = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EventMainViewModel::class.java).getEventColors()!!
        // false is isAccepted, so the rows follow the rules for an invitation to me or from me,
        // not those for accepted meetings.
        meetingsAdapter = PelraVanMeetingAdapter(ComponentInfoModelMapper.getPelraVanComponentInfo(navArgs.component), false, eventColors, this)
        requireView().findViewById<RecyclerView>(R.id.bm_pending_recycler_view).adapter = meetingsAdapter
        // The accepted page, always beside this one, loads the component's meetings; both pages
        // read them from the store.
        viewModel.selectComponent(navArgs.component, false)
        BookingNavigationObserver(viewLifecycleOwner, AnimatedLoadingOverlay(this), viewModel.networkErrorLiveData)
        startObserve(viewLifecycleOwner, viewModel.meetingsLiveData, ::onMeetingsUpdate)
        startObserve(viewLifecycleOwner, viewModel.eventLiveData, ::onEvent)
        startObserve(viewLifecycleOwner, viewModel.networkStateLiveData) { handleEvent(it) }
    }

    private fun onMeetingsUpdate(meetings: List<PelraVanListItem>?) {
        meetingsAdapter.submitList(meetings)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.bm_pending_recycler_view)
        val placeholder = requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_pending_empty_placeholder)
        // A null list and an empty list both show the placeholder; submitList has already taken
        // the same value, so the list's content and its visibility stay in step.
        if (meetings.isNullOrEmpty()) {
            recyclerView.hide()
            placeholder.show()
        } else {
            placeholder.hide()
            recyclerView.show()
        }
    }

    /**
     * Only LaunchAcceptMeetingFragment is handled; any other event is ignored here, and this one
     * takes the same path as an Accept tap on a meeting without a start time.
     */
    private fun onEvent(event: PelraVanEvent) {
        if (event is PelraVanEvent.LaunchAcceptMeetingFragment) onChooseTime(event.meeting)
    }

    /**
     * Choosing a time and rescheduling both come here and differ only in the fragment type, which
     * carries the meeting.
     */
    private fun openMeeting(meeting: PelraVanMeetingDomainModel, type: PelraVanMeetingFragmentType) {
        val person = if (meeting.fromUser.id == viewModel.storageRepository.getEventTitle()) meeting.toUser else meeting.fromUser
        navigate(ActionGlobalPelraVanMeetingFragment(navArgs.component, person, type, PelraVanMeetingNavigationOrigin.PelraVan))
    }

    /**
     * Accepting a meeting that already has a start time goes straight to the view model and opens
     * no screen.
     */
    override fun onAcceptMeeting(meeting: PelraVanMeetingDomainModel) = viewModel.acceptMeeting(meeting)

    /**
     * Reached both from an Accept tap on an invitation with no start time and from the view
     * model's launch event.
     */
    override fun onChooseTime(meeting: PelraVanMeetingDomainModel) = openMeeting(meeting, PelraVanMeetingFragmentType.Accept(meeting))

    override fun onRescheduleMeeting(meeting: PelraVanMeetingDomainModel) = openMeeting(meeting, PelraVanMeetingFragmentType.Reschedule(meeting))

    /** An invitation to me is declined; mine is deleted. */
    override fun onCancelMeeting(meeting: PelraVanMeetingDomainModel) {
        if (meeting.toUser.id == viewModel.storageRepository.getEventTitle()) viewModel.rejectMeeting(meeting) else viewModel.deleteMeeting(meeting)
    }

    /**
     * A chat tap opens the user's profile, the same screen as a tap on the person.
     */
    override fun onStartChat(user: UserDomainModel) = onViewProfile(user.id)

    override fun onViewProfile(userId: String) = navigate(ActionGlobalUserProfileFragment(userId, null, false))
}
