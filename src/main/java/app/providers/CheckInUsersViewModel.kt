/*
 * Runs the check-in users screen. It checks users in or out, loads pages of check-in users for
 * currentSource, and exposes the repository's saved accounts as LiveData. All three actions return
 * at once while currentSource is null, so it must be set first. Each request is subscribed with a
 * NetworkObserver that is given the NetworkErrorLiveData fields and posts a CheckInUsersEvent on
 * success. Each observer is added to compositeDisposable, and d() is called on that holder in
 * onCleared.
 */
package app.providers

import androidx.lifecycle.ViewModel
import app.checkin2.CheckInPageMeta
import app.checkin2.CheckInUserSource
import app.checkin2.CheckOutUserBody
import app.checkin2.LoadCheckInUsersBody
import app.deeplink.DeepLinkParser
import rx.toLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.ui.events.SingleEventLiveData
import checkin.CheckInListUseCase
import checkin.CheckInStatusUseCase
import checkin.CheckInUseCase
import checkin.CheckOutUseCase
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.BackpressureStrategy

class CheckInUsersViewModel(
    private val _checkInUserUseCase: CheckInUseCase,
    private val _checkOutUserUseCase: CheckOutUseCase,
    private val _loadCheckInUsersPageUseCase: CheckInStatusUseCase,
    observeCheckInUsersUseCase: CheckInListUseCase
): ViewModel() {

    /**
     * This value decides whose check-ins are read and changed, and while it is null checkInUser,
     * checkOutUser and loadCheckInUsersPage send no request and post no event.
     */
    var currentSource: CheckInUserSourceDomainModel? = null

    private val compositeDisposable = tq.a_2()
    val viewEvents = SingleEventLiveData<CheckInUsersEvent>()
    /**
     * Kept apart from viewEvents so that pagination state is posted on every successful page load,
     * even when notifyViewEvents is false.
     */
    val paginationMeta = SingleEventLiveData<CheckInUsersEvent.PaginationMetaUpdated>()

    // region Network error LiveData
    val ioScheduler = NetworkErrorLiveData()
    /**
     * Passed as the second NetworkObserver argument for check-in, check-out and first-page loads.
     */
    val mainScheduler = NetworkErrorLiveData()
    /**
     * Used as the second NetworkObserver argument only for later-page loads, where lastUserId is
     * non-null.
     */
    val offlineScheduler = NetworkErrorLiveData()
    // endregion

    val checkInUsers = observeCheckInUsersUseCase.observeWithSchedulers(
        observeCheckInUsersUseCase.repository.getSavedAccounts().toObservable()
    )
        .toLiveData(BackpressureStrategy.LATEST)


    // region Functions
    fun checkInUser(user: UserDomainModel) {
        val source = currentSource ?: return
        // The hash is the third "/"-separated segment of the user's stripped link (his QR code),
        // e.g. "user/a/b" gives "b". With fewer segments, !! throws NullPointerException.
        val observable = _checkInUserUseCase.checkIn(
            source = CheckInUserSource.UserUuid(
                source = source,
                userHash = DeepLinkParser.instance.removeEventSegments(user.qrCode!!).split("/").getOrNull(2)!!,
                userUUID = user.id
            )
        )
        // ioScheduler and mainScheduler go to NetworkObserver unchanged. This subclass only adds
        // the success step, which posts CheckedInEvent on viewEvents.
        val disposable = object : NetworkObserver<UserDomainModel>(ioScheduler, mainScheduler) {

            override fun onValue(response: UserDomainModel) {
                viewEvents.j(
                    CheckInUsersEvent.CheckedInEvent
                )
            }
        }
        observable.subscribe(disposable)

        // The observer itself is what gets added, so it is the object compositeDisposable holds
        // for this request.
        compositeDisposable.a(disposable)
    }

    /**
     * Same link-segment rule and !! failure as checkInUser.
     */
    fun checkOutUser(user: UserDomainModel) {
        val source = currentSource ?: return
        // The request is the same as in checkInUser, but the body is a plain CheckOutUserBody, not
        // a CheckInUserSource.UserUuid wrapper.
        val observable = _checkOutUserUseCase.checkOut(
                CheckOutUserBody(
                    source = source,
                    userHash = DeepLinkParser.instance.removeEventSegments(user.qrCode!!).split("/").getOrNull(2)!!,
                    userUUID = user.id
                )
        )
        val disposable = object : NetworkObserver<UserDomainModel>(ioScheduler, mainScheduler) {

            // Only the success step is added here, and it posts CheckedOutEvent.
            override fun onValue(response: UserDomainModel) {
                viewEvents.j(
                    CheckInUsersEvent.CheckedOutEvent
                )
            }
        }
        observable.subscribe(disposable)

        compositeDisposable.a(disposable)
    }

    /**
     * Loads one page for currentSource through the repository's resetPassword call. A null
     * lastUserId asks for the first page, and any other value asks for the page after that id.
     * notifyViewEvents decides only whether LoadedEvent or ErrorEvent is also posted.
     */
    fun loadCheckInUsersPage(lastUserId: String?, notifyViewEvents: Boolean) {
        val source = currentSource ?: return

        // Inside run, this is the stream returned by applySchedulers. The chosen observer is
        // subscribed to it and returned by also, so disposable is that observer.
        val disposable = _loadCheckInUsersPageUseCase.applySchedulers(
            _loadCheckInUsersPageUseCase.repository.resetPassword(
                LoadCheckInUsersBody(
                    source = source,
                    lastUserId = lastUserId
                )
            )
        )
            .run {
                // The two branches differ only in the observer's second argument and mode:
                // mainScheduler with ALL for the first page, and offlineScheduler with
                // WITHOUT_OFFLINE for later pages.
                if (lastUserId == null) {
                    object : NetworkObserver<CheckInPageMeta>(ioScheduler, mainScheduler, mode = NetworkObserverMode.ALL) {

                        override fun onValue(response: CheckInPageMeta) {
                            // hasLoadedAllItems is the inverse of hasMoreItems, so
                            // hasMoreItems=false gives hasLoadedAllItems=true.
                            paginationMeta.j(
                                CheckInUsersEvent.PaginationMetaUpdated(
                                    hasLoadedAllItems = !response.hasMoreItems,
                                    lastUserId = response.lastUserId
                                )
                            )
                            if (notifyViewEvents) {
                                viewEvents.j(
                                    CheckInUsersEvent.LoadedEvent
                                )
                            }
                        }

                        /**
                         * A failure posts at most ErrorEvent, and paginationMeta is left
                         * unchanged.
                         */
                        override fun onErrorHook(error: Throwable) {
                            if (notifyViewEvents) {
                                viewEvents.j(
                                    CheckInUsersEvent.ErrorEvent
                                )
                            }
                        }

                    }.also { this.subscribe(it) }
                } else {
                    object : NetworkObserver<CheckInPageMeta>(ioScheduler, offlineScheduler, mode = NetworkObserverMode.WITHOUT_OFFLINE) {

                        override fun onValue(response: CheckInPageMeta) {
                            paginationMeta.j(
                                CheckInUsersEvent.PaginationMetaUpdated(
                                    hasLoadedAllItems = !response.hasMoreItems,
                                    lastUserId = response.lastUserId
                                )
                            )
                            if (notifyViewEvents) {
                                viewEvents.j(
                                    CheckInUsersEvent.LoadedEvent
                                )
                            }
                        }

                        override fun onErrorHook(error: Throwable) {
                            if (notifyViewEvents) {
                                viewEvents.j(
                                    CheckInUsersEvent.ErrorEvent
                                )
                            }
                        }

                    }.also { this.subscribe(it) }
                }
            }

        // The observer is added whichever branch built it.
        compositeDisposable.a(disposable)
    }
    // endregion

    override fun onCleared() {
        // d() is called on the holder of every observer added above.
        compositeDisposable.d()
    }

}
