package app.event.main

/** The main screen's view model under the name that the screens use. */
typealias MainViewModel = EventMainViewModel
