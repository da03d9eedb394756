/*
 * Picks one of several fixed conversions by an integer mode set at construction, and is used as an
 * RxJava Function between stream steps. apply casts its input to the type that mode expects and
 * returns the converted value. If the input has another type, the cast throws ClassCastException.
 * Many modes only check the input type and return true. Others trim strings, test whether a list
 * has elements, map a user, re-wrap an event, cut busy intervals out of a day, or wrap a string in
 * a validating Flowable. Callers pick a conversion through the shared instances in the companion
 * object.
 */
package app.cache

import app.domain.event.EventWithComponentsDomainModel
import availability.DomainBody
import com.quaderel.data.mapper.DataModelMapper
import validation.CredentialsResult
import dateformat.DateRangeUtils.dayToMillisRange
import dateformat.DateRangeUtils.isWithin
import dateformat.DateRangeUtils.overlaps
import app.data.mapping.ValueFunctions
import interval.DayInterval
import io.reactivex.Flowable
import io.reactivex.functions.Function
import app.privario.photo.PrivaRioPhotosWithUsersDB
import resource.Resource
import result.EmptyResult
import session.ApiBody
import userstore.FullUserWithIsFriendDB
import app.validation.StringValidator

/**
 * The private constructor means the companion instances are the only ones, so each mode number
 * matches exactly one named constant below.
 */
class ResultMapper private constructor(private val mode: Int) : Function<Any?, Any?> {

    override fun apply(t: Any?): Any {
        when (mode) {
            0 -> {
                // The cast only checks the input type; the value itself is ignored and the result
                // is always true.
                t as Int
                return true
            }
            1 -> {
                t as PrivaRioPhotosWithUsersDB
                return ApiBody()
            }
            2 -> {
                t as Boolean
                return true
            }
            // Returns true only when the list holds at least one element; an empty list gives
            // false.
            3 -> return (t as List<*>).isNotEmpty()
            4 -> {
                t as List<*>
                return true
            }
            5 -> {
                t as EmptyResult
                return true
            }
            6 -> return (t as List<*>).isNotEmpty()
            7 -> {
                t as List<*>
                return true
            }
            // Only the userWithUserDetails part of the row reaches the mapper; the rest of the row
            // is dropped.
            8 -> return DataModelMapper.mapToUserDomainModel((t as FullUserWithIsFriendDB).userWithUserDetails)
            9 -> {
                t as EmptyResult
                return true
            }
            10 -> {
                t as Boolean
                return true
            }
            11 -> {
                t as ApiBody
                return true
            }
            12 -> {
                t as EmptyResult
                return true
            }
            // Throws NullPointerException when the Resource holds no value; otherwise the new
            // Resource carries only the event, without its components.
            13 -> return Resource((t as Resource<EventWithComponentsDomainModel>).value!!.event)
            14 -> return (t as String).trim()
            15 -> {
                // Cuts the given intervals out of the whole day and returns the remaining parts
                t as DomainBody
                val eventDay = t.day
                // A pair of start and end values for the whole day in the given timezone; every
                // interval this mode returns lies inside it.
                val fullDay = t.day.dayToMillisRange(t.timezone)

                // With nothing to cut out, the whole day comes back as one free interval.
                if (t.intervals.isEmpty()) {
                    return listOf(
                        DayInterval(
                            eventDay = eventDay,
                            start = fullDay.first,
                            end = fullDay.second
                        )
                    )
                } else {
                    var calculatedIntervals = mutableListOf(
                        DayInterval(
                            eventDay = eventDay,
                            start = fullDay.first,
                            end = fullDay.second
                        )
                    )

                    // Each busy interval is cut from every piece left by the earlier ones. The new
                    // pieces gather in temp and then replace the list, so the order of the busy
                    // intervals does not change the result.
                    t.intervals.forEach {
                        val temp: MutableList<DayInterval> = mutableListOf()
                        val currentIntervalPair = Pair(it.start, it.end)

                        calculatedIntervals.forEach { date ->
                            val calculatedDateInterval = Pair(date.start, date.end)

                            // A piece that does not overlap the busy interval is kept unchanged by
                            // the else branch.
                            if (calculatedDateInterval.overlaps(currentIntervalPair)) {
                                // A busy interval strictly inside the piece splits it in two; for
                                // example, piece 0–100 with busy 30–60 gives 0–30 and 60–100.
                                if (it.start > date.start && it.end < date.end) {
                                    temp.add(
                                        DayInterval(
                                            eventDay = eventDay,
                                            start = date.start,
                                            end = it.start
                                        )
                                    )
                                    temp.add(
                                        DayInterval(
                                            eventDay = eventDay,
                                            start = it.end,
                                            end = date.end
                                        )
                                    )
                                } else if (it.start <= date.start && it.end.isWithin(calculatedDateInterval)) {
                                    // The busy interval covers the piece's start, so only the tail
                                    // stays; for example, piece 0–100 with busy -10 to 40 gives
                                    // 40–100.
                                    temp.add(
                                        DayInterval(
                                            eventDay = eventDay,
                                            start = it.end,
                                            end = date.end
                                        )
                                    )
                                } else if (it.start.isWithin(calculatedDateInterval) && it.end >= date.end) {
                                    // The busy interval covers the piece's end, so only the head
                                    // stays; for example, piece 0–100 with busy 70–120 gives 0–70.
                                    temp.add(
                                        DayInterval(
                                            eventDay = eventDay,
                                            start = date.start,
                                            end = it.start
                                        )
                                    )
                                }
                            } else {
                                // An overlapping piece that fits none of the three cases adds
                                // nothing to temp, so it is dropped.
                                temp.add(date)
                            }
                        }

                        calculatedIntervals = temp
                    }

                    return calculatedIntervals
                }
            }
            // Every element must be a Boolean or the cast throws. An empty array gives true.
            16 -> return (t as Array<*>).all { it as Boolean }
            17 -> return (t as String).trim()
            // Returns a Flowable, not a checked value: the check and the state mapping run only
            // when it is subscribed to.
            18 -> return Flowable.just(t as String).map(StringValidator.CHECK_INPUT).map(ValueFunctions.INPUT_STATE)
            19 -> return (t as String).trim()
            20 -> return Flowable.just(t as String).map(StringValidator.CHECK_STRING)
            21 -> return Flowable.just(t as String).map(StringValidator.CHECK_TEXT).map(ValueFunctions.TEXT_STATE)
            else -> return if (t as Boolean) CredentialsResult.Valid else CredentialsResult.Invalid
        }
    }

    /**
     * apply keeps no state besides mode, so one instance can serve any number of streams at once.
     */
    companion object {

        val INT_TO_TRUE = ResultMapper(mode = 0)

        val TO_API_BODY = ResultMapper(mode = 1)

        val BOOLEAN_TO_TRUE = ResultMapper(mode = 2)

        val PROFILE_PHOTOS_NOT_EMPTY = ResultMapper(mode = 3)

        val EVENTS_PER_DAY_TO_TRUE = ResultMapper(mode = 4)

        val EMPTY_RESULT_TO_TRUE = ResultMapper(mode = 5)

        val CONNECTION_DETAILS_NOT_EMPTY = ResultMapper(mode = 6)

        val INPUT_FIELD_VALUES_TO_TRUE = ResultMapper(mode = 7)

        val TO_USER_DOMAIN_MODEL = ResultMapper(mode = 8)

        val COMPLETED_TO_TRUE = ResultMapper(mode = 9)

        val ANY_BOOLEAN_TO_TRUE = ResultMapper(mode = 10)

        val API_BODY_TO_TRUE = ResultMapper(mode = 11)

        val DONE_TO_TRUE = ResultMapper(mode = 12)

        val TO_EVENT_RESOURCE = ResultMapper(mode = 13)

        val TRIM = ResultMapper(mode = 14)

        val TO_FREE_INTERVALS = ResultMapper(mode = 15)

        val ALL_TRUE = ResultMapper(mode = 16)

        val TRIM_INPUT = ResultMapper(mode = 17)

        val VALIDATE_INPUT = ResultMapper(mode = 18)

        val TRIM_TEXT = ResultMapper(mode = 19)

        val VALIDATE_STRING = ResultMapper(mode = 20)

        val VALIDATE_TEXT = ResultMapper(mode = 21)

        /**
         * Mode 22 has no branch of its own and falls to else, which turns true into Valid and
         * false into Invalid.
         */
        val TO_CREDENTIALS_RESULT = ResultMapper(mode = 22)
    }
}
