/*
 * Wraps an EventDay as either a selected or a regular day.
 */
package calendar

import app.agenda5.EventDay

abstract class CalendarItem(val day: EventDay) {
  class SelectedDay(day: EventDay) : CalendarItem(day)
  class RegularDay(day: EventDay) : CalendarItem(day)
}
