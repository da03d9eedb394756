package validation

import io.reactivex.Observable

/** Checks text as it is typed: valid once it is not empty. */
class NotEmptyTextValidationUseCase {

    /** Hands each check to [onValidationResult] and emits it. */
    fun validate(text: Observable<String>, onValidationResult: (Boolean) -> Unit): Observable<Boolean> =
        text.map { it.isNotEmpty() }
            .doOnNext { onValidationResult(it) }
}
