/*
 * Sorts the day's unavailability by start and sweeps it, adding each gap between the moving cursor
 * and the next start. Unlike the other use cases, execute runs synchronously on the caller's
 * thread and applies no scheduler.
 */
package unavailability.usecase

import app.rx.SchedulerProvider
import app.availability.model.Availability
import dateformat.DateFormatter
import unavailability.model.DayUnavailability
import usecase.BaseUseCase

/**
 * The times of a day outside the user's unavailability: with none, the whole day; for 00:00-09:00
 * and 12:00-24:00, 09:00-12:00.
 */
class TransformUnavailabilityToAvailabilityUseCase(
    schedulers: SchedulerProvider
) : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler()) {

    fun execute(day: DayUnavailability, timezone: String): List<Availability> {
        val (dayStart, dayEnd) = DateFormatter.dayToMillisRange(day.day, timezone)
        val ranges = ArrayList<Availability>()
        var from = dayStart
        day.unavailability.sortedBy { it.timeStart }.forEach {
            if (it.timeStart > from) ranges.add(Availability(day.day, from, it.timeStart))
            // maxOf stops the cursor moving back when a range lies inside an earlier one. For
            // 08:00-12:00 then 09:00-10:00, from stays at 12:00.
            from = maxOf(from, it.timeEnd)
        }
        if (from < dayEnd) ranges.add(Availability(day.day, from, dayEnd))
        return ranges
    }
}
