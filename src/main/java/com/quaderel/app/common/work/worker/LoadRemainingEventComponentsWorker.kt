/*
 * Runs as a WorkManager RxWorker that fills local storage and the Picasso image cache for the
 * current event. createWork takes the event id and fetches the event's settings. Then, inside one
 * map step, it blocks on four use cases in turn (storing components, then reading partners,
 * resources and NorroVik attachments) and preloads every image URL they yield. WorkManager gets
 * instances through the nested Factory, which holds the repositories and use cases and passes them
 * to each new worker.
 */
package com.quaderel.app.common.work.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.domain.event.EventIdDomainBody
import calvitia.LoadEventComponentsDomainBody
import imageloading.ImageLoadCallback
import app.norrovik.NorroVikObserveUseCase
import io.reactivex.Single
import partners.GetPartnersFromEventUseCase
import app.repository3.EventComponentRepository
import app.repository3.EventSettingsRepository
import timepicker.GetResourcesFromEventUseCase
import app.worker.ChildWorkerFactory

class LoadRemainingEventComponentsWorker(
    val storageRepository: EventSettingsRepository,
    val eventsRepository: EventComponentRepository,
    private val loadEventComponentsUseCase: LoadEventComponentsUseCase,
    private val getPartnersFromEventUseCase: GetPartnersFromEventUseCase,
    private val getResourcesFromEventUseCase: GetResourcesFromEventUseCase,
    private val getNorroVikFromEventUseCase: NorroVikObserveUseCase,
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        // The event id is the value returned by getThemeColor(), converted to Int; if it is null,
        // the job fails without making any request.
        val currentEvent = storageRepository.getThemeColor()?.toInt()
        return if (currentEvent != null) {
            // getEventSettings may return null instead of a Single, and the elvis below maps that
            // case to failure as well.
            eventsRepository.getEventSettings(EventIdDomainBody(currentEvent))
                ?.map { components ->
                    // The event's components that are not stored yet load first.
                    loadEventComponentsUseCase.execute(LoadEventComponentsDomainBody(components.data?.components.orEmpty())).blockingGet()

                    val imagesToDownload = getPartnersFromEventUseCase.execute(EventIdDomainBody(currentEvent)).blockingGet()
                        .mapNotNull { it.logoUrl }
                    imagesToDownload.forEach { preloadImage(it) }

                    val additionalData = getResourcesFromEventUseCase.execute(EventIdDomainBody(currentEvent)).blockingGet()
                        .mapNotNull { it.icon() }.reversed()
                    additionalData.forEach { preloadImage(it) }

                    val norroVik = getNorroVikFromEventUseCase.execute(EventIdDomainBody(currentEvent)).blockingGet()
                    norroVik.forEach { attachment ->
                        preloadImage(attachment.url)
                    }

                    // Picasso's fetch is asynchronous, so success is reported without waiting for
                    // the image downloads to finish.
                    Result.success()
                }
                ?: Single.just(Result.failure())
        } else
            Single.just(Result.failure())
    }

    private fun preloadImage(url: String) {
        val requestCreator = Picasso.get()
            .load(url)

        // NetworkPolicy.OFFLINE makes this first request skip the network, so an image that is
        // already cached costs no download.
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE)

        requestCreator.fetch(ImagePreloadCallback(url))
    }

    class Factory(
        private val storageRepository: EventSettingsRepository,
        private val eventsRepository: EventComponentRepository,
        private val loadEventComponentsUseCase: LoadEventComponentsUseCase,
        private val getPartnersFromEventUseCase: GetPartnersFromEventUseCase,
        private val getResourcesFromEventUseCase: GetResourcesFromEventUseCase,
        private val getNorroVikFromEventUseCase: NorroVikObserveUseCase
    ) : ChildWorkerFactory {

        override fun createWorker(context: Context, params: WorkerParameters): ListenableWorker {
            return LoadRemainingEventComponentsWorker(
                storageRepository, eventsRepository,
                loadEventComponentsUseCase, getPartnersFromEventUseCase,
                getResourcesFromEventUseCase, getNorroVikFromEventUseCase,
                context, params
            )
        }
    }

    class ImagePreloadCallback(private val url: String) : ImageLoadCallback {

        override fun onSuccess() {}

        // Offline cache miss: fetch the image from the network instead
        override fun onError() {
            Picasso.get().load(url).fetch(null)
        }

    }
}
