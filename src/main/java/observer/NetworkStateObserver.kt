package observer

/** The screens that show a loading overlay while a request runs name the observer so too. */
typealias NetworkStateObserver = BookingNavigationObserver
