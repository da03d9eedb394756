/*
 * Starts the request of the view model's delete-account use case for the settings screen. After an
 * authorization check, it runs the account repository's availability stream, flat-mapped and given
 * the use case's schedulers, and subscribes an observer tied to the settings view model's network
 * and loading state.
 */
package com.quaderel.app.ui.global.settings

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import usecase.UseCaseFunctions
import app.ui.settings.ConfirmDeleteAccountObserver

internal class DeleteAccountAction(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            _settingsViewModel.apply {
                val useCase = deleteAccountUseCase
                // An unauthorized user gets an exception rather than a silent no-op, so this
                // should only run while the user is logged in; the fragment shows the delete
                // button only then.
                if (!useCase.userRepository.isAuthorized()) {
                    throw IllegalStateException("Can't delete account, because user is not authorized")
                }
                val request = useCase.applySchedulers(
                    useCase.accountRepository.isAvailable().flatMap(UseCaseFunctions(useCase, 16))
                )
                val observer = ConfirmDeleteAccountObserver(
                    this,
                    networkState,
                    loadingState,
                    NetworkObserverMode.ALL
                )
                request.subscribe(observer)
                disposables.add(observer)
            }
        }
    }
}
