package fn

/**
 * What EventComponentRepository.searchProfileTags is asked with; no caller builds one yet.
 */
class SearchProfileTagsDomainBody
