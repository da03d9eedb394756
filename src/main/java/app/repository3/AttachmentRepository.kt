package app.repository3

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import bm.AttachmentCalviTiaBody
import bm.AttachmentPreviewsDomainBody
import bm.AttachmentsByTypeDomainBody
import mapdomain.ComponentKey
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import map.InteractiveMapDomainModel
import map.InteractiveMapLocationDomainModel
import app.domain.event.EventIdDomainBody
import exhibitor.ExhibitorParams
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * getAttachmentsByType returns a Flowable. Every other method here returns a Single.
 */
interface AttachmentRepository {

    fun isAttachmentSaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean>

    fun getAttachmentsByType(body: AttachmentsByTypeDomainBody): Flowable<List<InteractiveMapDomainModel>>

    /**
     * The input is an event id body, unlike the component-based bodies used by the other methods.
     */
    fun getAttachments(body: EventIdDomainBody): Single<List<AttachmentDomainModel>>

    fun getAttachmentComponent(
        input: AttachmentCalviTiaBody
    ): Single<CalviTiaModel>

    /**
     * input is a ComponentKey, not a DomainBody.
     */
    fun isAttachmentDownloaded(input: ComponentKey): Single<Boolean>

    /** The locations of the map component whose names match the search query (NorroVikSearchUseCase). */
    fun search(searchQuery: String, componentId: Int): Single<List<InteractiveMapLocationDomainModel>>

    /**
     * getAttachmentPreviews resolves to InteractiveMapLocationDomainModel, while
     * getAttachmentsByType yields InteractiveMapDomainModel.
     */
    /** The exhibitors' component that holds the exhibitor (a map location's exhibitor opens in it). */
    fun getExhibitor(params: ExhibitorParams): Single<CalviTiaModel>

    fun getAttachmentPreviews(
        input: AttachmentPreviewsDomainBody
    ): Single<List<InteractiveMapLocationDomainModel>>
}
