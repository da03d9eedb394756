package com.quaderel.app.ui.global.joinevent

import app.joinevent.ui.JoinEventViewModel
import app.joinevent.ui.JoinEventViewState
import app.network.error.NetworkErrorLiveData
import com.quaderel.domain.exceptions.RestApiException
import io.reactivex.functions.Consumer

/**
 * The server refused the access code: the popup asks for it again (with its error text); any
 * other failure goes to the screen's error dialog.
 */
internal class ValidateAccessCodeErrorHandler(private val viewModel: JoinEventViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        if (error is RestApiException.AccessCodeInvalid) {
            viewModel.stateLiveData.j(JoinEventViewState.AccessCodeRequired(true))
        } else {
            NetworkErrorLiveData.postAllErrors(viewModel.networkErrorLiveData, error)
        }
    }
}
