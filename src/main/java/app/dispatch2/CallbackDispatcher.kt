/*
 * Routes calls from many callback interfaces to one behaviour, chosen by kind and applied to
 * target, which each branch casts to the concrete type it expects. accept, apply and onRefresh
 * switch on kind; the other overrides ignore kind and assume a single target type, so a kind and
 * target that do not match throw ClassCastException only when the callback fires. apply with kind
 * 1 performs a gzip-compressed JSON POST and maps connection and encoding failures to status
 * codes, while its other kinds build streams or item lists for view models. Beyond target and
 * kind, the only state touched is on the targets themselves, and b swaps fields on its proxy while
 * holding the proxy's lock.
 */
package app.dispatch2

import action.ActionEvent
import action.ActionViewModel
import android.location.Location
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attendees2.AttendeesViewModel
import attendeesdomain.AttendeesPage
import app.booking.nav.BookingViewModel
import bookingparams.BookingParams
import app.syveno.PelraVanViewModel
import businessmatchingparams.MeetingsParams
import com.facebook.internal.FeatureManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.encoders.EncodingException
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment
import com.quaderel.app.ui.event.booking.BookingFragmentType
import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel
import com.quaderel.app.ui.event.bralavo.BralaVoFragment
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment
import com.quaderel.app.ui.event.venues.map.VenuesMapFragment
import com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.numeractive.R
import componentparams.ComponentParams
import confirm.ConfirmState
import confirm.ConfirmViewModel
import content.ContentViewModel
import dayitems.DayItem
import dayutils.DayUtils
import details.DetailsModel
import entries.EntriesViewModel
import app.eventlist.EventListState
import app.eventlist.EventListViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.observers.ConsumerSingleObserver
import itemdetails.ItemDetailsViewModel
import itemlist.ItemListViewModel
import listitems.ListItem
import overview.OverviewViewModel
import session.UserSession
import speakerdetails.BuyTicketState
import speakerdetails.ComponentItemsMapper
import speakerdetails.ComponentItemsViewModel
import summary.SummaryViewModel
import timeslots.DayWithTimeslots
import user.UserViewModel
import venues.VenueItem
import verification.VerificationState
import verification.VerificationViewModel
import verificationdomain.VerificationStatus
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * applied to [target].
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    FeatureManager.Callback,
    x3.a_2.a_3<Any?>,
    w3.o_2.c_2<Any?>,
    g8.a_2.a_3<Any?>,
    v5.a_2<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    uq.d<Any?>,
    n.a_2,
    uq.e_2<Any?, Any?>,
    v5.e_2<Any?, Any?>,
    l5.a_2.d {

    /**
     * Moves the fragment's map to the device location when one is given, or else to the taxi
     * component's area center; both paths pass the LatLng with 16f to z4.d.g and hand the result
     * to _googleMap.b.
     */
    override fun a(o: Any?) {
        val fragment = target as TaxiOrderFragment
        // The nullable cast lets a missing location fall through to the area-center branch instead
        // of throwing.
        val location = o as Location?
        if (location != null) {
            fragment._googleMap.b(z4.d.g(LatLng(location.latitude, location.longitude), 16f))
        } else {
            fragment._googleMap.b(z4.d.g(
                LatLng(fragment.taxiComponent.areaCenterLat, fragment.taxiComponent.areaCenterLon), 16f))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        // Kinds not listed here fall to the else branch and are cast to EventListViewModel, so a
        // kind meant for another method fails there with ClassCastException.
        when (kind) {
            8 -> {
                val viewModel = target as ItemListViewModel
                // The List<Nothing> cast is unchecked, so element types are not verified here and
                // a wrong element type only surfaces where items is read.
                val list = o as List<Nothing>
                viewModel.items.j(list)
            }
            9 -> {
                val viewModel = target as ItemDetailsViewModel
                viewModel.showDetails(o as DetailsModel)
            }
            15 -> {
                val viewModel = target as EntriesViewModel
                val list = o as List<Nothing>
                viewModel.entries.j(list)
            }
            16 -> {
                val viewModel = target as ConfirmViewModel
                // The emitted value is ignored; any emission sets the Confirmed state.
                viewModel.state.j(ConfirmState.Confirmed)
            }
            17 -> {
                val viewModel = target as ContentViewModel
                val throwable = o as Throwable
                // RequestException is dropped here, and every other throwable goes to the error
                // handler.
                if (throwable !is RestApiException.RequestException) {
                    viewModel.errorHandler.handleError(throwable)
                }
            }
            18 -> {
                val viewModel = target as SpeakerProfileViewModel
                val throwable = o as Throwable
                if (throwable is RestApiException.RequestException) {
                    // Each error code is handled separately, so one throwable can reach
                    // handleError several times; for example, codes [places limit, unknown A,
                    // unknown B] set PlacesLimitExceeded once and call handleError twice, while
                    // the already-have-ticket code is skipped silently.
                    for (error in throwable.errors) {
                        val code = error.code
                        if (code == "buy_ticket.session_limit_places_exceeded") {
                            viewModel.buyTicketState.j(BuyTicketState.PlacesLimitExceeded)
                            continue
                        }
                        if (code != "buy_ticket.you_have_ticket_for_this_session") {
                            viewModel.errorHandler.handleError(throwable)
                        }
                    }
                } else if (throwable is IllegalStateException) {
                    // IllegalStateException sets the Unavailable state instead of being reported
                    // as an error.
                    viewModel.buyTicketState.j(BuyTicketState.Unavailable)
                } else {
                    viewModel.errorHandler.handleError(throwable)
                }
            }
            20 -> {
                val viewModel = target as ActionViewModel
                val isSuccess = o as Boolean
                // A false result is ignored and emits no event.
                if (isSuccess) {
                    viewModel.events.j(ActionEvent.Succeeded)
                }
            }
            24 -> {
                val viewModel = target as OverviewViewModel
                val throwable = o as Throwable
                // Kinds 24 and 25 report errors the same way, both with
                // NetworkObserverMode.WITHOUT_OFFLINE.
                viewModel.errorHandler.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE)
            }
            25 -> {
                val viewModel = target as SummaryViewModel
                val throwable = o as Throwable
                viewModel.errorHandler.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE)
            }
            27 -> {
                val viewModel = target as VerificationViewModel
                val isValid = o as Boolean
                if (isValid) {
                    val state = viewModel.state
                    // Because status is fixed to Verified, the when below always picks its else
                    // branch, so a true result always sets VerificationState.Verified and a false
                    // result changes nothing.
                    val status: VerificationStatus = VerificationStatus.Verified
                    state.j(
                        when (status) {
                            is VerificationStatus.AlreadyUsed -> VerificationState.AlreadyUsed
                            is VerificationStatus.Expired -> VerificationState.Expired
                            is VerificationStatus.Invalid -> VerificationState.Invalid
                            is VerificationStatus.NotFound -> VerificationState.NotFound
                            else -> VerificationState.Verified
                        }
                    )
                }
            }
            else -> {
                val viewModel = target as EventListViewModel
                val eventList = o as List<Nothing>
                viewModel.state.j(EventListState.Loaded(eventList))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        when (kind) {
            1 -> {
                val backend = target as p3.b_2
                val request = o as p3.b_2.a_2
                z6.d.h("CctTransportBackend", "Making request to: %s", request.a)
                // request.a serves as the endpoint URL, and the cast assumes an HTTP or HTTPS URL.
                val connection = request.a.openConnection() as HttpURLConnection
                // The connect timeout is 30000 ms, and the read timeout comes from backend.g.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                // Redirects are not followed automatically, so 301, 302 and 307 reach the branch
                // below and are returned with their Location header.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                // The API key header is sent only when request.c is non-null.
                val apiKey = request.c
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // ConnectException and UnknownHostException are subclasses of IOException, so they
                // must be caught first to yield 500; a failure caught by the later clauses yields
                // 400.
                try {
                    // backend.a.a writes request.b through a gzip stream, and the nested use
                    // blocks close the gzip stream and the connection output before the response
                    // is read.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            backend.a.a(request.b, BufferedWriter(OutputStreamWriter(gzipStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    z6.d.j("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    // A failure to connect is returned as status 500 with no redirect URL and 0 as
                    // the third value.
                    return p3.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    z6.d.j("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return p3.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    z6.d.j("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return p3.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    z6.d.j("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return p3.b_2.b_3(400, null, 0L)
                }
                // Reading responseCode completes the exchange; an IOException raised at this point
                // is not caught by the handlers above and propagates to the caller.
                val responseCode = connection.responseCode
                z6.d.s("Status Code: $responseCode")
                z6.d.s("Content-Type: " + connection.getHeaderField("Content-Type"))
                z6.d.s("Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                // Redirect codes are checked first; any other non-200 code is returned as is, with
                // a null URL and 0.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return p3.b_2.b_3(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use { responseStream ->
                            val nextRequestMillis =
                                (q3.j_2.a(BufferedReader(InputStreamReader(responseStream))) as q3.f_2).a
                            return p3.b_2.b_3(responseCode, null, nextRequestMillis)
                        }
                    }
                } else {
                    val headerField = connection.getHeaderField("Location")
                    // The Location header value becomes the redirect URL, returned with the
                    // redirect code and 0.
                    return p3.b_2.b_3(responseCode, URL(headerField), 0L)
                }
            }
            10 -> {
                val viewModel = target as BookingViewModel
                val type = o as BookingFragmentType
                val useCase = viewModel.getBookingsUseCase
                val component = type.component
                // The bookings request is keyed by the component's eventId and id.
                val params = BookingParams(component.eventId, component.id)
                // The use-case result and BackpressureStrategy.LATEST are passed to z4.d.h, and
                // whatever it returns becomes the result of apply.
                return z4.d.h(useCase.execute(useCase.repository.getBookings(params)), BackpressureStrategy.LATEST)
            }
            11 -> {
                val viewModel = target as PelraVanViewModel
                val type = o as PelraVanFragmentType
                val useCase = viewModel.getMeetingsUseCase
                // The meetings request uses the component's eventId and id plus a true flag.
                val params = MeetingsParams(type.component.eventId, type.component.id, true)
                return z4.d.h(useCase.execute(useCase.repository.getMeetings(params)), BackpressureStrategy.LATEST)
            }
            12 -> {
                val viewModel = target as PelraVanSemiMeetingViewModel
                val daysWithTimeslots = o as List<DayWithTimeslots>
                // Days are filtered by DayUtils.isAvailable in the view model's time zone and
                // sorted ascending by date; for example, timeslot days for Mar 3, Mar 1
                // (unavailable) and Mar 2 yield [Mar 2, Mar 3].
                val days = daysWithTimeslots
                    .map { it.day }
                    .filter { DayUtils.isAvailable(it, viewModel.timeZone, true) }
                    .sortedWith(compareBy { it.date })
                // A default day is picked only when none is selected yet and at least one day
                // passed the filter; an empty list leaves the selection unset and maps to an empty
                // result.
                if (viewModel.selectedDay.d() == null && !days.isEmpty()) {
                    viewModel.selectedDay.m(DayUtils.findDefault(days, viewModel.timeZone, true))
                }
                return days.map { day ->
                    val selected = viewModel.selectedDay.d()
                    if (day.date == selected?.date) DayItem.Selected(day) else DayItem.Unselected(day)
                }
            }
            13 -> {
                val viewModel = target as AttendeesViewModel
                val page = o as AttendeesPage
                // The current user is excluded by comparing each person's id with the session's
                // userId, and every remaining person is wrapped as a PersonItem.
                return page.people
                    .filter { it.id != (viewModel.session as UserSession).userId }
                    .map { ListItem.PersonItem(it) }
            }
            19 -> {
                val viewModel = target as ComponentItemsViewModel
                val component = o as CalviTiaModel
                // The items source comes from load(...).k(), evaluated when apply runs, and is
                // then combined with a ComponentItemsMapper bound to the view model.
                val items = viewModel.getItemsUseCase.load(ComponentParams(component.id)).k()
                val mapper = ComponentItemsMapper(viewModel)
                return z4.d.h(cr.p(items, mapper), BackpressureStrategy.LATEST)
            }
            else -> {
                val viewModel = target as UserViewModel
                val useCase = viewModel.getUserUseCase
                return z4.d.h(useCase.execute(useCase.repository.getUser()), BackpressureStrategy.LATEST)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(provider: g8.b_2<Any?>) {
        val proxy = target as k7.a_2
        val logger = w2.k_2.w
        logger.f("AnalyticsConnector now available.")
        val connector = provider.get() as h7.a_2
        val eventLogger = y0.c_2(connector, 8)
        val listener = k7.b_2()
        // Registration is tried first under the "clx" origin and then under "crash"; a null handle
        // means that attempt did not register.
        var handle = connector.a("clx", listener)
        if (handle == null) {
            // The debug message is written only when the tag is loggable at level 3, which is
            // Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            handle = connector.a("crash", listener)
            if (handle != null) {
                // This warning is logged only when the "crash" fallback registration succeeded.
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        if (handle != null) {
            logger.f("Registered Firebase Analytics listener.")
            // The receiver and analyticsLogger are created only after registration succeeds, so a
            // failed registration leaves the proxy fields unchanged.
            val receiver = e.k_2(8)
            val analyticsLogger = m7.c_2(eventLogger)
            synchronized(proxy) {
                // Replay events recorded before the connector was available.
                for (event in proxy.c as ArrayList<n7.a_2>) {
                    receiver.e(event)
                }
                // The listener and the proxy receive the same receiver and logger inside the lock,
                // after the recorded events have been replayed into that receiver.
                listener.b = receiver
                listener.a = analyticsLogger
                proxy.b = receiver
                proxy.a = analyticsLogger
            }
        } else {
            logger.t("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun c(): Any? {
        val initializer = target as v3.h
        // For each transport context returned by initializer.b.w(), initializer.c.b is called with
        // 1; the method always returns null.
        for (transportContext in initializer.b.w()) {
            initializer.c.b(transportContext, 1)
        }
        return null
    }

    override fun onRefresh() {
        when (kind) {
            6 -> {
                val fragment = target as CheckInFragment
                // Only the check-in branch sets isRefreshing itself before calling load with a
                // null first argument and true.
                fragment.isRefreshing = true
                fragment.viewModel.load(null, true)
            }
            7 -> {
                val fragment = target as SessionDiscussionFragment
                fragment.viewModel.loadPosts(true)
            }
            14 -> {
                val fragment = target as BralaVoFragment
                fragment.viewModel.loadPosts(true)
            }
            23 -> {
                val fragment = target as TreasureHuntFragment
                fragment.loadData(true)
            }
            else -> {
                val fragment = target as MyFriendsFragment
                // The first refresh, and any refresh while a query is set, goes through
                // searchFriends. Every later refresh with no query refetches the friends list
                // instead.
                if (fragment.searchQuery != null || !fragment.hasRefreshed) {
                    fragment.viewModel.searchFriends(fragment.searchQuery)
                } else {
                    val viewModel = fragment.viewModel
                    val disposables = viewModel.disposables
                    val friends = viewModel.getFriendsUseCase.fetch()
                    // The observer combines md.a_2 and w3.n_2 built with the view model; it
                    // subscribes first and is then passed to disposables.a.
                    val observer = ConsumerSingleObserver(md.a_2(viewModel, 4), w3.n_2(viewModel, 25))
                    friends.a(observer)
                    disposables.a(observer)
                }
                // This is set after either branch, so the searchFriends path without a query runs
                // at most once per fragment.
                fragment.hasRefreshed = true
            }
        }
    }

    override fun e(marker: n5.a_2) {
        val fragment = target as VenuesMapFragment
        // The marker's a() must return the venue id as an Int; any other type fails this cast.
        val venueId = marker.a() as Int
        val view = fragment.`_$_findCachedViewById`(R.id.venues_map_recycler_view) as RecyclerView
        // The adapter position of the tapped venue is passed to the recycler view's m0.
        view.m0(fragment._venuesAdapter.getPositionOfVenue(venueId))
        // selectedMarker must be assigned before the mapping below, because each item reads it to
        // decide its state.
        fragment.selectedMarker = marker
        val adapter = fragment._venuesAdapter
        // Every item is rebuilt, and only items whose venue id equals the selected marker's id
        // become Selected; for example, with venues 4, 7 and 9 and marker id 7, the result is
        // Default, Selected, Default.
        val items = adapter.items.map { item ->
            val id = item.venue.id
            val selectedId = fragment.selectedMarker?.a() as Int?
            if (selectedId == null || id != selectedId) VenueItem.Default(item.venue) else VenueItem.Selected(item.venue)
        }
        // Assigning a new list lets the adapter's setter receive the updated items in a single
        // step.
        adapter.items = items
    }

    override fun onCompleted(enabled: Boolean) {
        // For this callback the target is the message String, and kind is not consulted.
        val message = target as String
        if (enabled) {
            try {
                // A report is built and logged only when enabled is true and both its b and c
                // fields are non-null; any exception while building or logging it is swallowed, so
                // this callback never throws.
                val report = i3.a_2(message)
                if (report.b != null && report.c != null) {
                    w2.k_2.u(report.a, report.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun g(task: v5.g_2<Any?>): Any? {
        val latch = target as CountDownLatch
        // The latch is counted down whatever the task's outcome, since the task itself is never
        // inspected; the method returns null.
        latch.countDown()
        return null
    }

    override fun h(): Any? {
        // Each call returns the target's writableDatabase, with no caching here.
        return (target as w3.t_2).writableDatabase
    }
}
