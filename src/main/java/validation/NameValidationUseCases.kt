package validation

/** The edit-profile screen's checks of the first and the last name: each valid once it is not empty. */
typealias FirstNameValidationUseCase = NotEmptyTextValidationUseCase
typealias LastNameValidationUseCase = NotEmptyTextValidationUseCase
