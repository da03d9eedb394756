/*
 * Lets the user change a password using three fields: the old password, the new password and its
 * confirmation. The first submit, from a button tap or the confirmation field's editor action,
 * subscribes live validation of all three fields. The view-model streams then set an error on each
 * field. If the first combined verdict is true, the change is sent at once; later submits send
 * only while passwordChanged is true. Results come back as view-model events that show snackbars
 * and disable the button, and onDestroyView clears the submit state so a new view starts over.
 */
package com.quaderel.app.ui.global.settings.password

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import observer.BookingNavigationObserver
import changepassword.ChangePasswordObserver
import password.ChangePasswordUIModel
import changepassword.ChangePasswordViewModel
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import consumers.ViewModelConsumer
import validation.PasswordMatchValidator as CredentialsCombiner
import errors.ErrorConsumer
import app.viewmodel.MapViewModelFactory
import analytics.logScreenView
import com.jakewharton.rxbinding3.widget.textChanges
import injection.FragmentInjector
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.disposables.Disposable
import app.update.CursorUtils
import app.loading.AnimatedLoadingOverlay
import app.event.main.MainViewModel
import com.quaderel.app.base.networkobserver.NetworkUIModel
import qq.h
import javax.inject.Inject

class ChangePasswordFragment : Fragment() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Filled by FragmentInjector in onAttach, and both lazy view models read it, so neither may be
     * touched before attach.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * First accessed in onActivityCreated, and that access also registers this fragment on the six
     * streams below, once per fragment instance.
     */
    private val changePasswordViewModel: ChangePasswordViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ChangePasswordViewModel::class.java).also {
            CursorUtils.observe(this, it.events) { event ->
                updateChangePasswordFragmentState(event)
            }
            CursorUtils.observe(this, it.passwordEvents) { event ->
                updateNetworkState(event)
            }
            // passwordValidity drives the old-password field, passwordsEquality the new-password
            // field and credentialsValidity the confirmation field; the three
            // PasswordViewModelObserveCredentials classes publish them.
            CursorUtils.observe(this, it.passwordValidity) { validity ->
                onOldPasswordValidationUpdate(validity)
            }
            CursorUtils.observe(this, it.passwordsEquality) { equality ->
                onNewPasswordValidationUpdate(equality)
            }
            CursorUtils.observe(this, it.credentialsValidity) { validity ->
                onRepeatedPasswordValidationUpdate(validity)
            }
            // passwordChanged is the combined verdict: it gates the send and, through
            // onFieldsValidatedUpdate, its first value can trigger the send itself.
            CursorUtils.observe(this, it.passwordChanged) { changed ->
                onFieldsValidatedUpdate(changed)
            }
        }
    }

    /**
     * Scoped to the host activity rather than this fragment; activity!! throws if it is read while
     * detached.
     */
    private val mainViewModel: MainViewModel by lazy {
        val mainActivity = activity!!
        ViewModelProviders.of(mainActivity, viewModelFactory).get(MainViewModel::class.java)
    }

    private val loadingScreen by lazy { AnimatedLoadingOverlay(this) }

    /**
     * False until the first submit attempt has subscribed the validation streams. It is reset
     * when the view is destroyed, so later attempts on the same view only try to send.
     */
    private var submitPending = false

    /**
     * Kept so onDestroyView can dispose the validation subscription, whose text streams belong to
     * the view being destroyed.
     */
    private var validationObserver: Disposable? = null

    /**
     * Set only when the server rejects the old password, so that the old-password TextWatcher
     * re-enables the button after that case alone.
     */
    private var oldPasswordRejected = false

    /**
     * Only Success is handled: a green snackbar appears, and the button is disabled and tinted
     * grey for the rest of this view.
     */
    private fun updateChangePasswordFragmentState(uiModel: ChangePasswordUIModel) {
        when (uiModel) {
            is ChangePasswordUIModel.Success -> {
                resources.getString(R.string.change_password_success_message).also {
                    showSnackbar(
                        text = it,
                        colorId = R.color.snackbar_green_background_color
                    )
                }
                requireView().findViewById<MaterialButton>(R.id.change_password_button).apply {
                    isEnabled = false
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.disabled_button_color)
                    )
                }
            }
        }
    }

    private fun updateNetworkState(uiModel: NetworkUIModel) {
        when (uiModel) {
            is NetworkUIModel.NotAuthenticated -> {
                // NotAuthenticated is treated as a wrong old password: that field gets the error
                // and the button is disabled until that field is edited.
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).error = getString(R.string.error_password)
                requireView().findViewById<MaterialButton>(R.id.change_password_button).isEnabled = false
                oldPasswordRejected = true
                resources.getString(R.string.error_not_authenticated).also {
                    showSnackbar(
                        text = it,
                        colorId = R.color.snackbar_red_background_color
                    )
                }
            } else -> {
                // Every other network state goes to the shared handleEvent extension.
                handleEvent(uiModel)
            }
        }
    }

    /**
     * The first call starts validating the input fields; later calls send the
     * password change once all fields are valid.
     */
    private fun submitPasswordChange() {
        // The send branch reads the current text directly and relies on passwordChanged already
        // holding the latest combined verdict.
        if (submitPending) {
            hideFragmentKeyboard()
            val viewModel = changePasswordViewModel
            val oldPassword = requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).text.toString()
            val newPassword = requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).text.toString()
            val confirmation = requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).text.toString()
            // A null value (no verdict yet) or false sends nothing, and the fields keep whatever
            // errors the observers last set.
            if (viewModel.passwordChanged.value == true) {
                val repository = viewModel.userRepository
                val request = repository.applySchedulers(repository.api.changePassword(oldPassword, newPassword, confirmation))
                // The results go to passwordEvents and credentialEvents, which are observed by
                // updateNetworkState and BookingNavigationObserver.
                val observer = ChangePasswordObserver(viewModel, viewModel.passwordEvents, viewModel.credentialEvents)
                request.subscribe(observer)
                viewModel.disposables.a(observer)
            }
        } else {
            // Set first, so that any re-entry from onFieldsValidatedUpdate during the subscription
            // below takes the send branch instead of subscribing again.
            submitPending = true
            // RxBinding textChanges emits the field's current text on subscription and then on
            // every edit, so validation runs at once on what is already typed.
            val oldPassword = requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text)
                .textChanges().map { it.toString() }
            val newPassword = requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text)
                .textChanges().map { it.toString() }
            val confirmation = requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text)
                .textChanges().map { it.toString() }
            val viewModel = changePasswordViewModel
            // Three checks: the new password against the confirmation, publishing
            // credentialsValidity; the new password alone, publishing passwordsEquality; and the
            // old password alone, publishing passwordValidity.
            val validations = arrayOf(
                h.combineLatest(newPassword, confirmation, CredentialsCombiner(PasswordViewModelObserveCredentials1(viewModel), 3)),
                viewModel.passwordValidator.validate(newPassword, PasswordViewModelObserveCredentials2(viewModel)),
                viewModel.passwordValidator.validate(oldPassword, PasswordViewModelObserveCredentials3(viewModel)),
            )
            val allValidations = viewModel.validationCombiner.combine(validations)
            // Errors go to ErrorConsumer.INSTANCE, and the completion and subscription callbacks
            // do nothing.
            val observer = LambdaObserver(ViewModelConsumer(viewModel, 12), ErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            allValidations.subscribe(observer)
            validationObserver = observer
            viewModel.disposables.a(observer)
        }
    }

    /**
     * True until passwordChanged delivers its first non-null value after each view creation; only
     * that first value may trigger a send.
     */
    private var awaitingInitialValidation = true

    /**
     * All four handlers ignore null: true clears the field's error and false sets it.
     */
    private fun onOldPasswordValidationUpdate(valid: Boolean?) {
        valid?.let {
            if (it) {
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).error = null
            } else {
                requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).error = getString(R.string.invalid_password)
            }
        }
    }

    private fun onNewPasswordValidationUpdate(valid: Boolean?) {
        valid?.let {
            if (it) {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).error = null
            } else {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).error = getString(R.string.invalid_password)
            }
        }
    }

    private fun onRepeatedPasswordValidationUpdate(valid: Boolean?) {
        valid?.let {
            if (it) {
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).error = null
            } else {
                // The confirmation field gets the mismatch text rather than the invalid-password
                // text.
                requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).error = getString(R.string.password_doesnt_match)
            }
        }
    }

    /**
     * Example: the user fills all the fields and taps once. Subscribing validates them,
     * passwordChanged turns true, and this calls submitPasswordChange, which now sends. If that
     * first value is false, the flag is still cleared and a later tap is needed.
     */
    private fun onFieldsValidatedUpdate(valid: Boolean?) {
        valid?.let {
            if (it && awaitingInitialValidation) {
                submitPasswordChange()
            }
            awaitingInitialValidation = false
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before anything reads viewModelFactory.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.ChangePasswordViewTag
        ScreenOnTimeTimer(viewTag, null, null).register(this)
        logScreenView(viewTag)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<CoordinatorLayout>(R.id.change_password_root_coordinator_layout).apply {
            setupInsetsListener(this)
        }
        // This is the first use of changePasswordViewModel, so the lazy block runs here and
        // subscribes its six observers.
        BookingNavigationObserver(this, loadingScreen, changePasswordViewModel.credentialEvents)
        // Without event colors the fields and button keep their layout styling; Color.parseColor
        // throws IllegalArgumentException if either string cannot be parsed.
        mainViewModel.getEventColors()?.also {
            Color.parseColor(it.mainColor).also { mainColor ->
                Color.parseColor(it.mainTextColor).also { mainTextColor ->
                    requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).setPrimaryColor(mainColor)
                    requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_edit_text).setPrimaryColor(mainColor)
                    requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).setPrimaryColor(mainColor)
                    requireView().findViewById<MaterialButton>(R.id.change_password_button).backgroundTintList = ColorStateList.valueOf(mainColor)
                    requireView().findViewById<MaterialButton>(R.id.change_password_button).setTextColor(mainTextColor)
                }
            }
        }
        // A button tap and the confirmation field's editor action share submitPasswordChange, so
        // both follow the same validate-then-send sequence.
        requireView().findViewById<MaterialButton>(R.id.change_password_button).setOnClickListener {
            submitPasswordChange()
        }
        requireView().findViewById<MaterialEditText>(R.id.change_password_old_password_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The button is re-enabled only after a server rejection; edits otherwise leave its
            // state alone.
            override fun afterTextChanged(s: Editable?) {
                if (oldPasswordRejected) {
                    oldPasswordRejected = false
                    requireView().findViewById<MaterialButton>(R.id.change_password_button).isEnabled = true
                }
            }
        })
        requireView().findViewById<MaterialEditText>(R.id.change_password_new_password_confirmation_edit_text).apply {
            setOnEditorActionListener { _, _, _ ->
                submitPasswordChange()
                // Returning true consumes the editor action, so the keyboard's default handling
                // does not run.
                true
            }
        }
    }

    override fun onDestroyView() {
        // Resetting both flags makes the next view's first submit subscribe fresh streams on its
        // own fields and allow one automatic send.
        validationObserver?.dispose()
        validationObserver = null
        submitPending = false
        awaitingInitialValidation = true
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideFragmentKeyboard()
    }
}
