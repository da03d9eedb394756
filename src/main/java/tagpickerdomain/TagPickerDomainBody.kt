package tagpickerdomain

/**
 * The event whose tag picker is checked (EventMainViewModel.checkEventTagPicker).
 */
data class TagPickerDomainBody(val eventId: Int)
