/*
 * Runnable that runs exactly one deferred job, chosen by taskId when run is called. Each job reads
 * payload and argument by casting them to the types it expects, so whoever builds a task must pair
 * the id with matching objects. Jobs cover font delivery, request callbacks and migrations,
 * queuing and storing app events, purchase queries, event tracking, a pending-result queue,
 * routing a scanned QR string by the activity's request code, and several local database syncs.
 * Ids 0 to 12 pick the named jobs; any other id falls to the time picker refresh, and every job
 * runs on whichever thread calls run.
 */
package app.tasks

import agenda2.AgendaRepositoryImpl
import app.repository2.AgendaTicketRepository
import android.graphics.Typeface
import android.util.Pair
import appevents.AppEventQueue
import appevents.AppEventStore
import appevents.AppEventsSettings
import appevents.SessionEventsState
import billing.PurchaseManager
import app.pelravan.data.PelraVanRepository
import app.checkin2.CheckInUserSource
import com.facebook.GraphRequest
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.numeractive.R
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.fensatix.FensaTixHelper
import database.SessionAttendanceDB
import app.deeplink.DeepLinkParser
import dispatch.DispatchResult
import app.event.main.MainViewModel
import font.FontCallback
import app.friends.FriendInvitationsInsertModel
import future.TaskFuture
import inbox.InboxThread
import lists.ListHelper
import app.pelravan.entity.PelraVanMeetingsWithUsersDB
import messages.DefaultPagedMessageRepository
import app.dispatch.PrivaRioRepositoryImpl
import processing.DataProcessor
import app.qrreader.CheckInUserListObserver
import app.qrreader.CheckInUserObserver
import app.qrreader.CheckInUserRelayObserver
import qrreader.QrReaderViewModel
import app.qrreader.TreasureHuntObserver
import app.qrreader.TreasureHuntState
import queue.PendingQueue
import app.database.reservation.UserTicketReservations
import app.data.schedule.ChangeMyScheduleDomainBody
import tracking.EventTracker
import treasurehunt.TreasureHuntRequest
import java.util.concurrent.TimeUnit

/**
 * Runnable that performs one of several deferred tasks, chosen by [taskId].
 */
class BackgroundTask(val payload: Any?, val argument: Any?, val taskId: Int) : Runnable {

    /**
     * Every branch starts by casting payload and argument, so a mismatched pair throws
     * ClassCastException before any of that branch's work is done.
     */
    override fun run() {
        when (taskId) {
            BACKGROUND_1 -> {
                // Hands the loaded Typeface to the callback through FontCallback's static helper.
                val callback = payload as FontCallback
                val tf = argument as Typeface
                FontCallback.onFontLoaded(callback, tf)
            }

            BACKGROUND_2 -> {
                // The cast is unchecked; each pair's first element is invoked with its second in
                // list order, and all of these calls finish before the first migration runs.
                val list = payload as ArrayList<Pair<GraphRequest.b_2, DispatchResult>>
                val args = argument as MainViewModel

                for (obj in list) {
                    obj.first.a(obj.second)
                }
                // Each migration receives the same view model it belongs to as its argument.
                for (migration in args.migrations) {
                    migration.migrate(args)
                }
            }

            BACKGROUND_3 -> {
                // Adds one event to the session state for its token and app pair, then decides
                // whether to flush. The isCrashing check skips the whole job while AppEventQueue
                // is flagged, and any throwable is handed to FensaTixHelper instead of propagating
                // out of run.
                val accessTokenAppId = payload as AccessTokenAppIdPair
                val appEvent = argument as AppEvent
                if (!FensaTixHelper.isCrashing(AppEventQueue::class.java)) {
                    try {
                        val eventCollection = AppEventQueue.appEventCollection
                        // Locks the shared collection so concurrent adds cannot interleave; when
                        // getSessionEventsState returns null, the event is dropped without error.
                        synchronized(eventCollection) {
                            eventCollection.getSessionEventsState(accessTokenAppId)?.addEvent(appEvent)
                        }
                        // Flush right away once more than 100 events are pending, else schedule a delayed flush
                        if (AppEventsSettings.Companion.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                            AppEventQueue.appEventCollection.eventCount() > 100
                        ) {
                            // The count must exceed 100, so the 101st pending event triggers it;
                            // with EXPLICIT_ONLY the count is never tested and control goes to the
                            // scheduling branch instead.
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventQueue.scheduledFuture == null) {
                            // Schedules only while scheduledFuture is null, so at most one
                            // 15-second delayed flush is started from here until that field is
                            // cleared.
                            AppEventQueue.scheduledFuture = AppEventQueue.executor.schedule(
                                AppEventQueue.flushRunnable,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        FensaTixHelper.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }

            BACKGROUND_4 -> {
                // Writes the session's events to AppEventStore for that pair, guarded and
                // error-handled like the branch above, also under AppEventQueue's class.
                val accessTokenAppId = payload as AccessTokenAppIdPair
                val appEvent = argument as SessionEventsState
                if (!FensaTixHelper.isCrashing(AppEventQueue::class.java)) {
                    try {
                        AppEventStore.persistEvents(accessTokenAppId, appEvent)
                    } catch (e: Throwable) {
                        FensaTixHelper.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }

            BACKGROUND_5 -> {
                // Passes a new ArrayList built from purchaseIds together with the listener
                // Runnable; failures are caught and reported under PurchaseManager's class.
                val manager = payload as PurchaseManager
                val historyRecordListener = argument as Runnable
                if (!FensaTixHelper.isCrashing(PurchaseManager::class.java)) {
                    try {
                        manager.queryPurchaseDetails(ArrayList(manager.purchaseIds), historyRecordListener)
                    } catch (e: Throwable) {
                        FensaTixHelper.handleThrowable(e, PurchaseManager::class.java)
                    }
                }
            }

            BACKGROUND_6 -> {
                // Tracks the event with an empty float array as the third argument.
                val queriedEvent = payload as String
                val buttonText = argument as String
                EventTracker.Companion.trackEvent(queriedEvent, buttonText, FloatArray(0))
            }

            BACKGROUND_7 -> {
                val queue = payload as PendingQueue
                val future = argument as TaskFuture<Any>
                // Under the queue's lock: while results is null the future is parked in pending;
                // once results exists, the value from future.get() is appended instead, still
                // inside the lock.
                synchronized(queue) {
                    if (queue.results == null) queue.pending.add(future) else queue.results!!.add(future.get())
                }
            }

            BACKGROUND_8 -> {
                // Routes a scanned string by the activity's requestCode. The scanner is reset
                // first for every scan, any text failing isMeetingDeepLink is rejected with
                // qr_code_invalid whatever the code, and relativeDeepLink is the text left after
                // removeEventSegments.
                val activity = payload as QrReaderActivity
                val rawResult = argument as String
                activity.resetScanner()

                if (DeepLinkParser.isMeetingDeepLink(rawResult)) {
                    val relativeDeepLink = DeepLinkParser.removeEventSegments(rawResult)
                    when (activity.requestCode) {
                        // These three codes accept only a path whose first segment is exactly
                        // user, for example user/abc, and then pass the whole raw string, not the
                        // relative path, to handleData.
                        24419, 24420, 24422 -> {
                            if (DeepLinkParser.isNonNumericFirstSegment(relativeDeepLink)) {
                                val segments = relativeDeepLink.split("/")
                                val tag1 = if (segments.isNotEmpty()) segments[0] else null
                                if (tag1 == "user") {
                                    activity.handleData(rawResult)
                                    // Returning here skips the invalid-code error below, which
                                    // every other path of these three codes reaches.
                                    return
                                }
                            }
                            activity.showError(activity.getString(R.string.qr_code_invalid))
                        }
                        24421 -> {
                            // For a path such as 12/treasure_hunt_component/x/abc, componentId is
                            // 12 and secretKey is abc; segment 2 is never read, and the view model
                            // lookup throws if it returns null.
                            val viewModel: QrReaderViewModel = activity.getViewModel()!!
                            // Segment 0 is the component id, segment 1 the component tag,
                            // segment 3 the code that is sent for validation
                            val path = DeepLinkParser.removeEventSegments(rawResult)
                            if (!DeepLinkParser.isNonNumericFirstSegment(path)) {
                                val componentTag = path.split("/").getOrNull(1)
                                if (componentTag == "treasure_hunt_component") {
                                    val componentId = path.split("/").getOrNull(0)?.toIntOrNull()
                                    val secretKey = path.split("/").getOrNull(3)
                                    if (componentId != null && secretKey != null) {
                                        val currentRequest = viewModel.currentRequest
                                        // While an earlier request is still live the scan is
                                        // ignored outright, without posting NotFound.
                                        if (currentRequest != null && !currentRequest.isDisposed()) {
                                            return
                                        }
                                        val useCase = viewModel.treasureHuntUseCase
                                        val request = TreasureHuntRequest(componentId, secretKey)
                                        val single = useCase.applySchedulers(
                                            useCase.repository.validateTreasureHuntQrCode(request)
                                        )
                                        val observer = TreasureHuntObserver(
                                            viewModel,
                                            viewModel.loadingState,
                                            viewModel.errorState,
                                            NetworkObserverMode.ONLY_LOADING
                                        )
                                        single.subscribe(observer)
                                        // Storing the observer as currentRequest is what lets the
                                        // check above drop later scans until this one is disposed.
                                        viewModel.currentRequest = observer
                                        return
                                    }
                                }
                            }
                            // Reached for any path that does not fit the treasure hunt shape,
                            // including a non-numeric component id or a missing segment 3.
                            viewModel.treasureHuntState.postValue(TreasureHuntState.NotFound)
                        }
                        24423 -> {
                            // Accepted only when isNonNumericFirstSegment is false and there is no
                            // segment 1, i.e. the path has no slash: 12 goes to handleData as the
                            // raw string, while 12/5 is rejected.
                            if (DeepLinkParser.isNonNumericFirstSegment(relativeDeepLink)) {
                                activity.showError(activity.getString(R.string.qr_code_invalid))
                            } else {
                                val eventId = relativeDeepLink.split("/").getOrNull(1)
                                if (eventId == null) {
                                    activity.handleData(rawResult)
                                } else {
                                    activity.showError(activity.getString(R.string.qr_code_invalid))
                                }
                            }
                        }
                        24424 -> {
                            // Both the view model and the serialized check-in source from the
                            // intent extras use !!, so a missing one throws; while a request is
                            // live nothing at all is posted.
                            val viewModel: QrReaderViewModel = activity.getViewModel()!!
                            val checkInSource =
                                activity.intent.extras!!.getSerializable("extra_check_in_source") as CheckInUserSourceDomainModel
                            val currentRequest = viewModel.currentRequest
                            if (currentRequest == null || currentRequest.isDisposed()) {
                                val relativeDeepLink = DeepLinkParser.removeEventSegments(rawResult)
                                if (DeepLinkParser.isNonNumericFirstSegment(relativeDeepLink)) {
                                    // For a user link, segments 1 and 2 from DeepLinkPaths build a
                                    // UserUuid source, and either one missing throws through !!.
                                    if (DeepLinkParser.DeepLinkPaths.isUserLink(relativeDeepLink)) {
                                        val single = viewModel.checkInUseCase.checkInUser(
                                            CheckInUserSource.UserUuid(
                                                checkInSource,
                                                DeepLinkParser.DeepLinkPaths.getSegment1(relativeDeepLink)!!,
                                                DeepLinkParser.DeepLinkPaths.getSegment2(relativeDeepLink)!!
                                            )
                                        )
                                        val observer = CheckInUserObserver(
                                            viewModel,
                                            viewModel.loadingState,
                                            viewModel.errorState
                                        )
                                        single.subscribe(observer)
                                        viewModel.currentRequest = observer
                                    } else {
                                        // Any other link with a non-numeric first segment resets
                                        // checkInState to Idle.
                                        viewModel.checkInState.postValue(TreasureHuntState.Idle)
                                    }
                                } else {
                                    // Only an Event source takes this path; for x/y/42/ABC,
                                    // segment 2 gives reservation id 42 and segment 3 code ABC,
                                    // and a missing or non-numeric id throws through !!.
                                    if (DeepLinkParser.ComponentDeepLinks.isReservationLink(relativeDeepLink) &&
                                        checkInSource is CheckInUserSourceDomainModel.Event
                                    ) {
                                        val reservationCode = relativeDeepLink.split("/").getOrNull(3)!!
                                        val reservationId = relativeDeepLink.split("/").getOrNull(2)?.toIntOrNull()!!
                                        val single = viewModel.checkInUseCase.checkInUser(
                                            CheckInUserSource.TicketReservation(
                                                checkInSource,
                                                reservationId,
                                                reservationCode
                                            )
                                        )
                                        val observer = CheckInUserListObserver(
                                            viewModel,
                                            viewModel.loadingState,
                                            viewModel.errorState
                                        )
                                        single.subscribe(observer)
                                        viewModel.currentRequest = observer
                                    } else if (checkInSource is CheckInUserSourceDomainModel.AgendaSession &&
                                        DeepLinkParser.ComponentDeepLinks.isAgendaReservationLink(relativeDeepLink)
                                    ) {
                                        // An agenda link stores its component id in segment 4, its
                                        // reservation id in segment 6 and its code in segment 7.
                                        val componentId =
                                            relativeDeepLink.split("/").getOrNull(4)?.toIntOrNull()
                                        // A reservation for another session, or a missing or
                                        // non-numeric segment 4, falls through to Idle instead of
                                        // checking in.
                                        if (componentId != null && componentId == checkInSource.agendaSessionId) {
                                            val reservationCode = relativeDeepLink.split("/").getOrNull(7)!!
                                            val reservationId =
                                                relativeDeepLink.split("/").getOrNull(6)?.toIntOrNull()!!
                                            val single = viewModel.checkInUseCase.checkInUser(
                                                CheckInUserSource.TicketReservation(
                                                    checkInSource,
                                                    reservationId,
                                                    reservationCode
                                                )
                                            )
                                            // Each check-in path subscribes its own observer type:
                                            // CheckInUserObserver for users,
                                            // CheckInUserListObserver for event reservations and
                                            // CheckInUserRelayObserver for agenda reservations.
                                            val observer = CheckInUserRelayObserver(
                                                viewModel,
                                                viewModel.loadingState,
                                                viewModel.errorState
                                            )
                                            single.subscribe(observer)
                                            viewModel.currentRequest = observer
                                        } else {
                                            viewModel.checkInState.postValue(TreasureHuntState.Idle)
                                        }
                                    } else {
                                        // Reservation links whose type does not match the source,
                                        // and any other numeric-first link, also end in Idle.
                                        viewModel.checkInState.postValue(TreasureHuntState.Idle)
                                    }
                                }
                            }
                        }
                        24425 -> {
                            // The error is shown unless the first segment passes as numeric and
                            // the path is a QR code link; only then is segment 4 from
                            // ComponentDeepLinks handed over, not the raw string.
                            if (DeepLinkParser.isNonNumericFirstSegment(relativeDeepLink) || !DeepLinkParser.ComponentDeepLinks.isQrCodeLink(
                                    relativeDeepLink
                                )
                            ) {
                                activity.showError(activity.getString(R.string.qr_code_invalid))
                            } else {
                                activity.handleData(DeepLinkParser.ComponentDeepLinks.getSegment4(relativeDeepLink)!!)
                            }
                        }
                        else -> {
                            // Manage every other QR like a text
                            activity.handleData(rawResult)
                        }
                    }
                } else {
                    // Text that is not a meeting deep link is never passed on, whatever the
                    // request code.
                    activity.showError(activity.getString(R.string.qr_code_invalid))
                }
            }

            BACKGROUND_9 -> {
                val repositoryImpl = payload as AgendaRepositoryImpl
                val domainBody = argument as ChangeMyScheduleDomainBody
                // Each attendance becomes a SessionAttendanceDB row carrying the body's eventId
                // and userId, and these rows are saved before the same attendances go to
                // reservationDao.insertAll.
                repositoryImpl.attendeeDao.saveNews(domainBody.attendances
                    .map {
                        SessionAttendanceDB(
                            it.agendaSessionId,
                            it.actionType,
                            domainBody.eventId,
                            it.updatedAt,
                            domainBody.userId
                        )
                    })
                repositoryImpl.reservationDao.insertAll(domainBody.attendances)
            }

            BACKGROUND_10 -> {
                val repository = payload as PelraVanRepository
                val newBoards = argument as PelraVanMeetingsWithUsersDB
                // Users are inserted before the meetings that refer to them.
                repository.userDao.insertUsers(newBoards.users)
                repository.meetingDao.insertMeetings(newBoards.meetings)
            }

            BACKGROUND_11 -> {
                val repositoryImpl = payload as PrivaRioRepositoryImpl
                val friendsInvites = argument as FriendInvitationsInsertModel
                // Users are inserted first, then the stored image user ids are compared with the
                // user ids of the new invitations.
                repositoryImpl.privaRioUserMapper.insertUsers(friendsInvites.users)
                val usersWithImages: List<String> =
                    repositoryImpl.privaRioImageDao.getAllUserIds()
                val noImages = friendsInvites.friendInvitations.map { it.userId }
                // Locally stored ids that are no longer part of the new invitations
                val withoutImages = usersWithImages.filter { userId ->
                    noImages.none { it == userId }
                }
                // Skips cacheUsers when every stored id is still among the invitations; the
                // invitations themselves are always inserted last.
                if (withoutImages.isNotEmpty()) {
                    repositoryImpl.privaRioImageDao.cacheUsers(withoutImages)
                }
                repositoryImpl.privaRioImageDao.insertFriendInvitations(friendsInvites.friendInvitations)
            }

            BACKGROUND_12 -> {
                val messageRepository = payload as DefaultPagedMessageRepository
                val pagedMessagesData = argument as InboxThread
                // Messages are written first, then the single messagesThreads and threads values
                // each wrapped in a one-element list, and last the remote paged source is updated
                // with filterOwnItems applied to the users.
                messageRepository.pagedMessageMapper.insertMessages(pagedMessagesData.messages)
                messageRepository.localPagedMessageMessageThreadDataSource.insert(
                    ListHelper.singletonList(pagedMessagesData.messagesThreads)
                )
                messageRepository.messageThreadLocalDataSource.insertThreads(
                    ListHelper.singletonList(pagedMessagesData.threads)
                )
                messageRepository.remotePagedMessageDataSource.update(messageRepository.filterOwnItems(pagedMessagesData.users))
            }

            BACKGROUND_13 -> {
                val messageRepository = payload as AgendaTicketRepository
                val ticketReservations = argument as UserTicketReservations

                // Runs the same sync twice, once for session reservations in reservationDao and
                // once for event reservations in ticketReservationDao, each comparing stored ids
                // with incoming ids through DataProcessor.difference.
                val currentSessionTicketReservationIds =
                    messageRepository.reservationDao.getReservationIds()
                val newSessionTicketReservationIds =
                    ArrayList<Int>().apply {
                        addAll(ticketReservations.agendaSessionTicketReservations.map { it.id })
                    }
                val sessionDelta = DataProcessor.difference(
                    currentSessionTicketReservationIds,
                    newSessionTicketReservationIds
                )

                // An empty delta becomes null only so the replace call below is skipped;
                // replaceReservations never receives an empty list.
                val sessionDeleteIds = if (sessionDelta.isNotEmpty()) {
                    sessionDelta
                } else {
                    null
                }

                if (sessionDeleteIds != null) {
                    messageRepository.reservationDao.replaceReservations(sessionDeleteIds)
                }

                val currentEventTicketReservationIds =
                    messageRepository.ticketReservationDao.getReservationIds()
                val newEventTicketReservationIds = ArrayList<Int>().apply {
                    addAll(ticketReservations.eventTicketReservations.map { it.id })
                }
                val eventDelta = DataProcessor.difference(
                    currentEventTicketReservationIds,
                    newEventTicketReservationIds
                )

                // Same rule for the event table: replaceAll runs only when eventDelta has at least
                // one id.
                val eventDeleteIds = if (eventDelta.isNotEmpty()) {
                    eventDelta
                } else {
                    null
                }

                if (eventDeleteIds != null) {
                    messageRepository.ticketReservationDao.replaceAll(eventDeleteIds)
                }
                // Both inserts run last and unconditionally, after any replace call, even when
                // neither delta had ids.
                messageRepository.reservationDao.insertAll(ticketReservations.agendaSessionTicketReservations)
                messageRepository.ticketReservationDao.insertAll(ticketReservations.eventTicketReservations)
            }

            else -> {
                // Every taskId outside 0 to 12 lands here, so an unknown id is treated as a picker
                // refresh and its casts fail for any other payload.
                val radialPickerLayout = payload as RadialPickerLayout
                val forceDraw = argument as Array<Boolean>
                radialPickerLayout.M = true
                // t is set from b using O and only element 0 of forceDraw, then passed through e
                // with currentItemShowing; M is set before that, and d and the dialog's c2 receive
                // the final t.
                radialPickerLayout.t = radialPickerLayout.b(
                    radialPickerLayout.O,
                    forceDraw.get(0),
                    false
                )
                radialPickerLayout.t =
                    radialPickerLayout.e(radialPickerLayout.t, radialPickerLayout.currentItemShowing)
                radialPickerLayout.d(radialPickerLayout.t, true, radialPickerLayout.currentItemShowing)
                (radialPickerLayout.v as TimePickerDialog).c2(radialPickerLayout.t)
            }
        }
    }


    /**
     * Private ids, so code outside this class passes the raw Int; BACKGROUND_n holds n minus 1,
     * giving the consecutive values 0 to 12.
     */
    companion object {
        private const val BACKGROUND_1 = 0
        private const val BACKGROUND_2 = 1
        private const val BACKGROUND_3 = 2
        private const val BACKGROUND_4 = 3
        private const val BACKGROUND_5 = 4
        private const val BACKGROUND_6 = 5
        private const val BACKGROUND_7 = 6
        private const val BACKGROUND_8 = 7
        private const val BACKGROUND_9 = 8
        private const val BACKGROUND_10 = 9
        private const val BACKGROUND_11 = 10
        private const val BACKGROUND_12 = 11
        private const val BACKGROUND_13 = 12
    }
}
