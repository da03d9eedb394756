package speakers

import com.quaderel.domain.speakers.SpeakerDomainModel

// viewType: 0 for a section header, 1 for a speaker row
sealed class SpeakerListItem(val viewType: Int) {

    /**
     * As a data class, two rows holding equal speakers compare equal.
     */
    data class SpeakerItem(val speaker: SpeakerDomainModel) :
        SpeakerListItem(1)

    data class SectionItem(val title: String) :
        SpeakerListItem(0)
}
