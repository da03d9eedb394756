package eventtag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase
import app.wiring.DispatchHandler
import app.dispatch2.ErrorLogger
import app.repository3.EventSettingsRepository
import request.EventTagsRequest
import app.upload.TaskRouter
import usecase.LoadEventUserTagsUseCase

class EventTagPickerViewModel(
    val _storageRepository: EventSettingsRepository,
    val _loadEventUserTagsUseCase: LoadEventUserTagsUseCase,
    val _updateUserEventTagsUseCase: UpdateUserEventTagsUseCase
): ViewModel() {
    val disposables = tq.a_2()
    /**
     * Each entry wraps a tag together with its checked or deselected state.
     */
    val tags = MutableLiveData<List<ProfileTagAction>>()
    val events = MutableLiveData<TagPickerResult>()
    val loadingState = NetworkErrorLiveData()

    /**
     * The same eventId goes to both the request and the result handler.
     */
    fun loadTags(eventId: Int) {
        disposables.a(
            _loadEventUserTagsUseCase.execute(EventTagsRequest(eventId))
                .m(ErrorLogger.DEFAULT)
                .o(
                    TaskRouter(this, 28),
                    DispatchHandler(this, eventId, 2)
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
