package bannerdomain

/** Asks for the banners of an event (the banner screen and the component loader). */
data class BannersRequest(val eventId: Int)

/** Watches the banners of one component (agenda, speakers). */
data class BannersQuery(val componentId: Int)

/** Loads the banners of an event's banner component from the server. */
data class BannerVisibilityRequest(val eventId: Int, val componentId: Int)
