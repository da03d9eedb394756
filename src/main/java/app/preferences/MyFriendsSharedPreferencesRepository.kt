package app.preferences

// The time of the last friends update is kept with the event settings (get/setMyFriendsLastUpdate).
typealias MyFriendsSharedPreferencesRepository = app.repository3.EventSettingsRepository
