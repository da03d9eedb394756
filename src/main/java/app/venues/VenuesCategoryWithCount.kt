package app.venues

/** The venue category with its venue count, under the name that the venue screens use. */
typealias VenuesCategoryWithCount = VenuesCategoryWithCountDomainModel
