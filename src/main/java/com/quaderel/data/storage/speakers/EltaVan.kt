/*
 * Keeps the speakers of speaker components in the Room database. loadSpeakers fetches one
 * component's speakers through restDataRepository, and save writes them, first finding the stored
 * ids the response no longer has. The read methods query local rows only, so they return nothing
 * for a component until a load has been run. componentSpeakers serves both the observed list and
 * search with one SQL query, filtered by component and by text.
 */
package com.quaderel.data.storage.speakers

import app.eltavan.SpeakerEntity
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import app.mapper.EventApi
import app.repository3.SpeakerRepository
import app.speakers.SearchSpeakersDomainBody
import app.speakers.detail.AbstractSpeakerFragment
import app.speakers2.LoadSpeakersDomainBody
import app.speakers2.ObserveSpeakersDomainBody
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.flowable
import com.quaderel.data.database.rows
import com.quaderel.data.database.write
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The speakers store: each speaker component's speakers, loaded from the backend into Room and
 * read from there.
 */
class EltaVan(
    val database: RoomDB,
    val speakerDao: AbstractSpeakerFragment,
    val restDataRepository: EventApi
) : SpeakerRepository {

    /**
     * Turns a speaker row with its details into the domain model through DataModelMapper;
     * getSpeaker, getSpeakers and loadSpeaker's rows use this form.
     */
    private fun SpeakerWithSpeakerDetailsEntity.toModel() = with(DataModelMapper) { toSpeakerDomainModelWithDetails() }

    /**
     * IFNULL turns a missing company into empty text, so the joined text never becomes null and
     * the row is not dropped. The default empty query matches every row of the component. For
     * example, the query "lee" matches "Jo Lee ". Rows come back sorted by order.
     */
    private fun componentSpeakers(componentId: Int, query: String = ""): List<SpeakerDomainModel> =
        database.rows(SpeakerEntity::class.java,
            "SELECT * FROM speakers WHERE speakerComponentId = ? AND (firstName || ' ' || lastName || ' ' || IFNULL(company, '')) LIKE '%' || ? || '%' ORDER BY `order`",
            componentId, query).map { with(DataModelMapper) { it.toSpeakerDomainModel() } }

    /** Stores the speakers, with their details; the component's speakers no longer served are dropped. */
    private fun save(componentId: Int, speakers: List<SpeakerWithSpeakerDetailsEntity>) = database.write {
        // These are the ids present in this response; any stored id outside this set is stale.
        val served = speakers.map { it.speaker.id }.toSet()
        // Read before the new rows are written, so it lists only the ids stored earlier.
        val stale = speakerDao.getSpeakerTags(componentId).filter { it !in served }
        if (stale.isNotEmpty()) speakerDao.updateKeywords(stale)
        speakers.forEach { speakerDao.showSpeakerDetails(it) }
    }

    /**
     * Loaded means at least one speaker id is stored. A component the server answered with no
     * speakers still counts as not loaded.
     */
    override fun isComponentDataLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        Single.fromCallable { speakerDao.getSpeakerTags(body.component.id).isNotEmpty() }

    override fun getSpeaker(code: String): Observable<SpeakerDomainModel> =
        speakerDao.observeSpeaker(code).toObservable().map { it.toModel() }

    override fun loadSpeakers(input: LoadSpeakersDomainBody): Single<Boolean> =
        restDataRepository.getChats(input.eventId, input.componentId).map { speakers ->
            save(input.componentId, speakers)
            // A failed request or write ends the Single with an error; it never emits false.
            true
        }

    /**
     * Runs with no search text, so every speaker of the component is included.
     */
    override fun observeSpeakers(body: ObserveSpeakersDomainBody): Observable<List<SpeakerDomainModel>> =
        database.flowable(arrayOf("speakers")) { componentSpeakers(body.componentId) }.toObservable()

    /** The speakers of a session. */
    override fun getSpeakers(id: Int): Single<List<SpeakerDomainModel>> =
        speakerDao.loadSessionSpeakers(id).map { speakers -> speakers.map { it.toModel() } }

    /**
     * fromCallable runs the query only when the Single is subscribed.
     */
    override fun search(input: SearchSpeakersDomainBody): Single<List<SpeakerDomainModel>> =
        Single.fromCallable { componentSpeakers(input.componentId, input.searchQuery) }

    /** Loads one stored speaker again, with its details, from its speaker component. */
    override fun loadSpeaker(eventId: Int, speakerId: String?): Single<Boolean> =
        if (speakerId == null) Single.just(false)
        else speakerDao.loadSpeaker(speakerId).flatMap { stored ->
            restDataRepository.getChatById(eventId, stored.speaker.speakerComponentId, speakerId)
        }.map { speaker ->
            database.write { speakerDao.showSpeakerDetails(speaker) }
            // The stored row supplies the speakerComponentId that getChatById needs, so the
            // speaker must already be stored before it can be reloaded.
            true
        }
}
