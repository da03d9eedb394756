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
import qq.Flow
import qq.SingleSource

/**
 * getAttachmentsByType returns a Flow. Every other method here returns a SingleSource.
 */
interface AttachmentRepository {

    fun isAttachmentSaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): SingleSource<Boolean>

    fun getAttachmentsByType(body: AttachmentsByTypeDomainBody): Flow<List<InteractiveMapDomainModel>>

    /**
     * The input is an event id body, unlike the component-based bodies used by the other methods.
     */
    fun getAttachments(body: EventIdDomainBody): SingleSource<List<AttachmentDomainModel>>

    fun getAttachmentComponent(
        input: AttachmentCalviTiaBody
    ): SingleSource<CalviTiaModel>

    /**
     * input is a ComponentKey, not a DomainBody.
     */
    fun isAttachmentDownloaded(input: ComponentKey): SingleSource<Boolean>

    /** The locations of the map component whose names match the search query (NorroVikSearchUseCase). */
    fun search(searchQuery: String, componentId: Int): SingleSource<List<InteractiveMapLocationDomainModel>>

    /**
     * getAttachmentPreviews resolves to InteractiveMapLocationDomainModel, while
     * getAttachmentsByType yields InteractiveMapDomainModel.
     */
    /** The exhibitors' component that holds the exhibitor (a map location's exhibitor opens in it). */
    fun getExhibitor(params: ExhibitorParams): SingleSource<CalviTiaModel>

    fun getAttachmentPreviews(
        input: AttachmentPreviewsDomainBody
    ): SingleSource<List<InteractiveMapLocationDomainModel>>
}
