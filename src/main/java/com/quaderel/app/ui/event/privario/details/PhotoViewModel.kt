/*
 * Holds the single-photo screen's state: ids set by the fragment, a lazily built photo stream, a
 * one-shot state channel and a network error channel. Use cases and repository are public so the
 * fragment runs actions itself and adds their subscriptions to disposables, which onCleared
 * clears.
 */
package com.quaderel.app.ui.event.privario.details

import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.repository3.EventSettingsRepository
import app.photo.PhotoState as PhotoUIModel
import km.SessionSpeakersDomainBody as PhotoRequest
import rx.toLiveData
import privario.DeletePhotoUseCase
import usecases.ObservePhotoBoothPhotoUseCase
import privario.ReportPhotoUseCase
import usecases.UpdatePhotoIsLikedStatusUseCase

class PhotoViewModel(
    private val _observePrivaRioPhotoUseCase: ObservePhotoBoothPhotoUseCase,
    val _updatePhotoIsLikedStatusUseCase: UpdatePhotoIsLikedStatusUseCase,
    val _reportPhotoUseCase: ReportPhotoUseCase,
    val _deletePhotoUseCase: DeletePhotoUseCase,
    val _storageRepository: EventSettingsRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Stay -1 until the fragment assigns the navigation ids.
     */
    var eventId = -1
    var privaRioId = -1
    var photoId = -1

    val fragmentState = SingleEventLiveData<PhotoUIModel>()
    /**
     * Built once from photoId at first access; later photoId changes do not rebuild it.
     */
    val photoLiveData by lazy {
        _observePrivaRioPhotoUseCase
            .execute(PhotoRequest(photoId))
            .toLiveData(BackpressureStrategy.BUFFER)
    }
    val networkState = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.clear()
    }
}
