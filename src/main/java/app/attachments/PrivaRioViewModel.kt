/*
 * Backs a component's photo booth screen: the component LiveData drives a paged photo list,
 * loadPhotos runs the load use case and reports results as PrivaRioState values through
 * PhotosLoadCallback, and uploadPhoto chains encoding, attachment creation and posting into one
 * Single. The component must be set before loading, since loadPhotos returns early without it,
 * while reloadPhotos reads the separate eventId and componentId fields instead. Load subscriptions
 * go to disposables, on which onCleared calls d().
 */
package app.attachments

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.cache.PagedListProvider
import app.event.usecase.ComponentVisibilityUseCase
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import attachment.AttachmentCreateUseCase
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import com.quaderel.domain.attachment.AttachmentDomainModel
import km.CommentLikeBody
import km.SessionSpeakersDomainBody as PagedQueryBody
import privario.AddPhotoUseCase
import privario.DeletePhotoUseCase
import privario.LoadPrivaRioUseCase as LoadPrivaRioPhotosUseCase
import privario.ReportPhotoUseCase
import storage.OnboardingPreferencesRepository as PhotoBoothSharedPreferencesRepository
import tq.a_2

class PrivaRioViewModel(
    @JvmField val loadPrivaRioPhotosUseCase: LoadPrivaRioPhotosUseCase,
    @JvmField val reportPhotoUseCase: ReportPhotoUseCase,
    @JvmField val deletePhotoUseCase: DeletePhotoUseCase,
    @JvmField val addPhotoUseCase: AddPhotoUseCase,
    @JvmField val uploadAttachmentUseCase: AttachmentCreateUseCase,
    @JvmField val storageRepository: EventSettingsRepository,
    @JvmField val privaRioLiveDataProvider: PagedListProvider,
    @JvmField val onboardingRepository: PhotoBoothSharedPreferencesRepository,
    @JvmField val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    @JvmField val disposables = a_2()

    /**
     * Both start at -1 and nothing here assigns them; reloadPhotos sends them as they are, so a
     * caller sets them first.
     */
    var eventId: Int = -1
    var componentId: Int = -1
    /**
     * PhotoReportCallback and PhotosLoadCallback write states here through postValue.
     */
    @JvmField val uiState = SingleEventLiveData<PrivaRioState>()

    /**
     * Setting a value both recomputes componentPhotos and enables loadPhotos.
     */
    @JvmField val component = MutableLiveData<CalviTiaModel>()
    /**
     * Recomputed on every component change: the component's photos, paged from the database.
     */
    val componentPhotos = component.switchMap {
        // switchMap drops the previous list's source when a new component arrives, so only the
        // latest component's photos are observed.
        privaRioLiveDataProvider.pagedLiveList(PagedQueryBody(it.id))
    }

    /**
     * Separate instances, so upload errors and the loading state are tracked independently.
     */
    @JvmField val uploadObserver = NetworkErrorLiveData()
    @JvmField val loadingState = NetworkErrorLiveData()

    fun loadPhotos(ownerId: Long?, isRefresh: Boolean) {
        // Before a component is set, a call returns here without loading or posting any state.
        val component = component.value ?: return
        // The component's visibility is checked first: once photos are stored, offline errors are
        // not shown again.
        disposables.a(
            checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                body = CheckIfComponentDataIsLoadedDomainBody(component)
            ).subscribe({ isLoaded ->
                val callback = PhotosLoadCallback(isRefresh, this, uploadObserver, loadingState,
                    if (isLoaded) NetworkObserverMode.WITHOUT_OFFLINE else NetworkObserverMode.ALL)
                // The callback is the subscriber, so it alone turns the result into Refreshed,
                // RefreshFailed or MorePhotosLoaded; refreshList passes ownerId null with
                // isRefresh true.
                loadPrivaRioPhotosUseCase.execute(CommentLikeBody(component.eventId, component.id, ownerId)).subscribe(callback)
                disposables.a(callback)
            }, { uploadObserver.postError(it, NetworkObserverMode.WITHOUT_OFFLINE) })
        )
    }

    fun refreshList() = loadPhotos(null, true)

    /** The photo as JPEG into an attachment, then the attachment posted to the photo booth. */
    @Suppress("UNCHECKED_CAST")
    fun uploadPhoto(photo: Bitmap): Single<Any> =
        Single.create(BitmapJpegEncoder(photo) as SingleOnSubscribe<ByteArray>)
            .flatMap { ComponentActionHandler(this, 1).apply(it) as Single<AttachmentDomainModel> }
            .flatMap { AttachmentUploadHandler(this).apply(it) as Single<Any> }

    /** The newest photos again, after an upload. */
    fun reloadPhotos(): Single<Boolean> =
        loadPrivaRioPhotosUseCase.execute(CommentLikeBody(eventId, componentId, null)).map { true }

    override fun onCleared() {
        // Calls d() on the collection that each loadPhotos subscription was passed to.
        disposables.d()
    }
}
