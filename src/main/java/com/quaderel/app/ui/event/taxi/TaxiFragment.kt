/*
 * Shows the taxi orders of one event component as a list with an empty placeholder, and lets the
 * user order, cancel or read onboarding for taxis. Navigation arguments supply the component, from
 * which the cancel and block times are derived, while the activity-wide event view model supplies
 * the colors. The taxi view model is created lazily on its first use in onViewCreated; its
 * observers then turn navigation events into snackbars or screen changes and order lists into
 * adapter updates. Connection status is observed only between onResume and onPause, enabling the
 * new-order button and loading orders while online.
 */
package com.quaderel.app.ui.event.taxi

import analytics.trackScreenView
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import observer.BookingNavigationObserver
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import org.joda.time.DateTime
import org.joda.time.Seconds
import app.injection.ActionTaxiFragmentToTaxiOnboardingPopup
import app.injection.ActionTaxiFragmentToTaxiOrderFragment
import app.injection.TaxiFragmentArgs
import app.injection.TaxiOrderUpdateObserver
import app.injection.TaxiNavigationEvent as TaxiUIModel
import app.injection.TaxiViewModel
import taxiorder.TaxiOrder
import app.taxi.TaxiOrderAdapter
import taxi.GetTaxiBookingDomainBody as CancelTaxiRequest
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

class TaxiFragment : Fragment(), TaxiOrderAdapter.TaxiOrderCallbacks {

    /**
     * Being lateinit, it must be assigned (injection in onAttach comes first) before either lazy
     * view model below is read, or that read throws.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: TaxiFragmentArgs by navArgs()

    /**
     * Holds the cancel and block times, in seconds as compared below, that drive cancelling and
     * the new-order block.
     */
    private val _componentInfo by lazy {
        ComponentInfoModelMapper.getTaxiComponentInfo(navArgs.component)
    }

    /**
     * Scoped to the activity, so this is the same instance other fragments of that activity get;
     * activity!! throws if read while detached.
     */
    private val _mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * The observers are registered once, inside the lazy block, on the first access to the view
     * model, which happens in onViewCreated.
     */
    private val _taxiViewModel: TaxiViewModel by lazy {
        val vm = ViewModelProviders.of(this, viewModelFactory).get(TaxiViewModel::class.java)
        observe(vm.navigationEvents) {
            // Dismiss is posted when a cancel comes too late and CancelRide when a new order is
            // blocked; each maps to a red snackbar, and only OpenOrderList navigates.
            when (it) {
                is TaxiUIModel.Dismiss ->
                    showSnackbar(
                        getString(R.string.taxi_alert_cannot_be_canceled),
                        R.color.snackbar_red_background_color,
                    )
                is TaxiUIModel.CancelRide ->
                    showSnackbar(
                        getString(R.string.taxi_alert_order_later),
                        R.color.snackbar_red_background_color,
                    )
                is TaxiUIModel.OpenOrderList -> {
                    // A null deep link opens the order screen plainly, unlike the deep-link path
                    // in onViewCreated.
                    navigate(
                        ActionTaxiFragmentToTaxiOrderFragment(
                            navArgs.component,
                            null,
                        )
                    )
                }
            }
        }

        observe(vm.networkState) { handleEvent(it) }

        observe(vm.taxiOrders) {
            // Null and empty lists are treated alike: the placeholder replaces the recycler view.
            if (it == null || it.isEmpty()) {
                requireView().findViewById<EmptyStatePlaceholder>(R.id.taxi_empty_orders_placeholder)
                    .show()
                requireView().findViewById<RecyclerView>(R.id.taxi_orders_recycler_view).hide()
            } else {
                requireView().findViewById<RecyclerView>(R.id.taxi_orders_recycler_view).show()
                requireView().findViewById<EmptyStatePlaceholder>(R.id.taxi_empty_orders_placeholder)
                    .hide()
            }

            // The list is submitted even when null or empty, so old rows are cleared; if orders
            // arrive before the adapter exists, the safe call skips them.
            ordersAdapter?.submitList(it)
        }

        vm
    }

    lateinit var _eventColors: EventColorsDomainModel

    /**
     * Created in onViewCreated, since the adapter needs the event colors and component times,
     * which are only ready then.
     */
    internal var ordersAdapter: TaxiOrderAdapter? = null

    /**
     * Kept on the fragment rather than the view, so it survives view recreation and a returning
     * back-stack entry does not follow the link again.
     */
    private var destinationChecked = false

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override fun onAttach(context: Context) {
        // Injection runs first so the factory is set before anything later needs a view model.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.TaxiOrderViewTag,
            navArgs.component.id,
            null
        ).start(this)
        trackScreenView(ViewTag.TaxiOrderViewTag, navArgs.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_taxi, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Reads _eventColors, which relies on onViewCreated having run before the first resume; a
        // null status is ignored.
        observe(_taxiViewModel.connectionStatus) {
            it?.let {
                if (it) {
                    dismissPermanentOfflineSnackbar()
                    requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button).apply {
                        setBackgroundColor(Color.parseColor(_eventColors.mainColor))
                        setTextColor(Color.parseColor(_eventColors.mainTextColor))
                        isEnabled = true
                    }
                    // Orders load here only if none have arrived yet, so regaining the connection
                    // after a failed first load retries it.
                    if (_taxiViewModel.taxiOrders.value == null) {
                        _taxiViewModel.loadTaxiOrders()
                    }
                } else {
                    showPermanentOfflineSnackbar()
                    requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button).apply {
                        isEnabled = false
                        setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.disabled_button_color
                            )
                        )
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                    }
                }
            }
        }
    }

    override fun onPause() {
        // The observer added in onResume is removed again, so resumes do not stack them.
        _taxiViewModel.connectionStatus.removeObservers(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), _taxiViewModel.observeScheduler)

        setToolbarTitle(navArgs.component.label)

        // The !! throws if the event view model has no colors; every color use below depends on
        // this.
        _eventColors = _mainViewModel.getEventColors()!!

        requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button).apply {
            // The startup color is a tint, whereas onResume later sets the background color
            // directly by connection state.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(_eventColors.mainColor))
            setTextColor(Color.parseColor(_eventColors.mainTextColor))
        }

        // The toolbar info button and the empty placeholder open the onboarding popup.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnInfoClickListener {
            openNewOrder()
        }

        requireView().findViewById<MaterialButton>(R.id.taxi_orders_new_taxi_button).setOnClickListener {
            orderNewTaxi()
        }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.taxi_empty_orders_placeholder)
            .setOnClickListener { openNewOrder() }

        val cancelTime = _componentInfo.cancelTime
        val blockTime = _componentInfo.blockTime
        // The adapter receives the same cancel and block times that onTaxiOrderCancelled and
        // orderNewTaxi check.
        ordersAdapter = TaxiOrderAdapter(this, _eventColors, cancelTime, blockTime)

        requireView().findViewById<RecyclerView>(R.id.taxi_orders_recycler_view).apply {
            addItemDecoration(
                n_2(context).apply {
                    // The divider drawable must load; the !! throws otherwise.
                    a = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.item_space_divider_1dp
                    )!!
                }
            )
            adapter = ordersAdapter
        }

        // onTaxiOrderCancelled and the onboarding check below read the component back from here.
        _taxiViewModel.selectedComponent.value = navArgs.component

        _taxiViewModel.loadTaxiOrders()

        // A "destinations" deep link is followed only on the first view creation
        val deepLink = navArgs.deepLink
            ?.takeIf { !destinationChecked && it.split("/").getOrNull(4) == "destinations" }
        // Set unconditionally, so even when this first check finds no match, later view creations
        // never follow the link.
        destinationChecked = true

        if (deepLink != null) {
            navigate(
                ActionTaxiFragmentToTaxiOrderFragment(
                    navArgs.component,
                    navArgs.deepLink,
                )
            )
        } else {
            _taxiViewModel.selectedComponent.value?.let { component ->
                if (!_taxiViewModel.taxiPreferencesRepository.isTaxiOnboardingShown(component.id)) {
                    // The flag is written before navigating, so the onboarding popup opens by
                    // itself at most once per component id.
                    _taxiViewModel.taxiPreferencesRepository.setTaxiOnboardingShown(component.id)
                    openNewOrder()
                }
            }
        }
    }

    override fun onTaxiOrderCancelled(taxiOrder: TaxiOrder) {
        val cancelTime = _componentInfo.cancelTime
        // Seconds elapsed since the order was booked; for example, with cancelTime 300, an order
        // booked 120 s ago gives 120 < 300 and is cancelled, while one booked 400 s ago is
        // refused.
        val rideTime = Seconds.secondsBetween(
            DateTime(taxiOrder.bookedAt),
            DateTime()
        ).seconds

        if (rideTime < cancelTime) {
            _taxiViewModel.selectedComponent.value?.let {
                // The cancel request is built from the selected component's event id and id plus
                // the order id; nothing happens if no component is selected.
                val cancelTaxi = _taxiViewModel.cancelTaxiUseCase.execute(
                    _taxiViewModel.cancelTaxiUseCase.galraToRepository.getTaxiBooking(
                        CancelTaxiRequest(it.eventId, it.id, taxiOrder.id)
                    )
                )
                val observer = TaxiOrderUpdateObserver(
                    _taxiViewModel,
                    taxiOrder,
                    _taxiViewModel.networkState,
                    _taxiViewModel.observeScheduler,
                    NetworkObserverMode.ALL
                )
                cancelTaxi.subscribe(observer)
                // The observer is kept in the view model's composite disposable alongside its
                // other subscriptions.
                _taxiViewModel.compositeDisposable.add(observer)
            }
        } else {
            // postValue hands the event to the main thread asynchronously; the navigation observer
            // then shows the cannot-cancel snackbar.
            _taxiViewModel.navigationEvents.postValue(TaxiUIModel.Dismiss)
        }
    }

    /**
     * A new order opens the order screen (online, once the orders are loaded), unless my last
     * order, not cancelled, is still within the component's block time: then I'm asked to order
     * later.
     */
    private fun orderNewTaxi() {
        if (_taxiViewModel.connectionStatus.value != true) return
        // Returns without any feedback while orders are not loaded yet. The first list entry is
        // taken as the latest order: with blockTime 600, an uncancelled order booked 200 s ago
        // blocks, one booked 700 s ago does not.
        val last = (_taxiViewModel.taxiOrders.value ?: return).firstOrNull()
        val blocked = last != null && !last.isCancelled &&
                Seconds.secondsBetween(DateTime(last.bookedAt), DateTime()).seconds < _componentInfo.blockTime
        // Assigned directly, which works only on the main thread, as click handlers are.
        _taxiViewModel.navigationEvents.value = if (blocked) TaxiUIModel.CancelRide else TaxiUIModel.OpenOrderList
    }

    /**
     * Passes the component id, its derived info and the event colors, so the popup can show the
     * same times and colors as this screen.
     */
    private fun openNewOrder() {
        navigate(
            ActionTaxiFragmentToTaxiOnboardingPopup(
                navArgs.component.id,
                _componentInfo,
                _eventColors,
            )
        )
    }
}
