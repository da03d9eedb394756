package com.quaderel.domain.validation

/** The check of a phone number as it is typed: it needs its area code (a leading +) and enough digits. */
sealed class PhoneNumberValidationResult {
    object Empty : PhoneNumberValidationResult()
    object AreaCodeInvalid : PhoneNumberValidationResult()
    object TooShort : PhoneNumberValidationResult()
    object Valid : PhoneNumberValidationResult()
}

