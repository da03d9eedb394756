package com.quaderel.app.ui.global.authorize.forgot

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

/** Hears the server's answer to the password reminder; an answer tells the screen it was sent. */
class RemindPasswordObserver(
    private val viewModel: ForgotPasswordViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData) {

    override fun onValue(value: Boolean) {
        viewModel.reminderState.j(ForgotPasswordUIModel.ReminderSent)
    }
}
