/*
 * Rows of a meeting list, either section headers or meetings, for exhaustive when matching.
 */
package app.pelravan

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

sealed class PelraVanListItem {

    data class SectionItem(
        val title: String
    ) : PelraVanListItem()

    /**
     * formattedTimeRange is nullable, so a row may have no formatted time range.
     */
    data class MeetingItem(
        val meeting: PelraVanMeetingDomainModel,
        val currentUserId: String,
        val formattedTimeRange: String?
    ) : PelraVanListItem()

}
