package app.attachments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.cache.PagedListProvider
import app.event.usecase.ComponentVisibilityUseCase
import app.functions.ResultMapper
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import attachment.AttachmentCreateUseCase
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import privario.AddPhotoUseCase
import privario.DeletePhotoUseCase
import privario.LoadPrivaRioPhotosUseCase
import privario.ReportPhotoUseCase
import preferences.PhotoBoothSharedPreferencesRepository
import tq.a_2

class PrivaRioViewModel(
    val loadPrivaRioPhotosUseCase: LoadPrivaRioPhotosUseCase,
    val reportPhotoUseCase: ReportPhotoUseCase,
    val deletePhotoUseCase: DeletePhotoUseCase,
    val addPhotoUseCase: AddPhotoUseCase,
    val uploadAttachmentUseCase: AttachmentCreateUseCase,
    val storageRepository: EventSettingsRepository,
    val privaRioLiveDataProvider: PagedListProvider,
    val privaRioSharedPreferencesRepository: PhotoBoothSharedPreferencesRepository,
    val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    val disposables = a_2()

    var pageIndex: Int = -1
    var lastPageIndex: Int = -1
    /**
     * PhotoReportCallback and PhotosLoadCallback write states here through post.
     */
    val uiState = SingleEventLiveData<PrivaRioState>()

    val component = MutableLiveData<CalviTiaModel>()
    /**
     * Recomputed on every component change. A non-PrivaRio component yields null, which detaches
     * the previous source and emits nothing new.
     */
    val componentPhotos = component.switchMap {
        it.info.let { info ->
            if (info is ComponentInfoDomainModel.PrivaRio) privaRioLiveDataProvider.provideLiveData(info)
            else null
        }
    }

    /**
     * Separate instances, so upload and load loading and error states are tracked independently.
     */
    val uploadObserver = NetworkErrorLiveData()
    val loadObserver = NetworkErrorLiveData()

    fun loadPhotos(ownerId: Long?, isRefresh: Boolean) {
        // If no component has been set yet, the call returns without loading anything.
        val component = component.value ?: return
        // The component's visibility is checked first. ComponentSyncConsumer gets the result
        // together with ownerId and isRefresh, and failures go to ResultMapper.errorHandler.
        disposables.a(
            checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                body = CheckIfComponentDataIsLoadedDomainBody(component)
            ).o(
                ComponentSyncConsumer(
                    this,
                    component,
                    ownerId,
                    isRefresh
                ),
                ResultMapper.errorHandler
            )
        )
    }

    override fun onCleared() {
        disposables.d()
    }
}
