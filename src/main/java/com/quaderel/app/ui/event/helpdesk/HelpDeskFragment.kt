/*
 * Shows a list of help desk users and, once a tapped user passes an authorization check, opens an
 * inbox thread with them. In onViewCreated, each id in helpDeskUserIds is loaded through the view
 * model's user use case, and the combined list is posted to users, which feeds the adapter. A tap
 * stores the person in selectedPerson, requests an inbox thread for that person's id and posts the
 * outcome to inboxThreadEvents. updateFragmentState then navigates either to the existing thread
 * or to a new one for the stored person.
 */
package com.quaderel.app.ui.event.helpdesk

import app.navigation.actions.ActionGlobalInboxThreadFragment
import analytics.trackScreen
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import observer.BookingNavigationObserver
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.functions.HelpDeskAdapter
import app.functions.HelpDeskFragmentArgs
import app.functions.InboxThreadResult
import app.functions.UserInboxViewModel
import functions.helpDeskUserIds
import injection.FragmentInjector
import io.reactivex.Observable
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.MainViewModel
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.viewmodel.MapViewModelFactory

class HelpDeskFragment : Fragment() {

    companion object {
        /**
         * Subtracting one gives -1, the thread id passed when no thread exists yet.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Injected in onAttach; both lazy view models need it, so neither may be read before
     * injection.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: HelpDeskFragmentArgs by navArgs()
    private var selectedPerson: IPerson? = null

    private val helpDeskRecyclerAdapter by lazy {
        HelpDeskAdapter(::onPersonClick)
    }

    private val mainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)
            .get(MainViewModel::class.java)
    }

    /**
     * The apply block runs only on the first read of this lazy value, so the three observers are
     * registered once for each fragment instance.
     */
    private val helpDeskViewModel: UserInboxViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(UserInboxViewModel::class.java)
            .apply {
                this@HelpDeskFragment.observe(loadingEvents, ::updateNetworkState)
                this@HelpDeskFragment.observe(inboxThreadEvents, ::updateFragmentState)
                this@HelpDeskFragment.observe(users, ::onUsersUpdate)
            }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)

        // The timer and the screen tracking are both keyed by the component id from the navigation
        // arguments.
        ScreenOnTimeTimer(ViewTag.HelpDeskViewTag, navArgs.component.id, null)
            .start(this)
        trackScreen(ViewTag.HelpDeskViewTag, navArgs.component.id)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_helpdesk, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is the first read of helpDeskViewModel, so its observers are attached before the
        // user load below posts to users.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), helpDeskViewModel.errorEvents)

        view.findViewById<RecyclerView>(R.id.helpdesk_recycler_view).apply {

            with(DividerItemDecoration(context, DividerItemDecoration.VERTICAL)) {
                // The !! throws if the divider drawable cannot be resolved.
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!)
                addItemDecoration(this)
            }

            adapter = helpDeskRecyclerAdapter
        }

        // load every help desk person and publish them together as one list
        val viewModel = helpDeskViewModel
        // combineLatest emits only after every source has emitted at least once, then again on
        // each later emission, each time with the whole list in the order of the ids. With no ids
        // it completes without emitting, and the list stays empty. A failed cast or load reaches
        // the error callback, which only prints the stack trace.
        val userSources = helpDeskUserIds.map { viewModel.getUserUseCase.execute(it) }
        viewModel.disposables.add(
            Observable.combineLatest(userSources) { persons -> persons.map { it as UserDomainModel } }
                .subscribe(
                    { viewModel.users.postValue(it) },
                    { it.printStackTrace() }
                )
        )
    }

    private fun onPersonClick(person: IPerson) {

        (activity as MainActivity).authorize(ViewTag.HelpDeskViewTag) { hasAuthorizedContact ->

            if (hasAuthorizedContact) {

                // Stored before the request, because updateFragmentState reads it if no thread is
                // found.
                selectedPerson = person

                val viewModel = helpDeskViewModel
                // Both a null data field and an error become Unknown, so any failed lookup leads
                // to a new thread with id -1 and not to an error.
                viewModel.disposables.add(
                    viewModel.getInboxThreadUseCase.execute(listOf(person.id))
                        .subscribe(
                            { thread ->
                                viewModel.inboxThreadEvents.postValue(
                                    thread.data?.let { InboxThreadResult.InboxThreadAlreadyExists(it) } ?: InboxThreadResult.Unknown
                                )
                            },
                            { viewModel.inboxThreadEvents.postValue(InboxThreadResult.Unknown) }
                        )
                )
            }
        }
    }

    private fun updateNetworkState(state: NetworkUIModel?) {
        // A null state returns without handling anything.
        handleEvent(state ?: return)
    }

    private fun updateFragmentState(state: InboxThreadResult?) {

        if (state is InboxThreadResult.InboxThreadAlreadyExists) {
            // open the existing thread
            var name = state.thread.name
            // The thread's name is used first, then the thread user's full name, then the
            // deleted-user text. For example, with no name and a user Ada Byron, the title is "Ada
            // Byron".
            if (name == null) {
                if (state.thread.user != null) {
                    name = "${state.thread.user!!.firstName} ${state.thread.user!!.lastName}"
                } else {
                    name = getString(R.string.inbox_deleted_user)
                }
            }
            navigate(
                ActionGlobalInboxThreadFragment(
                    threadId = state.thread.id,
                    threadName = name,
                    recipientId = null
                )
            )
        } else if (state is InboxThreadResult.Unknown) {
            // no thread yet: open a new one addressed to the selected person
            if (selectedPerson != null) {
                // For example, "Ada" and "Byron" give "Ada Byron". recipientId carries the
                // person's id, so the new thread knows whom to address.
                val newUser = selectedPerson!!.firstName.plus(" ")
                    .plus(selectedPerson!!.lastName)
                navigate(
                    ActionGlobalInboxThreadFragment(
                        threadId = DEFAULT_VALUE - 1, threadName = newUser,
                        recipientId = selectedPerson?.id
                    )
                )
            }
        }
    }

    private fun onUsersUpdate(data: List<UserDomainModel>?) {
        // A null list is replaced by an empty one, which clears the adapter.
        helpDeskRecyclerAdapter.submitList(data ?: emptyList())
    }


}
