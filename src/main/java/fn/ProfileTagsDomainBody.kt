package fn

/**
 * What EventComponentRepository.getProfileTags is asked with; no caller builds one yet.
 */
class ProfileTagsDomainBody
