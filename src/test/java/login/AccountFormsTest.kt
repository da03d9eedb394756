/*
 * Exercises the log-in and consent view models and the email and repeated-password checks without
 * any screen. PublishSubjects stand in for the text fields and checkboxes. Each value is pushed
 * through its subject, and the main looper is idled so the view models' LiveData-style states hold
 * the results before they are read. The consent and log-in tests must subscribe the view model
 * before the first push, because a PublishSubject does not replay earlier values.
 */
package login

import android.os.Looper
import app.di.repositories.GdprViewModel
import app.di.repositories.ValidationResult
import app.repository3.EventSettingsRepository
import checkboxes.GdprCheckBoxValidationUseCase
import checkboxes.TermsCheckBoxValidationUseCase
import com.quaderel.app.ui.global.authorize.login.LoginUIModel
import credentials.CredentialsValidationUseCase
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import validation.CredentialsResult
import validation.EmailValidationUseCase
import validation.PasswordValidationUseCase
import validation.PasswordsEqualityUseCase

/** The rules of the log-in and consent forms, fed with text and ticks as a user gives them. */
@RunWith(RobolectricTestRunner::class)
class AccountFormsTest {

    /**
     * A dynamic proxy of the settings repository whose handler answers every call with null; it
     * only has to satisfy the view models' constructors. A method with a primitive return type
     * would throw NullPointerException if it were called.
     */
    private val settings = Proxy.newProxyInstance(
        EventSettingsRepository::class.java.classLoader, arrayOf(EventSettingsRepository::class.java)
    ) { _, _, _ -> null } as EventSettingsRepository

    @Test
    fun loginFormRefusesAMalformedEmailAndEnablesLoginOnceBothFieldsPass() {
        val viewModel = LoginViewModel(EmailValidationUseCase(), PasswordValidationUseCase(), CredentialsValidationUseCase(), settings)
        val email = PublishSubject.create<String>()
        val password = PublishSubject.create<String>()
        // Must come before the first onNext: values pushed through a PublishSubject before anyone
        // subscribes are simply dropped.
        viewModel.observeLoginCredentials(email, password)

        email.onNext("anna@example")
        password.onNext("anna1234")
        // The states are read only after the main looper has run what the checks queued; asserting
        // before this would see stale values.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginUIModel.EmailError, viewModel.emailState.value)
        assertEquals(LoginUIModel.LoginDisabled, viewModel.loginState.value)

        // Only the email changes here, yet login turns enabled, so the earlier "anna1234" still
        // counts. The spaces around the address do not make it fail.
        email.onNext(" anna@example.org ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginUIModel.EmailErrorCleared, viewModel.emailState.value)
        assertEquals(LoginUIModel.LoginEnabled, viewModel.loginState.value)

        // An empty password alone is enough to disable login, even with the email passing.
        password.onNext("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginUIModel.PasswordError, viewModel.passwordState.value)
        assertEquals(LoginUIModel.LoginDisabled, viewModel.loginState.value)
    }

    @Test
    fun emailAndRepeatedPasswordRules() {
        val emails = EmailValidationUseCase()
        // Each bad string doubles as the assertion message, so a failure names the input that
        // slipped through.
        for (bad in listOf("", "anna", "anna@", "@example.org", "anna example@example.org")) {
            assertEquals(bad, CredentialsResult.Invalid, emails.check(bad))
        }
        assertEquals(CredentialsResult.Valid, emails.check("ben.b+events@mail.example.org"))

        val answers = mutableListOf<Boolean>()
        val password = PublishSubject.create<String>()
        val repeat = PublishSubject.create<String>()
        // Nothing is compared until subscribe() runs, and the callback gets one Boolean per
        // comparison.
        PasswordsEqualityUseCase().validate(password, repeat) { answers.add(it) }.subscribe()
        // Three pushes give two answers: the password alone yields none, "secret12" differs only
        // in case and gives false, and the matching "Secret12" gives true.
        password.onNext("Secret12")
        repeat.onNext("secret12")
        repeat.onNext("Secret12")
        assertEquals(listOf(false, true), answers)
    }

    @Test
    fun consentFormMaySendOnlyWithBothBoxesTicked() {
        // The consent view model takes the combined credentials check plus one check for each box.
        val viewModel = GdprViewModel(settings, CredentialsValidationUseCase(), TermsCheckBoxValidationUseCase(), GdprCheckBoxValidationUseCase())
        val terms = PublishSubject.create<Boolean>()
        val gdpr = PublishSubject.create<Boolean>()
        viewModel.observeGDPRCredentials(terms, gdpr)

        terms.onNext(true)
        gdpr.onNext(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ValidationResult.Success, viewModel.termsValidationState.value)
        assertEquals(ValidationResult.Error, viewModel.gdprValidationState.value)
        // One unticked box is enough for the combined state to be Error.
        assertEquals(ValidationResult.Error, viewModel.credentialsValidationState.value)

        gdpr.onNext(true)
        shadowOf(Looper.getMainLooper()).idle()
        // With both boxes ticked, the combined state is Empty, not Success.
        assertEquals(ValidationResult.Empty, viewModel.credentialsValidationState.value)

        // Unticking a box after both passed turns both that box and the combined state back to
        // Error.
        terms.onNext(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ValidationResult.Error, viewModel.termsValidationState.value)
        assertEquals(ValidationResult.Error, viewModel.credentialsValidationState.value)
    }
}
