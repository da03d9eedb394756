/*
 * Drives one inbox thread screen: it loads paged messages, the other user and the thread state
 * through use cases, and sends replies or starts a new thread. Results leave through live data:
 * events carries outcomes such as errors, loaded pages and video call starts, commands carries
 * loading and completion, and userState holds the other user. loadThread should run first, because
 * it sets the thread id that sendMessage depends on and assigns messagesLiveData. Each
 * subscription goes into one composite disposable that onCleared disposes.
 */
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
import inbox.CreateInboxMessageUseCase as InboxThreadReplyService
import inbox.InboxThreadDomainModel
import inbox.InboxThreadReplyRequest
import io.reactivex.Observable
import com.quaderel.app.ui.global.inbox.thread.LoadingObserver
import org.joda.time.DateTime
import inbox.MarkInboxThreadReadUseCase
import inbox.ReadInboxThreadUseCase
import inbox.CreateInboxMessageUseCase as ResendInboxMessageUseCase
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase
import com.quaderel.domain.videocall.model.JoinVideoCallWithUserDomainBody
import validation.NotEmptyTextValidationUseCase
import io.reactivex.disposables.CompositeDisposable
import inbox.CreateInboxThreadDomainBody

class InboxThreadViewModel(
    private val getInboxMessagesUseCase: GetInboxMessagesUseCase,
    private val inboxLiveDataProvider: PagedDataSource,
    val getMyProfileUseCase: GetUsersUseCase,
    private val getUserUseCase: GetUserByKeyUseCase,
    val sendMessageUseCase: InboxThreadReplyService,
    private val resendInboxMessageUseCase: ResendInboxMessageUseCase,
    private val createInboxThreadUseCase: DeleteInboxMessageUseCase,
    private val markInboxThreadAsReadUseCase: MarkInboxThreadReadUseCase,
    val getThreadUseCase: ReadInboxThreadUseCase,
    private val notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    private val joinVideoCallWithUserUseCase: JoinVideoCallWithUserUseCase
) : ViewModel() {

    /**
     * Each subscription made here is added to this, so clearing the view model stops it.
     */
    val disposables = CompositeDisposable()

    val currentUser = SingleEventLiveData<UserDomainModel>()
    val userState = MutableLiveData<Resource<UserDomainModel>>()

    val events = SingleEventLiveData<InboxThreadEvent>()
    val loading = SingleEventLiveData<Boolean>()
    val commands = SingleEventLiveData<InboxThreadEvent>()
    val refreshSignal = NetworkErrorLiveData()
    val retrySignal = NetworkErrorLiveData()
    /**
     * Assigned only in loadThread; reading it earlier throws because it is lateinit.
     */
    lateinit var messagesLiveData: LiveData<PagedList<InboxMessageListItem>>

    /** The open thread, once loadThread has run. */
    private var threadId = -1

    fun loadThread(threadId: Int) {
        this.threadId = threadId
        // The paged list comes from the provider for this thread; the Loading command lets the
        // screen show progress until pages arrive.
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

    fun loadMoreMessages(threadId: Int, anchorId: Long?) {
        disposables.add(
            getInboxMessagesUseCase
                .execute(getInboxMessagesUseCase.repository.getInboxMessages(GetInboxMessagesDomainBody(threadId, anchorId)))
                .subscribe(
                    { events.value = InboxThreadEvent.MoreMessagesLoaded(!it.hasMoreItems, it.lastMessageTimestamp) },
                    { events.value = InboxThreadEvent.Error }
                )
        )
    }

    /**
     * Stores the thread's newest page. A live update reloads the thread list, which stores each
     * thread's last message only: the messages sent just before it come with this page.
     */
    fun loadNewestMessages(threadId: Int) {
        // A null anchor asks for the newest page. Its result and any error are dropped, so nothing
        // is emitted on events here.
        disposables.add(
            getInboxMessagesUseCase
                .execute(getInboxMessagesUseCase.repository.getInboxMessages(GetInboxMessagesDomainBody(threadId, null)))
                .subscribe({ }, { })
        )
    }

    fun loadUser(userUuid : String?) {
        if(userUuid != null) {
            disposables.add(
                getUserUseCase
                    .buildUserByKey(userUuid)
                    .subscribe(
                        { userState.value = Resource(it) },
                        { events.value = InboxThreadEvent.Error }
                    )
            )
        } else {
            // With no uuid, userState still gets an empty Resource, so observers see a value and
            // later reads of its id give null.
            userState.value = Resource(null)
        }
    }

    fun startVideoCall() {
        // The id of the user loaded by loadUser; without a loaded user no call is started.
        val userName = userState.value?.data?.id
        if(userName != null) {
            val videoCall = joinVideoCallWithUserUseCase
                .execute(joinVideoCallWithUserUseCase.repository.joinVideoCallWithUser(JoinVideoCallWithUserDomainBody(userName)))
            // Failures go through the shared refresh and retry signals in ALL mode; this observer
            // only handles success.
            val observer = object : NetworkObserver<Boolean>(
                refreshSignal,
                retrySignal,
                NetworkObserverMode.ALL
            ) {
                override fun onValue(value: Boolean) {
                    // The returned Boolean is not checked. currentUser must already be set through
                    // onMyProfileLoaded, otherwise the non-null assertion throws.
                    events.value =
                        InboxThreadEvent.StartVideoCall(
                            currentUser.value!!.id,
                            userName
                        )
                }
            }
            videoCall.subscribe(observer)
            // The observer itself is the disposable, so it is added after subscribing.
            disposables.add(observer)
        }
    }

    /** The thread's current text, as typed: the send button follows whether it is empty. */
    private var text = ""

    fun observeFields(texts: Observable<String>) {
        // Each typed value is stored in text before validation, so sendMessage always sends the
        // latest input.
        disposables.add(notEmptyTextValidationUseCase.validate(texts.doOnNext { text = it }, LoadingObserver(this)).subscribe())
    }

    /** Replies to the thread with the typed text; without a thread yet, the text starts one with the recipient. */
    fun sendMessage() {
        val recipientId = userState.value?.data?.id
        // No open thread but a known recipient: a new thread is created from the text with that
        // one recipient, and the returned id is emitted as ThreadCreated before completion.
        if (threadId == -1 && recipientId != null) {
            disposables.add(
                createInboxThreadUseCase.applySchedulers(createInboxThreadUseCase.repository.getScheduleStatus(CreateInboxThreadDomainBody(text, listOf(recipientId))))
                    .subscribe({ events.value = InboxThreadEvent.ThreadCreated(it); onMessageSent(it) }, ::onMessageSendError)
            )
            return
        }
        // Without either a thread or a recipient there is nowhere to send, so nothing happens.
        if (threadId == -1) return
        disposables.add(
            sendMessageUseCase.applySchedulers(sendMessageUseCase.repository.replyToThread(InboxThreadReplyRequest(text, threadId, DateTime.now().toString())))
                .subscribe(::onMessageSent, ::onMessageSendError)
        )
    }

    /**
     * The result is not used; any successful send, reply or new thread, ends in the same Completed
     * command.
     */
    fun onMessageSent(message: Any) {
        commands.value = InboxThreadEvent.Completed
    }

    fun onMessageSendError(error: Throwable) {
        // Send failures go to the refresh signal in ALL mode, for the screen's network error
        // handling.
        refreshSignal.postError(error, NetworkObserverMode.ALL)
    }

    fun onMyProfileLoaded(user: UserDomainModel) {
        currentUser.value = user
    }

    fun onMyProfileError(error: Throwable) {
        events.value = InboxThreadEvent.Error
    }

    fun onThreadLoaded(thread: InboxThreadDomainModel) {
        events.value = InboxThreadEvent.ThreadLoaded(thread)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
