/*
 * A Room DAO for speakers. Writes go through a Table on speakers, and a speaker's details go
 * through a second Table on speaker_details. Every speaker read goes through withDetails, which
 * loads the matching speakers and then one details row for each, so each result pairs a speaker
 * with its details or with null. Results come as a Single, which fails when a single requested
 * speaker is missing, or as a Flowable tied to the speakers, speaker_details and
 * session_speaker_join tables.
 */
package app.speakers.detail

import androidx.room.RoomDatabase
import androidx.room.EmptyResultSetException
import app.eltavan.AgendaSessionLinkEntity
import app.eltavan.SpeakerDetailsEntity
import app.eltavan.SpeakerEntity
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.flowable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import com.quaderel.data.database.strings
import io.reactivex.Flowable
import io.reactivex.Single

/** The speakers DAO on `speakers` and `speaker_details`: a speaker with its details, and the sessions it speaks at. */
class AbstractSpeakerFragmentImpl(private val db: RoomDatabase) : AbstractSpeakerFragment() {
    private val table = Table(db, "speakers", SpeakerEntity::class.java)
    /**
     * Only showSocialLinks writes through this table; the generic insert and update methods all
     * use the speakers table.
     */
    private val details = Table(db, "speaker_details", SpeakerDetailsEntity::class.java)
    private val tables = arrayOf("speakers", "speaker_details", "session_speaker_join")
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Runs the speakers query with the given clause, then one details query per speaker, so 3
     * speakers cost 4 queries. A speaker with no details row gets null details, and when there are
     * several rows the first one returned is kept.
     */
    private fun withDetails(where: String, vararg args: Any?) =
        db.rows(SpeakerEntity::class.java, "SELECT speakers.* FROM speakers $where", *args).map { speaker ->
            SpeakerWithSpeakerDetailsEntity(speaker, db.rows(SpeakerDetailsEntity::class.java, "SELECT * FROM speaker_details WHERE speakerId = ?", speaker.id).firstOrNull())
        }

    override fun showSocialLinks(speakerDetails: SpeakerDetailsEntity) {
        // REPLACE is passed as the conflict mode, so a details row with an existing key is
        // overwritten instead of causing a failure.
        details.insert(speakerDetails, "REPLACE")
    }

    override fun updateKeywords(keywords: List<String>) {
        // Deletes the speakers whose speaker_id is in the list; their speaker_details rows are
        // left untouched here.
        db.exec("DELETE FROM speakers WHERE speaker_id IN (?)", keywords)
    }

    override fun loadSpeaker(eventId: String): Single<SpeakerWithSpeakerDetailsEntity> = single {
        // When no speaker matches, an EmptyResultSetException is thrown, so the Single fails
        // instead of emitting nothing.
        withDetails("WHERE speaker_id = ?", eventId).firstOrNull() ?: throw EmptyResultSetException("No speaker $eventId")
    }

    override fun observeSpeaker(eventId: String): Flowable<SpeakerWithSpeakerDetailsEntity> = db.flowable(tables) {
        withDetails("WHERE speaker_id = ?", eventId).firstOrNull()
    }

    /**
     * Shared by both session reads. `order` is back-quoted because ORDER is an SQL keyword, and it
     * sets the order in which the speakers come.
     */
    private val ofSession = "INNER JOIN session_speaker_join ON speakers.speaker_id = session_speaker_join.speakerId WHERE session_speaker_join.sessionId = ? ORDER BY speakers.`order`"

    override fun loadSessionSpeakers(sessionId: Int): Single<List<SpeakerWithSpeakerDetailsEntity>> = single { withDetails(ofSession, sessionId) }

    override fun observeSessionSpeakers(sessionId: Int): Flowable<List<SpeakerWithSpeakerDetailsEntity>> = db.flowable(tables) { withDetails(ofSession, sessionId) }

    override fun loadSpeakerSessions(eventId: String, speakerId: Int): Single<List<AgendaSessionLinkEntity>> = single {
        db.rows(AgendaSessionLinkEntity::class.java, "SELECT * FROM session_speaker_join WHERE speakerId = ? AND componentId = ?", eventId, speakerId)
    }

    override fun loadSpeakerLinks(speakerId: Int): Single<List<AgendaSessionLinkEntity>> = single {
        db.rows(AgendaSessionLinkEntity::class.java, "SELECT * FROM session_speaker_join WHERE componentId = ?", speakerId)
    }

    /**
     * Returns the speaker_id values, as strings, of every speaker with the given
     * speakerComponentId.
     */
    override fun getSpeakerTags(keywordGroupId: Int): List<String> =
        db.strings("SELECT speaker_id FROM speakers WHERE speakerComponentId = ?", keywordGroupId)
}
