/*
 * Declares the speaker queries and display hooks a subclass must supply. These are one-shot Single
 * loads and ongoing Flowable observations keyed by event, session or speaker id, plus a
 * synchronous tag lookup. The one concrete method, showSpeakerDetails, passes the speaker to Q and
 * then shows social links.
 */
package app.speakers.detail

import androidx.fragment.app.BaseDao
import app.eltavan.AgendaSessionLinkEntity
import app.eltavan.SpeakerDetailsEntity
import app.eltavan.SpeakerWithSpeakerDetailsEntity
import io.reactivex.Flowable
import io.reactivex.Single

abstract class AbstractSpeakerFragment : BaseDao() {

    abstract fun showSocialLinks(speakerDetails: SpeakerDetailsEntity)

    abstract fun updateKeywords(keywords: List<String>)

    abstract fun loadSpeaker(eventId: String): Single<SpeakerWithSpeakerDetailsEntity>
    abstract fun observeSpeaker(eventId: String): Flowable<SpeakerWithSpeakerDetailsEntity>
    abstract fun loadSessionSpeakers(sessionId: Int): Single<List<SpeakerWithSpeakerDetailsEntity>>
    abstract fun observeSessionSpeakers(sessionId: Int): Flowable<List<SpeakerWithSpeakerDetailsEntity>>
    abstract fun loadSpeakerSessions(eventId: String, speakerId: Int): Single<List<AgendaSessionLinkEntity>>
    abstract fun loadSpeakerLinks(speakerId: Int): Single<List<AgendaSessionLinkEntity>>
    abstract fun getSpeakerTags(keywordGroupId: Int): List<String>

    /**
     * Open, so subclasses may override it. speakerDetails is nullable, so a speaker without
     * details skips showSocialLinks entirely.
     */
    open fun showSpeakerDetails(speaker: SpeakerWithSpeakerDetailsEntity) {
        Q(speaker.speaker)
        speaker.speakerDetails?.let { showSocialLinks(it) }
    }
}
