package login

import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.CredentialsResult
import validation.EmailValidationUseCase
import validation.PasswordsEqualityUseCase

/** The rules of the log-in and consent forms, fed with text and ticks as a user gives them. */
@RunWith(RobolectricTestRunner::class)
class AccountFormsTest {

    @Test
    fun emailAndRepeatedPasswordRules() {
        val emails = EmailValidationUseCase()
        for (bad in listOf("", "anna", "anna@", "@example.org", "anna example@example.org")) {
            assertEquals(bad, CredentialsResult.Invalid, emails.check(bad))
        }
        assertEquals(CredentialsResult.Valid, emails.check("ben.b+events@mail.example.org"))

        val answers = mutableListOf<Boolean>()
        val password = PublishSubject.create<String>()
        val repeat = PublishSubject.create<String>()
        PasswordsEqualityUseCase().validate(password, repeat) { answers.add(it) }.subscribe()
        password.onNext("Secret12")
        repeat.onNext("secret12")
        repeat.onNext("Secret12")
        assertEquals(listOf(false, true), answers)
    }
}
