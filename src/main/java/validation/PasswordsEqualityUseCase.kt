package validation

import io.reactivex.Observable

/**
 * Tells, each time either field changes, whether the password and its repeat are exactly the same
 * text; onValidationResult sees each answer.
 */
class PasswordsEqualityUseCase {

    fun validate(
        password: Observable<String>,
        repeatedPassword: Observable<String>,
        onValidationResult: (Boolean) -> Unit
    ): Observable<Boolean> =
        Observable.combineLatest(password, repeatedPassword, { first: String, second: String ->
            (first == second).also(onValidationResult)
        })
}
