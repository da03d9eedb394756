/*
 * Drives one thread screen: each action runs a use case as an RxJava stream, every subscription is
 * kept in one CompositeDisposable that onCleared disposes, and results reach the screen through
 * LiveData. The thread itself flows into threadState from observeThread, the paged comments into
 * threadLiveData from subscribeToBralaVo, and the outcome of each action arrives as a one-shot
 * event on likeEvents or commentEvents. Failures of most actions go through onError into
 * errorEvent. Pusher messages about this component or this thread's comments start a reload of
 * both the thread and its comments.
 */
package com.quaderel.app.ui.event.bralavo.thread

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import attachment.AttachmentCreateUseCase
import app.feed.request.CommentBody
import app.feed.request.DeleteBralaVoCommentDomainBody
import app.feed.request.DeleteBralaVoThreadDomainBody
import app.feed.request.EditBralaVoCommentDomainBody
import app.feed.request.EditBralaVoThreadDomainBody
import app.feed.request.GetBralaVoCommentsDomainBody
import app.feed.request.GetBralaVoThreadDomainBody
import app.feed.request.PostBralaVoCommentDomainBody
import app.feed.request.PostBralaVoThreadDomainBody
import app.feed.request.UpdateBralaVoThreadLikeStatusDomainBody
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.domain.user.UserDomainModel
import app.feed.request.LoadBralaVoCommentsDomainBody
import com.quaderel.domain.exceptions.RestApiException
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import app.telvidor.BralaVoEvent
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel
import io.reactivex.Observable
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import io.reactivex.disposables.CompositeDisposable
import app.domain.usecase.GetUsersUseCase
import app.comment.sync.PartnerRepository
import usecase.DeleteFeedWallCommentUseCase
import usecase.DeleteFeedWallThreadUseCase
import usecase.DeleteLocalFeedWallChannelUseCase
import usecase.DeleteLocalFeedWallCommentUseCase
import usecase.DeleteLocalFeedWallThreadUseCase
import usecase.EditFeedWallCommentUseCase
import usecase.EditFeedWallThreadUseCase
import usecase.GetLocalFeedWallCommentUseCase
import usecase.LoadFeedWallCommentsPageUseCase
import usecase.LoadFeedWallThreadUseCase
import usecase.ObserveFeedWallThreadUseCase
import usecase.PostFeedWallCommentUseCase
import usecase.PostFeedWallThreadUseCase
import usecase.ResendFeedWallCommentUseCase
import usecase.UpdateFeedWallCommentsUseCase
import usecase.UpdateFeedWallThreadIsLikedStatusUseCase
import validation.NotEmptyTextValidationUseCase

/**
 * Every request below is built from eventId, bralaVoId, channelId and threadId as they are at
 * call time, so the caller must set all four before subscribing, observing or loading.
 */
class BralaVoThreadViewModel(
    context: Context,

    private val _observeBralaVoThreadUseCase: ObserveFeedWallThreadUseCase,
    private val _loadBralaVoThreadUseCase: LoadFeedWallThreadUseCase,
    private val _updateBralaVoThreadIsLikedStatusUseCase: UpdateFeedWallThreadIsLikedStatusUseCase,
    private val _getMyProfileUseCase: GetUsersUseCase,
    private val _uploadAttachmentUseCase: AttachmentCreateUseCase,
    private val _postBralaVoThreadUseCase: PostFeedWallThreadUseCase,
    private val _loadBralaVoCommentsPageUseCase: LoadFeedWallCommentsPageUseCase,
    private val _postBralaVoCommentUseCase: PostFeedWallCommentUseCase,
    private val _resendBralaVoCommentUseCase: ResendFeedWallCommentUseCase,
    private val _updateBralaVoCommentsUseCase: UpdateFeedWallCommentsUseCase,
    private val _deleteBralaVoThreadUseCase: DeleteFeedWallThreadUseCase,
    private val _deleteBralaVoCommentUseCase: DeleteFeedWallCommentUseCase,
    private val _editBralaVoThreadUseCase: EditFeedWallThreadUseCase,
    private val _editBralaVoCommentUseCase: EditFeedWallCommentUseCase,
    private val _notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,

    private val _getLocalBralaVoCommentUseCase: GetLocalFeedWallCommentUseCase,
    private val _deleteLocalBralaVoThreadUseCase: DeleteLocalFeedWallThreadUseCase,
    private val _deleteLocalBralaVoCommentUseCase: DeleteLocalFeedWallCommentUseCase,
    private val _deleteLocalBralaVoChannelUseCase: DeleteLocalFeedWallChannelUseCase,

    val _bralaVoLiveDataProvider: PartnerRepository
) : ViewModel() {

    // Once onCleared has disposed it, add() disposes any new subscription at once and returns
    // false; loadCommentsPage passes that Boolean back to its caller.
    private val disposables = CompositeDisposable()

    // Receives the errors that onError lets through; failures of loadMyProfile never reach it.
    val errorEvent = NetworkErrorLiveData()
    val messageEvent = NetworkErrorLiveData()
    val resourceProvider = ConnectivityLiveData(context)

    // Thread-level outcomes are posted here: the thread's option popup, my profile, the uploaded
    // attachment, and Empty after posting or editing a thread.
    val likeEvents = SingleEventLiveData<BralaVoEvent>()
    // Comment-level outcomes and paging state are posted here, and so is Reset after deleteThread.
    val commentEvents = SingleEventLiveData<BralaVoEvent>()
    // Stays null until the stream from subscribeToBralaVo first emits; each emission replaces it
    // and is followed by a Refreshing event on commentEvents.
    var threadLiveData: LiveData<PagedList<BralaVoCommentDomainModel>>? = null
    // Written with setValue, which LiveData allows only on the main thread, so the observed thread
    // stream must deliver there.
    val threadState = MutableLiveData<BralaVoThreadDomainModel>()
    // Holds the latest result of the not-empty text check from observeFields; the same main-thread
    // rule as threadState applies.
    val fieldsEnabled = MutableLiveData<Boolean>()

    // -1 means not set yet; every request below sends these values as they are.
    var eventId = -1
    var bralaVoId = -1
    var channelId = -1
    var threadId = -1

    // Disposes every subscription still running, so no result reaches the LiveData fields after
    // the view model is cleared.
    override fun onCleared() = disposables.dispose()

    // Rating conflicts ("already liked" / "not liked yet") are not reported
    private fun onError(error: Throwable) {
        // A request error is posted once for each of its rest errors whose code is not one of the
        // two rating conflicts: codes [allready_liked, X] post once, [allready_liked] alone posts
        // nothing, and an empty restErrors list also posts nothing.
        if (error is RestApiException.RequestException) {
            error.restErrors.forEach {
                if (it.code != "feed_wall.rating.allready_liked" && it.code != "feed_wall.rating.not_liked_yet") {
                    NetworkErrorLiveData.postAllErrors(errorEvent, error)
                }
            }
        } else {
            // Any other Throwable is always posted.
            NetworkErrorLiveData.postAllErrors(errorEvent, error)
        }
    }

    // Returns whether the subscription was added; the request is built from the ids as they are
    // now, so later id changes need a new call.
    fun subscribeToBralaVo() =
        disposables.add(_bralaVoLiveDataProvider.loadPartnerPhotos(GetBralaVoCommentsDomainBody(
            eventId,
            bralaVoId,
            channelId,
            threadId
        ))
            .subscribe({
                threadLiveData = it
                // Refreshing is posted after the new list is stored, so threadLiveData already
                // holds it when the event is handled.
                commentEvents.postEvent(BralaVoEvent.Refreshing)
            }, {
                onError(it)
            }))


    // The observed stream is subscribed before loadThread runs; loadThread ignores its own success
    // value, so threadState changes only through this stream.
    fun observeThread() {
        disposables.add(
            _observeBralaVoThreadUseCase(
                GetBralaVoThreadDomainBody(
                    eventId,
                    bralaVoId,
                    channelId,
                    threadId
                )
            )
                .subscribe({
                    threadState.value = it
                }, {
                    onError(it)
                })
        )

        loadThread()
    }

    // Returns the Boolean from disposables.add, which is false once the view model is cleared. A
    // page's success carries its isMore flag and minTimestamp in MoreCommentsLoaded; a failure
    // posts ThreadsRefreshing first and then reports the error.
    fun loadCommentsPage(lastCommentTimestamp: Long?): Boolean {
        return disposables.add(
            _loadBralaVoCommentsPageUseCase(
                LoadBralaVoCommentsDomainBody(
                eventId,
                bralaVoId,
                channelId,
                threadId,
                lastCommentTimestamp
                )
            )
            .subscribe({ commentEvents.postEvent(BralaVoEvent.MoreCommentsLoaded(it.isMore, it.minTimestamp)) }, {
                commentEvents.postEvent(BralaVoEvent.ThreadsRefreshing)
                onError(it)
            })
        )
    }

    // Nothing is done with a successful result here; only failures are reported, through onError.
    fun loadThread() {
        disposables.add(
            _loadBralaVoThreadUseCase(
                GetBralaVoThreadDomainBody(
                    eventId,
                    bralaVoId,
                    channelId,
                    threadId
                )
            )
                .subscribe({

                }, {
                    onError(it)
                })
        )
    }

    // Each validation result for the text stream is written to fieldsEnabled with setValue, so the
    // callback must come on the main thread.
    fun observeFields(preConditions: Observable<String>) {
        disposables.add(_notEmptyTextValidationUseCase.validate(preConditions) {
            fieldsEnabled.value = it
        }.subscribe())
    }

    /** Comments on the thread; Idle tells the screen. */
    fun sendComment(message: String) = disposables.add(
        _postBralaVoCommentUseCase(PostBralaVoCommentDomainBody(eventId, bralaVoId, channelId, threadId, message))
            .subscribe({ commentEvents.postEvent(BralaVoEvent.Idle) }, { onError(it) }))

    /** Sends again my comment that could not be sent; Idle tells the screen. */
    fun resendComment(commentId: Int) = disposables.add(
        _resendBralaVoCommentUseCase(CommentBody(eventId, bralaVoId, commentId))
            .subscribe({ commentEvents.postEvent(BralaVoEvent.Idle) }, { onError(it) }))

    /** Changes my comment's text; Stopped tells the screen. */
    fun editComment(commentId: Int, message: String) = disposables.add(
        _editBralaVoCommentUseCase(EditBralaVoCommentDomainBody(eventId, bralaVoId, channelId, threadId, commentId, message))
            .subscribe({ commentEvents.postEvent(BralaVoEvent.Stopped) }, { onError(it) }))

    /** Deletes my comment; Cleared tells the screen. */
    fun deleteComment(commentId: Int) = disposables.add(
        _deleteBralaVoCommentUseCase(DeleteBralaVoCommentDomainBody(eventId, bralaVoId, channelId, threadId, commentId))
            .subscribe({ commentEvents.postEvent(BralaVoEvent.Cleared) }, { onError(it) }))

    /** Deletes my thread; Reset tells the screen. */
    fun deleteThread() = disposables.add(
        _deleteBralaVoThreadUseCase(DeleteBralaVoThreadDomainBody(eventId, bralaVoId, channelId, threadId))
            .subscribe({ commentEvents.postEvent(BralaVoEvent.Reset) }, { onError(it) }))

    /** Likes (true) or unlikes the thread. */
    fun likeThread(isLiked: Boolean) = disposables.add(
        _updateBralaVoThreadIsLikedStatusUseCase(UpdateBralaVoThreadLikeStatusDomainBody(eventId, bralaVoId, channelId, threadId, isLiked))
            .subscribe({ }, { onError(it) }))

    /** The stored comment, to be edited. */
    fun loadCommentToEdit(commentId: Int) = disposables.add(
        _getLocalBralaVoCommentUseCase(commentId).subscribe({ commentEvents.postEvent(BralaVoEvent.CommentToEditLoaded(it)) }, { onError(it) }))

    /** The comment's options, with those of its author when I wrote it. */
    fun loadCommentOptions(commentId: Int, user: UserDomainModel) = disposables.add(
        _getMyProfileUseCase.buildUsersSingle().firstOrError().subscribe({ me ->
            commentEvents.postEvent(BralaVoEvent.ShowCommentOptionPopup(commentId, user, me.id == user.id))
        }, { onError(it) }))

    /** The thread's options, with those of its author when I wrote it. */
    fun loadThreadOptions(thread: BralaVoThreadDomainModel) = disposables.add(
        _getMyProfileUseCase.buildUsersSingle().firstOrError().subscribe({ me ->
            likeEvents.postEvent(BralaVoEvent.ShowThreadOptionPopup(thread.id, thread.user, me.id == thread.user.id))
        }, { onError(it) }))

    /** My profile, for the post screen's avatar; MyProfileLoaded tells the screen. */
    fun loadMyProfile() = disposables.add(
        _getMyProfileUseCase.buildUsersSingle().firstOrError().subscribe({ likeEvents.postEvent(BralaVoEvent.MyProfileLoaded(it)) }, { }))

    /** Uploads the photo as a JPEG; AttachmentUploaded tells the screen. */
    fun uploadAttachment(photo: Bitmap) = disposables.add(
        Single.fromCallable { ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray() }
            .flatMap { _uploadAttachmentUseCase.createAttachment(it) }
            .subscribe({ likeEvents.postEvent(BralaVoEvent.AttachmentUploaded(it)) }, { onError(it) }))

    /** Posts my thread in the channel; Empty tells the screen. */
    fun postThread(attachmentId: Int?, message: String) = disposables.add(
        _postBralaVoThreadUseCase(PostBralaVoThreadDomainBody(eventId, bralaVoId, channelId, attachmentId, message))
            .subscribe({ likeEvents.postEvent(BralaVoEvent.Empty) }, { onError(it) }))

    /** Changes my thread's text and photo; Empty tells the screen. */
    fun editThread(attachmentId: Int?, message: String) = disposables.add(
        _editBralaVoThreadUseCase(EditBralaVoThreadDomainBody(eventId, bralaVoId, channelId, threadId, attachmentId, message))
            .subscribe({ likeEvents.postEvent(BralaVoEvent.Empty) }, { onError(it) }))

    /** A change of this feed wall or of this thread's comments: the thread (its counts) and its comments are loaded again. */
    fun onPusherMessage(message: PusherMessageModel) {
        // && binds tighter than ||, so each message type is paired with its own id check:
        // ComponentUpdated must match bralaVoId, and the two comment messages must match threadId.
        // A BralaVoCommentsUpdated for another thread is ignored.
        if (message is PusherMessageModel.ComponentUpdated && message.componentId == bralaVoId ||
            message is PusherMessageModel.BralaVoCommentsUpdated && message.threadId == threadId ||
            message is PusherMessageModel.BralaVoCommentDeleted && message.threadId == threadId) {
            // The thread is reloaded for its counts, and the comments are refreshed with a request
            // built from all four ids; the refresh's success is ignored and its failure goes to
            // onError.
            loadThread()
            disposables.add(_updateBralaVoCommentsUseCase(GetBralaVoCommentsDomainBody(eventId, bralaVoId, channelId, threadId))
                .subscribe({ }, { onError(it) }))
        }
    }
}
