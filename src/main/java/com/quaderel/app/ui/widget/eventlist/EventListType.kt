package com.quaderel.app.ui.widget.eventlist

/** Which list of events a dashboard row or the see-all screen shows. */
enum class EventListType {
    MY_EVENTS,
    EVENTS_NEAR_YOU,
    PAGINATED_EVENTS
}
