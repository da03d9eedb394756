package app.repository3

import app.speakers.SearchSpeakersDomainBody
import app.speakers2.LoadSpeakersDomainBody
import app.speakers2.ObserveSpeakersDomainBody
import com.quaderel.domain.speakers.SpeakerDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource

/**
 * getSpeakerByCode is keyed by String, while getSpeakers is keyed by Int.
 */
interface SpeakerRepository {

    fun isSpeakerSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun getSpeakerByCode(code: String): Flow<SpeakerDomainModel>

    fun isSpeakerFollowed(
        input: LoadSpeakersDomainBody
    ): SingleSource<Boolean>

    fun getSpeakerSessions(body: ObserveSpeakersDomainBody): Flow<List<SpeakerDomainModel>>

    fun getSpeakers(id: Int): SingleSource<List<SpeakerDomainModel>>

    fun getSpeakersFiltered(
        input: SearchSpeakersDomainBody
    ): SingleSource<List<SpeakerDomainModel>>

    /**
     * note is nullable, so implementations must accept null.
     */
    fun updateSpeakerNote(id: Int, note: String?): SingleSource<Boolean>
}
