package navigator

/** The quiz question screen names its loading overlay so. */
internal typealias FragmentNavigator = app.loading.AnimatedLoadingOverlay
