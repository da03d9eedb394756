/*
 * The fragment is injected in onAttach. onActivityCreated builds the adapter, wires
 * pull-to-refresh, observes three streams of a fragment-scoped view model and starts the first
 * load. The adapter calls back through FriendInvitationCallbacks. Accept, decline and cancel go
 * straight to the view model, and a profile tap navigates. The refresh spinner stops as soon as
 * the invitation state leaves Pending.
 */
package com.quaderel.app.ui.global.friends.invitations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.friends3.InvitationStatus
import app.ui.invitations.InvitationsAdapter
import app.viewmodel.MapViewModelFactory
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import app.navigation.actions.ActionGlobalUserProfileFragment
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import friend.invitation.FriendInvitationCallbacks
import friend.invitation.FriendInvitationState
import friend.invitation.FriendInvitationViewModel
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_invitations.*
import livedata.observe
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * The friends screen's second tab: the invitations waiting for my answer (accept or ignore) and
 * those I sent (cancel), each group under its title; a pull refreshes them from the backend.
 */
class InvitationsFragment : Fragment(), FriendInvitationCallbacks {

    /**
     * Must be set before invitationsViewModel is first read, since the lazy block uses it;
     * onAttach injects it.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Created on first access, in onActivityCreated, with this fragment as its scope.
     */
    val invitationsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[FriendInvitationViewModel::class.java]
    }

    /**
     * Set in onActivityCreated before any observer is registered, so submitInvitations always
     * finds it.
     */
    private lateinit var invitationsAdapter: InvitationsAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready before anything can touch
        // the view model.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_invitations, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        invitationsAdapter = InvitationsAdapter(requireContext(), this, null)
        invitations_recycler_view.adapter = invitationsAdapter
        // A pull reloads with true; the first load below passes false.
        invitations_swipe_container.setOnRefreshListener { invitationsViewModel.loadInvitations(true) }
        observe(invitationsViewModel.invitations, ::submitInvitations)
        observe(invitationsViewModel.invitationState, ::updateState)
        observe(invitationsViewModel.ioScheduler, ::updateNetworkState)
        invitationsViewModel.loadInvitations(false)
    }

    private fun submitInvitations(invitations: List<InvitationStatus>) {
        // Each emission replaces the adapter's whole list with a mutable copy.
        invitationsAdapter.itemList = invitations.toMutableList()
    }

    private fun updateState(state: FriendInvitationState) {
        // The spinner stops for every state but Pending.
        if (state != FriendInvitationState.Pending) invitations_swipe_container.isRefreshing = false
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        // Network states go to the shared handleEvent extension.
        handleEvent(networkUIModel)
    }

    override fun acceptInvitation(user: UserDomainModel) = invitationsViewModel.acceptInvitation(user)

    override fun declineInvitation(user: UserDomainModel) = invitationsViewModel.declineInvitation(user)

    override fun cancelInvitation(user: UserDomainModel) = invitationsViewModel.cancelInvitation(user)

    /**
     * Opens the profile by the user's id, with null and false for the other two arguments.
     */
    override fun openProfile(user: UserDomainModel) = navigate(ActionGlobalUserProfileFragment(user.id, null, false))

    companion object {
        const val ZERO = 0
    }
}
