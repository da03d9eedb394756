package usertags

/**
 * Loads the profile tags that the users of an event carry.
 */
data class LoadUserTagsDomainBody(@JvmField val eventId: Int)
