package navigationobserver

/** The quiz and rating screens name the loading overlay's observer so. */
typealias NavigationObserver = observer.BookingNavigationObserver
