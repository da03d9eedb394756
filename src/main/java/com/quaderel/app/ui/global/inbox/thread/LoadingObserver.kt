/*
 * Passes each loading flag it receives straight into the view model's loading value.
 */
package com.quaderel.app.ui.global.inbox.thread

import app.inbox2.InboxThreadViewModel

class LoadingObserver(private val viewModel: InboxThreadViewModel) : Function1<Boolean, Unit> {

    override fun invoke(isLoading: Boolean) {
        viewModel.loading.setValue(isLoading)
    }

}
