package com.quaderel.app.ui.event.agenda.session.discussion

import agenda2.PelraVanMeetingsSource
import app.agenda5.AgendaSessionModel
import app.agenda5.SessionsAndTicketsUseCase
import agendausecase.DeleteAgendaSessionQuestionUseCase
import agendausecase.LoadSessionDiscussionPostsUseCase
import agendausecase.SendSessionDiscussionPostUseCase
import agendausecase.UpdateSessionDiscussionPostLikeStatusUseCase
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.quaderel.app.model.sort.SortItem
import com.quaderel.numeractive.R
import session.discussion.PostLikeAction
import session.discussion.SessionDiscussionPostDomainModel
import app.discussion.LoadSessionDiscussionPostsDomainBody
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import app.domain.usecase.GetUsersUseCase
import sessiondiscussion.DiscussionPostsState
import za.DiscussionSortHandler
import sessiondiscussion.PostsLoadErrorConsumer
import sessiondiscussion.PostsLoadedConsumer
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
    val disposables = CompositeDisposable()

    /**
     * -1 means not yet set. These must be assigned before loadPosts, which sends them as they are.
     */
    var eventId: Int = -1
    var componentId: Int = -1
    var sessionId: Int = -1

    /**
     * Unlike maps to "most recent" and Like to "by likes". Only the Like entry gets true as its
     * third argument.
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
     * source. The cast holds because switchMap builds a MediatorLiveData.
     */
    val posts = Transformations.switchMap(selectedSort, DiscussionSortHandler(this))
            as MediatorLiveData<PagedList<SessionDiscussionPostDomainModel>>

    // region status variables

    val isLoading: MutableLiveData<DiscussionPostsState> = MutableLiveData()

    // endregion

    // region network error handlers

    val networkErrorData: NetworkErrorLiveData = NetworkErrorLiveData()
    val emptyInputNetworkErrorData: NetworkErrorLiveData = NetworkErrorLiveData()

    val agenda: MutableLiveData<AgendaSessionModel> = MutableLiveData()

    val isValidInput = MutableLiveData<Boolean>()

    /**
     * The same refresh flag goes to both the success and error consumers. The subscription is held
     * in disposables, so onCleared cancels a load still in flight.
     */
    fun loadPosts(refresh: Boolean) {
        val body = LoadSessionDiscussionPostsDomainBody(eventId, componentId, sessionId)
        disposables.add(
            _loadSessionDiscussionPostsUseCase.applySchedulers(
                _loadSessionDiscussionPostsUseCase.repository.loadSessionDiscussionPosts(body)
            ).subscribe(PostsLoadedConsumer(refresh, this, 0), PostsLoadErrorConsumer(refresh, this, 0))
        )
    }

    /**
     * postValue lets the result arrive from any thread. Each call adds another subscription, and
     * all of them run until the view model is cleared.
     */
    fun observeFields(text: Observable<String>) {
        disposables.add(
            _notEmptyTextValidationUseCase.validate(text) { isValid: Boolean ->
                isValidInput.postValue(isValid)
            }.subscribe()
        )
    }

    override fun onCleared() {
        // After dispose, anything added to disposables is disposed at once, which suits a view
        // model that is finished.
        disposables.dispose()
    }
}
