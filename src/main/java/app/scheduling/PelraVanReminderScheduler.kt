package app.scheduling

/** The name ReminderScheduler gives the meeting reminders it implements. */
typealias PelraVanReminderScheduler = reminder.BusinessMatchingReminderRepository
