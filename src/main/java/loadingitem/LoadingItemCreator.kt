package loadingitem

/** The social news screen names the paged list's loading row so. */
typealias LoadingItemCreator = loading.LoadingItemCreator
