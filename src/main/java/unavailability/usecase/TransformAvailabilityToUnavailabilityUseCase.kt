package unavailability.usecase

import app.rx.SchedulerProvider
import dateformat.DateFormatter
import io.reactivex.Single
import unavailability.AvailabilityToUnavailabilityParams
import unavailability.model.Unavailability
import usecase.BaseUseCase

/**
 * The times of a day that none of the user's available ranges covers: for 09:00-12:00 and
 * 14:00-18:00, the day's start to 09:00, 12:00-14:00 and 18:00 to the day's end.
 */
class TransformAvailabilityToUnavailabilityUseCase(
    schedulers: SchedulerProvider
) : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler()) {

    fun execute(params: AvailabilityToUnavailabilityParams): Single<List<Unavailability>> =
        applySchedulers(Single.fromCallable { transform(params) })

    fun transform(params: AvailabilityToUnavailabilityParams): List<Unavailability> {
        val (dayStart, dayEnd) = DateFormatter.dayToMillisRange(params.day, params.timezone)
        val gaps = ArrayList<Unavailability>()
        var from = dayStart
        params.availabilities.sortedBy { it.start }.forEach {
            if (it.start > from) gaps.add(Unavailability(0, params.day.id, from, it.start))
            from = maxOf(from, it.end)
        }
        if (from < dayEnd) gaps.add(Unavailability(0, params.day.id, from, dayEnd))
        return gaps
    }
}
