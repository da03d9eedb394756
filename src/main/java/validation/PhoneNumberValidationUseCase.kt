package validation

import com.quaderel.domain.validation.PhoneNumberValidationResult
import io.reactivex.Observable

/** Checks a phone number as it is typed: valid with its area code (a leading +) and at least nine digits. */
class PhoneNumberValidationUseCase {

    /** Hands each result to [onValidationResult] and emits whether the number is valid. */
    fun validate(text: Observable<String>, onValidationResult: (PhoneNumberValidationResult) -> Unit): Observable<Boolean> =
        text.map { check(it) }
            .doOnNext { onValidationResult(it) }
            .map { it == PhoneNumberValidationResult.Valid }

    fun check(phoneNumber: String): PhoneNumberValidationResult = when {
        phoneNumber.isBlank() -> PhoneNumberValidationResult.Empty
        !phoneNumber.trim().startsWith("+") -> PhoneNumberValidationResult.AreaCodeInvalid
        phoneNumber.count { it.isDigit() } < MIN_DIGITS -> PhoneNumberValidationResult.TooShort
        else -> PhoneNumberValidationResult.Valid
    }

    companion object {
        const val MIN_DIGITS = 9
    }
}
