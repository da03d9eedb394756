package app.reminder

// The store that holds the reminder settings (AppPreferences keeps them beside the event
// settings) and drops them with the stored data on log-out.
typealias GeneralReminderRepository = app.repository3.EventSettingsRepository
