package app.repository3

import app.speakers.SearchSpeakersDomainBody
import app.speakers2.LoadSpeakersDomainBody
import app.speakers2.ObserveSpeakersDomainBody
import com.quaderel.domain.speakers.SpeakerDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Observable
import io.reactivex.Single

/**
 * getSpeaker is keyed by the speaker's String id, while getSpeakers is keyed by an Int session id.
 */
interface SpeakerRepository {

    fun isComponentDataLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getSpeaker(code: String): Observable<SpeakerDomainModel>

    fun loadSpeakers(
        input: LoadSpeakersDomainBody
    ): Single<Boolean>

    fun observeSpeakers(body: ObserveSpeakersDomainBody): Observable<List<SpeakerDomainModel>>

    fun getSpeakers(id: Int): Single<List<SpeakerDomainModel>>

    fun search(
        input: SearchSpeakersDomainBody
    ): Single<List<SpeakerDomainModel>>

    /**
     * Loads one speaker of the event from the backend into the database.
     */
    fun loadSpeaker(eventId: Int, speakerId: String?): Single<Boolean>
}
