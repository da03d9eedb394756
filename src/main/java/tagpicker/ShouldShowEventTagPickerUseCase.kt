package tagpicker

/** The tag picker check under the name that EventMainViewModel gives it. */
typealias ShouldShowEventTagPickerUseCase = eventtags.EventTagPickerUseCase
