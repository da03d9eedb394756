package storage

/** Whether the tag picker is still to be shown for an event after joining it. */
interface EventTagPickerSharedPreferencesRepository {

    fun removeEventTagPicker(eventId: Int): Boolean

    fun isEventTagPickerHidden(eventId: Int): Boolean

    fun setEventTagPicker(eventId: Int): Boolean
}
