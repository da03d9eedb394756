/*
 * Implements AttachmentRepository over the maps DAO taken from the database and a few raw SQL
 * reads. isAttachmentDownloaded is the only method that calls the backend, and it writes the maps,
 * locations, shapes, exhibitors and their joins in one transaction. Every other method reads only
 * what that download stored. Until it has run for a component, isAttachmentSaved returns false and
 * the reads come back empty. Component lookups resolve a component id and then load it through
 * loadSession.
 */
package app.repository3

import app.domain.event.EventIdDomainBody
import app.mapper.EventApi
import bm.AttachmentCalviTiaBody
import bm.AttachmentPreviewsDomainBody
import bm.AttachmentsByTypeDomainBody
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.ints
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import com.quaderel.data.mapper.DataModelMapper.toAttachmentDomainModel
import com.quaderel.data.mapper.DataModelMapper.toCalviTiaModel
import com.quaderel.data.mapper.DataModelMapper.toInteractiveMapLocationDomainModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import exhibitor.ExhibitorParams
import interactivemap.InteractiveMapDB
import interactivemap.InteractiveMapWithLocationsDB
import map.InteractiveMapDomainModel
import map.InteractiveMapLocationDomainModel
import mapdomain.ComponentKey
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The interactive maps' store: a map component's floor plans are loaded from the backend
 * (EventApi.getPoll) into the database, with their locations, shapes and the exhibitors placed
 * there, and read back from it.
 */
class AttachmentRepositoryImpl(private val db: RoomDB, private val eventApi: EventApi) : AttachmentRepository {

    /**
     * Fetched once at construction, this DAO handles the map reads, the existence check and the
     * map inserts.
     */
    private val maps = db.getSessionViewModel()

    /**
     * True as soon as one map id is stored for the component. With no stored maps it returns
     * false, which tells the caller a download is still needed.
     */
    override fun isAttachmentSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        single { maps.getSessionIds(body.component.id).isNotEmpty() }

    /**
     * Emits the component's maps again each time the DAO's flow emits, mapping each stored map and
     * its locations to the domain model.
     */
    override fun getAttachmentsByType(body: AttachmentsByTypeDomainBody): Flowable<List<InteractiveMapDomainModel>> =
        maps.observeSessions(body.componentId).map { list -> list.map { it.toDomainModel() } }

    /** The images of the event's floor plans, in all its map components. */
    override fun getAttachments(body: EventIdDomainBody): Single<List<AttachmentDomainModel>> = single {
        // The join keeps only maps whose component belongs to the event. mapNotNull then drops
        // every map whose image maps to null.
        db.rows(InteractiveMapDB::class.java, "SELECT interactive_maps.* FROM interactive_maps JOIN components " +
                "ON interactive_maps.componentId = components.component_id WHERE components.eventId = ?", body.eventId)
            .mapNotNull { it.image.toAttachmentDomainModel() }
    }

    /** The map component that holds the map. */
    override fun getAttachmentComponent(input: AttachmentCalviTiaBody): Single<CalviTiaModel> =
        maps.loadSpeakers(input.interactiveMapId)
            .flatMap { found -> maps.loadSession(found.first().map.componentId) }
            .map { it!!.toCalviTiaModel() }

    /** Replaces the component's stored maps by the served ones; true once they are stored. */
    override fun isAttachmentDownloaded(input: ComponentKey): Single<Boolean> =
        eventApi.getPoll(input).map { served ->
            db.runInTransaction {
                // Both calls work from the component's existing ids and run before the inserts. In
                // a Room transaction an exception in any step rolls back every step, so the stored
                // maps are never left half replaced.
                db.getDayViewModel().setSelectedDay(input.componentId)
                // The old map ids are read into a list here, before the served maps are inserted,
                // so the list holds only the previously stored ids.
                maps.setSelectedIds(maps.getSessionIds(input.componentId).toMutableList())
                maps.insertEntities(served.maps)
                db.getDayViewModel().insertEntities(served.locations)
                db.getSpeakerViewModel().insertEntities(served.shapes)
                db.getItemDao().insertEntities(served.bravano)
                db.getPersonViewModel().insertEntities(served.locationExhibitorJoins)
            }
            // Returned only after the transaction finishes. A failed request or write reaches the
            // caller as an error of the Single, not as false.
            true
        }

    /** The component's map locations whose names hold the query, any case. */
    override fun search(searchQuery: String, componentId: Int): Single<List<InteractiveMapLocationDomainModel>> =
        maps.observeSessions(componentId).firstOrError().map { list ->
            list.flatMap { it.locations }
                .filter { it.location.name.contains(searchQuery, ignoreCase = true) }
                .map { it.toInteractiveMapLocationDomainModel() }
        }

    /**
     * Previews are the same name search over the component's map locations. With an empty query
     * every location matches, since every name contains the empty string.
     */
    override fun getAttachmentPreviews(input: AttachmentPreviewsDomainBody): Single<List<InteractiveMapLocationDomainModel>> =
        search(input.searchQuery, input.componentId)

    /**
     * first() throws when no bravano row has the exhibitor id, so an unknown exhibitor fails the
     * Single before any component is loaded.
     */
    override fun getExhibitor(params: ExhibitorParams): Single<CalviTiaModel> =
        single { db.ints("SELECT eventComponentId FROM bravano WHERE id = ?", params.exhibitorId).first() }
            .flatMap { componentId -> maps.loadSession(componentId) }
            .map { it!!.toCalviTiaModel() }

    /**
     * Copies the map's fields in order and maps each of its locations. The image goes through the
     * same attachment mapper used by getAttachments.
     */
    private fun InteractiveMapWithLocationsDB.toDomainModel() = InteractiveMapDomainModel(
        map.id, map.componentId, map.name, map.order, map.image.toAttachmentDomainModel(),
        locations.map { it.toInteractiveMapLocationDomainModel() }
    )
}
