/*
 * Outcome of opening an inbox thread: a thread that already exists, or Unknown.
 */
package app.functions

import inbox.InboxThreadDomainModel

sealed class InboxThreadResult {
    data class InboxThreadAlreadyExists(val thread: InboxThreadDomainModel) : InboxThreadResult()
    object Unknown : InboxThreadResult()
}
