package eventtag

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.firebaseAnalytics
import app.network.error.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase
import app.dispatch2.ErrorLogger
import app.repository3.EventSettingsRepository
import fn.TagUpdateArgument
import request.EventTagsRequest
import usecase.LoadEventUserTagsUseCase

class EventTagPickerViewModel(
    val storageRepository: EventSettingsRepository,
    val _loadEventUserTagsUseCase: LoadEventUserTagsUseCase,
    val updateUserEventTagsUseCase: UpdateUserEventTagsUseCase
): ViewModel() {
    val disposables = tq.a_2()
    /**
     * Each entry wraps a tag together with its checked or deselected state.
     */
    val tags = MutableLiveData<List<ProfileTagAction>>()
    val events = MutableLiveData<TagPickerResult>()
    val loadingState = NetworkErrorLiveData()

    /** The event whose tags are listed, and saved. */
    var eventId = 0

    /**
     * The same eventId goes to both the request and the result handler.
     */
    fun loadTags(eventId: Int) {
        this.eventId = eventId
        disposables.a(
            _loadEventUserTagsUseCase.execute(EventTagsRequest(eventId))
                .doOnError(ErrorLogger.DEFAULT)
                .subscribe(
                    { tags.value = it },
                    { handleError(eventId) }
                )
        )
    }

    /** Tags that can't be loaded leave nothing to pick: the picker closes. */
    fun handleError(eventId: Int) {
        events.value = TagPickerResult.Cancelled.instance
    }

    /**
     * The checked tags, in their order, replace my tags of the event; once saved the picker closes
     * (a state that isn't an error), a failure shows its message. Nothing happens before the tags
     * are loaded.
     */
    fun saveTags() {
        val picked = tags.value?.filterIsInstance<ProfileTagAction.CheckedTagPickerItem>()?.map { it.tag } ?: return
        firebaseAnalytics.logEvent("pick_user_tags", Bundle().apply { putInt("user_tags_picked", picked.size) })
        disposables.a(
            updateUserEventTagsUseCase.schedule(updateUserEventTagsUseCase.execute(TagUpdateArgument(eventId, picked)))
                .subscribe(
                    { loadingState.j(NetworkUIModel.HideLoading) },
                    { NetworkErrorLiveData.postAllErrors(loadingState, it) }
                )
        )
    }

    /**
     * This runs once the owning screen is finished for good, not on configuration changes.
     */
    override fun onCleared() {
        disposables.d()
    }
}
