package app.inbox2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import resource.Resource
import app.domain.usecase.GetUserByKeyUseCase
import app.domain.usecase.GetUsersUseCase
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.repository.PagedDataSource
import app.ui.events.SingleEventLiveData
import inbox.DeleteInboxMessageUseCase
import inbox.GetInboxMessagesDomainBody
import inbox.GetInboxMessagesUseCase
import inbox.InboxMessageListItem
import inbox.InboxThreadReplyService
import inbox.MarkInboxThreadReadUseCase
import inbox.ReadInboxThreadUseCase
import com.quaderel.domain.inbox.ResendInboxMessageUseCase
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase
import com.quaderel.domain.videocall.model.JoinVideoCallWithUserDomainBody
import validation.NotEmptyTextValidationUseCase
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives the thread screen: paged messages, read marking, user lookup and starting a video call.
 * Every subscription is disposed in onCleared.
 */
class InboxThreadViewModel(
    private val getInboxMessagesUseCase: GetInboxMessagesUseCase,
    private val inboxLiveDataProvider: PagedDataSource,
    private val getMyProfileUseCase: GetUsersUseCase,
    private val getUserUseCase: GetUserByKeyUseCase,
    private val sendInboxMessageUseCase: InboxThreadReplyService,
    private val resendInboxMessageUseCase: ResendInboxMessageUseCase,
    private val createInboxThreadUseCase: DeleteInboxMessageUseCase,
    private val markInboxThreadAsReadUseCase: MarkInboxThreadReadUseCase,
    private val getInboxThreadUseCase: ReadInboxThreadUseCase,
    private val notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    private val joinVideoCallWithUserUseCase: JoinVideoCallWithUserUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val currentUser = SingleEventLiveData<UserDomainModel>()
    val userState = MutableLiveData<Resource<UserDomainModel>>()

    val events = SingleEventLiveData<InboxThreadEvent>()
    val loading = SingleEventLiveData<Boolean>()
    val commands = SingleEventLiveData<InboxThreadEvent>()
    val refreshSignal = NetworkErrorLiveData()
    val retrySignal = NetworkErrorLiveData()
    /**
     * loadThread must run before this is read, otherwise reading it throws.
     */
    lateinit var messagesLiveData: LiveData<PagedList<InboxMessageListItem>>

    fun loadThread(threadId: Int) {
        // Each call replaces the LiveData, so observers of the previous instance must observe
        // again.
        messagesLiveData = inboxLiveDataProvider.getPagedItems(threadId)
        commands.value = InboxThreadEvent.Loading
    }

    fun markThreadAsRead(threadId: Int) {
        disposables.add(
            markInboxThreadAsReadUseCase
                .execute(markInboxThreadAsReadUseCase.repository.markInboxThreadAsRead(threadId))
                .subscribe({ }, { })
        )
    }

    fun loadMoreMessages(threadId: Int, toTimestamp: Long?) {
        disposables.add(
            getInboxMessagesUseCase
                .execute(getInboxMessagesUseCase.repository.getInboxMessages(GetInboxMessagesDomainBody(threadId, toTimestamp)))
                .subscribe(
                    { loading.value = false },
                    { events.value = InboxThreadEvent.Error }
                )
        )
    }

    fun loadUser(userUuid : String?) {
        if(userUuid != null) {
            disposables.add(
                getUserUseCase
                    .buildUserByKey(userUuid)
                    .subscribe(
                        { userState.value = it },
                        { events.value = InboxThreadEvent.Error }
                    )
            )
        } else {
            // A null uuid still publishes a Resource with no data. startVideoCall then does
            // nothing.
            userState.value = Resource(null)
        }
    }

    fun startVideoCall() {
        // This holds the other user's key. The call starts only once that user has loaded.
        val userName = userState.value?.data?.userKey
        if(userName != null) {
            val videoCall = joinVideoCallWithUserUseCase
                .execute(joinVideoCallWithUserUseCase.repository.joinVideoCallWithUser(JoinVideoCallWithUserDomainBody(userName)))
            val observer = object : NetworkObserver<Boolean>(
                refreshSignal,
                retrySignal,
                NetworkObserverMode.ALL
            ) {
                override fun onValue(value: Boolean) {
                    events.value =
                        InboxThreadEvent.StartVideoCall(
                            currentUser.value!!.userKey,
                            userName
                        )
                }
            }
            videoCall.subscribe(observer)
            // Adding the observer lets onCleared stop a pending call.
            disposables.add(observer)
        }
    }

    override fun onCleared() {
        // dispose, unlike clear, makes the composite unusable. Anything added afterwards is
        // disposed at once.
        disposables.dispose()
    }
}
