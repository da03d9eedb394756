package app.scheduling

/** Drops the records of reminder work that has finished or was cancelled. */
interface ReminderWorkPruner {

    fun pruneReminderWork()
}
