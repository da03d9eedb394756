/*
 * Row model for VenueListAdapter; the variant chooses between a tinted and a white background.
 */
package app.listener

import com.quaderel.domain.venues.model.VenueDomainModel

sealed class VenueListItem(val venue: VenueDomainModel) {
    class VenueListItemHighlighted(venue: VenueDomainModel) : VenueListItem(venue)
    class VenueListItemPlain(venue: VenueDomainModel) : VenueListItem(venue)
}
