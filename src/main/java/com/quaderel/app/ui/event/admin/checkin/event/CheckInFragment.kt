/*
 * Shows an event's users as a paged admin check-in list, where each user can be checked in or out
 * from a list row, the QR scanner or the search screen. onActivityCreated tints the scanner button
 * and wires the adapter, pull-to-refresh, the empty placeholder and the Paginate helper, then
 * loads the first page if no users are cached. The view model's LiveData streams drive the screen:
 * checkInUsers fills the adapter, paginationMeta moves the cursor and end-of-list flag, and
 * viewEvents shows snackbars and stops the refresh spinner. The fields loading, paginationCursor
 * and hasMore are shared by every load trigger and by Paginate's callbacks, so each trigger sets
 * loading before it asks for a page, and the pagination meta or an error event clears it.
 */
package com.quaderel.app.ui.event.admin.checkin.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.loading.ToggleLoadingIndicator as PaginateStateCallback
import app.loading.ViewLoadingIndicator as FragmentStateCallback
import app.providers.CheckInUsersEvent as CheckInUIModel
import app.providers.CheckInUsersViewModel
import app.checkin.UserCheckInAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.paginate.Paginate
import injection.FragmentInjector
import javax.inject.Inject
import app.event.main.MainViewModel
import observer.BookingNavigationObserver
import loading.LoadingItemCreator
import app.checkin2.CheckInUserListItem
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * Paginate reads isLoading and hasLoadedAllItems from the fragment's own flags and calls
 * onLoadMore to request the page after paginationCursor.
 */
class CheckInFragment : Fragment(), Paginate.Callbacks {

    /**
     * Set by FragmentInjector in onAttach; both lazy view models read it on first access, so it
     * must be injected before onActivityCreated touches them.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: CheckInFragmentArgs by navArgs()

    @get:JvmName("checkInUsersViewModel")
    private val viewModel: CheckInUsersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CheckInUsersViewModel::class.java).apply {
            viewEvents.observe(this@CheckInFragment) { event ->
                when (event) {
                    is CheckInUIModel.CheckedInEvent ->
                        showSnackbar(getString(R.string.admin_check_in_success_message), R.color.snackbar_green_background_color)

                    is CheckInUIModel.CheckedOutEvent ->
                        showSnackbar(getString(R.string.admin_check_out_success_message), R.color.snackbar_green_background_color)

                    is CheckInUIModel.LoadedEvent -> {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).isRefreshing = false
                        showSnackbar(getString(R.string.connection_refreshed_successfully), R.color.snackbar_green_background_color)
                    }
                    is CheckInUIModel.ErrorEvent -> {
                        // Clearing loading lets Paginate and onLoadMore ask again after a failed
                        // page; left true, onLoadMore would skip every later request.
                        loading = false
                        requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).isRefreshing = false
                    }
                    // The page's meta comes through paginationMeta.
                    is CheckInUIModel.PaginationMetaUpdated -> Unit
                }
            }

            // Not-found and error messages open an OK dialog; every other network state goes to
            // handleEvent.
            ioScheduler.observe(this@CheckInFragment) { networkState ->
                when (networkState) {
                    is NetworkUIModel.DataNotFound -> showMessageDialog(networkState.message)
                    is NetworkUIModel.ErrorMessage -> showMessageDialog(networkState.message)
                    else -> handleEvent(networkState)
                }
            }

            paginationMeta.observe(this@CheckInFragment) { model ->
                model?.let {
                    // hasMore holds the meta's hasLoadedAllItems, so it is true once the list is
                    // complete, and hasLoadedAllItems() returns it. For example, a meta with
                    // hasLoadedAllItems false gives setHasMoreDataToLoad(true), which keeps the
                    // loading row.
                    hasMore = it.hasLoadedAllItems
                    // The loading row follows the page (posted after the load's HideLoading, which hides it).
                    paginationHelper?.setHasMoreDataToLoad(!hasMore)
                    // The last user's id becomes the cursor that the next onLoadMore passes as
                    // lastUserId.
                    paginationCursor = it.lastUserId
                    loading = false
                }
            }

            checkInUsers.observe(this@CheckInFragment) { onUserListUpdate(it) }
        }
    }
    private val mainViewModel: MainViewModel by lazy {
        // Scoped to the activity, so the same instance is shared with the host; a true connection
        // status dismisses the permanent offline snackbar, false shows it, and null does neither.
        ViewModelProviders.of(
                activity!!,
                viewModelFactory
        ).get(MainViewModel::class.java).apply {
            connectionStatus.observe(this@CheckInFragment) {
                when {
                    it == true -> dismissPermanentOfflineSnackbar()
                    it == false -> showPermanentOfflineSnackbar()
                }
            }
        }
    }

    private fun getViewModel(): CheckInUsersViewModel = viewModel
    private lateinit var _eventColors: EventColorsDomainModel

    private lateinit var _recyclerAdapter: UserCheckInAdapter

    private var paginationHelper: Paginate? = null

    /**
     * True from the moment a page is requested until the pagination meta or an error event
     * arrives.
     */
    private var loading = false
    /**
     * Null asks for the first page; refresh and the scanner's return reset it to null before
     * reloading.
     */
    private var paginationCursor: String? = null
    /**
     * Starting at true makes hasLoadedAllItems() report a complete list, so Paginate does not call
     * onLoadMore before the first meta arrives.
     */
    private var hasMore = true

    override fun isLoading(): Boolean = loading

    override fun hasLoadedAllItems(): Boolean = hasMore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_in, container, false)
    }

    /**
     * A null or empty list shows the clickable placeholder in place of the recycler; any other
     * list shows the recycler.
     */
    private fun onUserListUpdate(checkInUserList: List<CheckInUserListItem>?) {
        _recyclerAdapter.submitList(checkInUserList)
        if (checkInUserList.isNullOrEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.check_in_empty_placeholder).show()
            requireView().findViewById<RecyclerView>(R.id.check_in_recycler_view).hide()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.check_in_empty_placeholder).hide()
            requireView().findViewById<RecyclerView>(R.id.check_in_recycler_view).show()
        }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The source must be on the view model before any load below runs.
        getViewModel().currentSource = navArgs.source

        setupSearchListener(SearchConfig.UserCheckInSearchConfig(navArgs.source))

        BookingNavigationObserver(this, FragmentStateCallback(this), getViewModel().mainScheduler)
        _eventColors = mainViewModel.getEventColors()!!
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the main
        // colour tints the button and the text colour is used for its label and icon.
        val primary = Color.parseColor(_eventColors.mainColor)
        val primaryText = Color.parseColor(_eventColors.mainTextColor)

        requireView().findViewById<MaterialButton>(R.id.check_in_scanner_button).apply {
            backgroundTintList = ColorStateList.valueOf(primary)
            setTextColor(primaryText)
            iconTint = ColorStateList.valueOf(primaryText)
            // The reader in its admin check-in mode, whose return reloads the list.
            setOnClickListener {
                // The same request code goes in as an extra and as the result code, so
                // onActivityResult can tell the scanner's return apart from the search's.
                startActivityForResult(Intent(context, QrReaderActivity::class.java)
                    .putExtra("extra_qr_request_code", REQUEST_CODE_SCANNER)
                    .putExtra("extra_check_in_source", navArgs.source), REQUEST_CODE_SCANNER)
            }
        }

        // The divider is the receiver here; it is captured into divider further down because
        // inside the RecyclerView's run block, this refers to the RecyclerView.
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).run {
            setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)

            // Each row reports its user and whether the action is a check-in, which picks
            // checkInUser or checkOutUser.
            _recyclerAdapter = UserCheckInAdapter { user, isCheckIn ->
                if (isCheckIn) getViewModel().checkInUser(user)
                else getViewModel().checkOutUser(user)
            }
            // A list the view model already holds is pushed to the new adapter at once, so a
            // recreated view is not left blank.
            getViewModel().checkInUsers.value?.let {
                onUserListUpdate(it)
            }

            val divider = this
            requireView().findViewById<RecyclerView>(R.id.check_in_recycler_view).run {
                addItemDecoration(divider)
                adapter = _recyclerAdapter
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).setOnRefreshListener {
            // A pull resets the cursor to null, so the whole list reloads from the first page with
            // view events on, and the LoadedEvent then stops the spinner.
            loading = true
            paginationCursor = null
            getViewModel().loadCheckInUsersPage(
                lastUserId = paginationCursor,
                notifyViewEvents = true
            )
        }


        // The search of the event's users, whose chosen user comes back to be checked in or out.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.check_in_empty_placeholder).setOnClickListener {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { toolbar ->
                startActivityForResult(toolbar.createSearchIntent(toolbar.context, null,
                    SearchConfig.UserCheckInSearchConfig(navArgs.source)), REQUEST_CODE_SEARCH_PURPOSE)
            }
        }

        // Load the first page only when no users are cached and no request is running
        if (getViewModel().checkInUsers.value?.ifEmpty { null }
                ?.let {
                    // The chain returns true only for a non-empty cached list, which it also
                    // displays. ifEmpty turns an empty list into null, so both an empty list and
                    // no list lead to a load, unless one is already running.
                    onUserListUpdate(it); true
                } != true && !loading) {
            loading = true
            getViewModel().loadCheckInUsersPage(
                lastUserId = paginationCursor,
                notifyViewEvents = false
            )
        }

        // Unbinding the previous helper keeps an earlier RecyclerView from still being driven when
        // onActivityCreated runs again for a new view.
        paginationHelper?.unbind()
        paginationHelper = Paginate.with(
            requireView().findViewById<RecyclerView>(R.id.check_in_recycler_view),
            this
        )
            .addLoadingListItem(true)
            .setLoadingListItemCreator(LoadingItemCreator())
            .build()
            .also {
                // Ties the helper's loading row to the view model's offlineScheduler, as the
                // fragment's state was tied to mainScheduler earlier.
                BookingNavigationObserver(this, PaginateStateCallback(it), getViewModel().offlineScheduler)
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // The list reloads from the first page whatever the scanner's result code, with the
            // refresh spinner shown until the view event arrives.
            requestCode == REQUEST_CODE_SCANNER -> {
                loading = true
                paginationCursor = null
                requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).isRefreshing = true
                getViewModel().loadCheckInUsersPage(
                    lastUserId = paginationCursor,
                    notifyViewEvents = true
                )
            }

            // Only a successful search returns a user; the user's current state is toggled, so a
            // checked-in user is checked out and any other user is checked in.
            requestCode == REQUEST_CODE_SEARCH_PURPOSE && resultCode == Activity.RESULT_OK -> {
                (data!!.getSerializableExtra("SEARCH_RESULT_USER_CHECK_IN") as UserDomainModel).run {
                    val userModel = this
                    if (userModel.isCheckedIn) getViewModel().checkOutUser(
                        userModel
                    )
                    else getViewModel().checkInUser(
                        userModel
                    )
                }

            }
        }
    }

    override fun onLoadMore() {
        // The guard stops a second request for the same cursor while a page is still loading.
        if (!loading) {
            loading = true
            getViewModel().loadCheckInUsersPage(lastUserId = paginationCursor, notifyViewEvents = false)
        }
    }

    private fun showMessageDialog(message: String) {
        MaterialAlertDialogBuilder(context!!).apply {
            setMessage(message)
            setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These codes tell onActivityResult whether a result came from the scanner or from the
         * search.
         */
        const val REQUEST_CODE_SCANNER = 24424
        const val REQUEST_CODE_SEARCH_PURPOSE = 441
    }
}
