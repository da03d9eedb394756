package com.quaderel.app.ui.global.inbox

import app.inbox.InboxThreadState
import app.inbox.InboxViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import inbox.InboxThreadDomainModel
import io.reactivex.functions.Consumer

/**
 * The results of the inbox screen's requests, posted to the view model's actions under the states
 * whose snackbars the screen shows for them: 0 a thread archived, 1 a thread unarchived, 2 the
 * thread of a deep link loaded (it opens).
 */
class InboxResultConsumer(private val viewModel: InboxViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(result: Any) {
        viewModel.actions.value = when (kind) {
            0 -> InboxThreadState.InboxArchived
            1 -> InboxThreadState.InboxError
            else -> InboxThreadState.InboxThreadLoaded(result as InboxThreadDomainModel)
        }
    }
}

/** A failed archive (0) or unarchive (1): its snackbar, and the error to the network observer. */
class InboxErrorConsumer(private val viewModel: InboxViewModel, private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.actions.value = if (kind == 0) InboxThreadState.InboxUnarchived else InboxThreadState.InboxNoMoreThreads
        viewModel.refreshTrigger.postError(error, NetworkObserverMode.WITHOUT_OFFLINE)
    }
}
