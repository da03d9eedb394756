/*
 * Holds the state of a session's questions tab: the session ids, the sort order, the paged
 * questions, the session itself and the input check. Questions are read through posts, which
 * follows selectedSort. loadPosts, sendPost, likePost and deletePost call use cases and report
 * back through fragmentState and networkErrorData. eventId, componentId and sessionId must be set
 * before these calls, because every request body is built from them at call time. Subscriptions
 * live in two CompositeDisposables, and both are disposed in onCleared.
 */
package com.quaderel.app.ui.event.agenda.session.discussion

import agenda2.PelraVanMeetingsSource
import app.agenda5.AgendaSessionModel
import app.agenda5.SessionsAndTicketsUseCase
import agendausecase.DeleteAgendaSessionQuestionUseCase
import agendausecase.LoadSessionDiscussionPostsUseCase
import agendausecase.SendSessionDiscussionPostUseCase
import agendausecase.UpdateSessionDiscussionPostLikeStatusUseCase
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.sort.SortItem
import com.quaderel.numeractive.R
import session.discussion.PostLikeAction
import session.discussion.SessionDiscussionPostDomainModel
import app.discussion.DeleteAgendaSessionQuestionDomainBody
import app.discussion.GetSessionDiscussionPostsDomainBody
import app.discussion.LoadSessionDiscussionPostsDomainBody
import app.discussion.SendSessionDiscussionPostDomainBody
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import app.domain.usecase.GetUsersUseCase
import validation.NotEmptyTextValidationUseCase

class SessionDiscussionViewModel(
    context: Context,
    val _agendaLiveDataProvider: PelraVanMeetingsSource,
    val _getMyProfileUseCase: GetUsersUseCase,
    val _updateSessionDiscussionPostLikeStatusUseCase: UpdateSessionDiscussionPostLikeStatusUseCase,
    val _sendSessionDiscussionPostUseCase: SendSessionDiscussionPostUseCase,
    val _loadSessionDiscussionPostsUseCase: LoadSessionDiscussionPostsUseCase,
    val _deleteAgendaSessionQuestionUseCase: DeleteAgendaSessionQuestionUseCase,
    val _notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    val _observeSessionUseCase: SessionsAndTicketsUseCase
) : ViewModel() {
    /**
     * Holds the loading, sending and input-check subscriptions.
     */
    val disposables = CompositeDisposable()

    /** The subscriptions of the tab while it is shown (the session, likes, deletions). */
    val compositeDisposable = CompositeDisposable()

    /**
     * These are -1 until the tab sets them; a body built before then carries -1.
     */
    var eventId: Int = -1
    var componentId: Int = -1
    var sessionId: Int = -1

    /**
     * Each sort option is built from a like action's code: Unlike stands for most recent and Like
     * for most liked. The third argument is true only for Like.
     */
    var sortItems: List<SortItem> = listOf(PostLikeAction.Unlike, PostLikeAction.Like).map { action ->
        SortItem(
            action.code,
            when (action) {
                is PostLikeAction.Unlike -> context.getString(R.string.sort_by_most_recent)
                is PostLikeAction.Like -> context.getString(R.string.sort_by_likes)
            },
            action is PostLikeAction.Like
        )
    }
    val selectedSort = MutableLiveData<PostLikeAction>()
    /**
     * Nothing is loaded until selectedSort gets a value, and each new sort replaces the previous
     * source: the stored questions of the session in that order.
     */
    val posts: LiveData<PagedList<SessionDiscussionPostDomainModel>> = Transformations.switchMap(selectedSort) { sortType ->
        _agendaLiveDataProvider.observeMeetings(GetSessionDiscussionPostsDomainBody(eventId, componentId, sessionId, sortType))
    }

    /**
     * Carries one-shot outcomes for the tab: refresh, delete and submit results, plus the options
     * to show.
     */
    val fragmentState = MutableLiveData<SessionDiscussionUIModel>()

    // region network error handlers

    val networkErrorData: NetworkErrorLiveData = NetworkErrorLiveData()
    val emptyInputNetworkErrorData: NetworkErrorLiveData = NetworkErrorLiveData()

    // endregion

    val agenda: MutableLiveData<AgendaSessionModel> = MutableLiveData()

    /**
     * Set from the validation stream whenever the watched text changes validity.
     */
    val isValidInput = MutableLiveData<Boolean>()

    /**
     * Loads the session's questions into the store. A refresh tells how it ended; errors of a
     * refresh are all shown, the others without the offline ones.
     */
    fun loadPosts(refresh: Boolean) {
        val body = LoadSessionDiscussionPostsDomainBody(eventId, componentId, sessionId)
        disposables.add(
            _loadSessionDiscussionPostsUseCase.execute(body).subscribe({
                // A load that is not a refresh ends silently on success.
                if (refresh) fragmentState.value = SessionDiscussionUIModel.RefreshSuccess
            }, { throwable ->
                if (refresh) {
                    NetworkErrorLiveData.postAllErrors(networkErrorData, throwable)
                    // A refresh posts every error and then reports RefreshFailure.
                    fragmentState.value = SessionDiscussionUIModel.RefreshFailure
                } else {
                    networkErrorData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE)
                }
            })
        )
    }

    /** The session as stored, as it changes. */
    fun observeSession(sessionId: Int) {
        // The session's store stream runs through the use case's schedule, and each emission
        // replaces agenda.
        compositeDisposable.add(
            _observeSessionUseCase.schedule(Observable.wrap(_observeSessionUseCase._sessionsRepository.observeSession(sessionId)))
                .subscribe({ agenda.value = it }, { })
        )
    }

    /** The options of a question, told whether I asked it. */
    fun showPostOptions(position: Int, user: UserDomainModel) {
        // Only the first profile emitted is used. The last value of ShowPostOptions is true only
        // when my id equals the author's id.
        compositeDisposable.add(
            _getMyProfileUseCase.buildUsersSingle().firstElement().subscribe({ me ->
                fragmentState.value = SessionDiscussionUIModel.ShowPostOptions(position, user, me.id == user.id)
            }, { throwable ->
                NetworkErrorLiveData.postAllErrors(networkErrorData, throwable)
            })
        )
    }

    /** Likes or unlikes a question; "already liked" and "not liked yet" are not errors. */
    fun likePost(postId: Int, isLiked: Boolean) {
        val body = UpdateSessionDiscussionPostLikeStatusDomainBody(eventId, componentId, sessionId, postId, isLiked)
        compositeDisposable.add(_updateSessionDiscussionPostLikeStatusUseCase.execute(body).subscribe({ }, { throwable ->
            if (throwable is RestApiException.RequestException) {
                // Drops only the two like-state codes. For example, an already_liked error plus
                // one other error posts just the other one.
                val errors = throwable.restErrors.filter { error -> error.code != "agenda.discussion.ratings.already_liked" && error.code != "agenda.discussion.ratings.not_liked_yet" }
                // When every error was one of those two codes, nothing is shown.
                if (errors.isNotEmpty()) {
                    NetworkErrorLiveData.postAllErrors(networkErrorData, RestApiException.RequestException(errors))
                }
            } else {
                NetworkErrorLiveData.postAllErrors(networkErrorData, throwable)
            }
        }))
    }

    /** Deletes my question; the tab is told whether it went. */
    fun deletePost(postId: Int) {
        val body = DeleteAgendaSessionQuestionDomainBody(eventId, componentId, sessionId, postId)
        // A false result is treated as a failure just like an error, so the tab gets DeleteFailure
        // either way.
        compositeDisposable.add(_deleteAgendaSessionQuestionUseCase.execute(body).subscribe({ deleted ->
            fragmentState.value = if (deleted) SessionDiscussionUIModel.DeleteSuccess else SessionDiscussionUIModel.DeleteFailure
        }, { throwable ->
            networkErrorData.postError(throwable, NetworkObserverMode.ONLY_LOADING)
            fragmentState.value = SessionDiscussionUIModel.DeleteFailure
        }))
    }

    /** Asks a question in the session's discussion, as myself or anonymously; Submitted once it is sent. */
    fun sendPost(message: String, isAnonymous: Boolean) {
        val body = SendSessionDiscussionPostDomainBody(eventId, componentId, sessionId, message, isAnonymous)
        // Success only sets Submitted; errors are all posted.
        disposables.add(_sendSessionDiscussionPostUseCase.execute(body).subscribe({ fragmentState.value = SessionDiscussionUIModel.Submitted }, { throwable ->
            NetworkErrorLiveData.postAllErrors(networkErrorData, throwable)
        }))
    }

    /**
     * postValue lets the result arrive on any thread and reach observers on the main thread. The
     * stream stays subscribed until onCleared.
     */
    fun observeFields(text: Observable<String>) {
        disposables.add(
            _notEmptyTextValidationUseCase.validate(text) { isValid: Boolean ->
                isValidInput.postValue(isValid)
            }.subscribe()
        )
    }

    /**
     * After dispose, anything later added to either container is disposed at once.
     */
    override fun onCleared() {
        disposables.dispose()
        compositeDisposable.dispose()
    }
}
