/*
 * Contract for handing a list of inbox folders to a receiver.
 */
package app.inbox.db

import inbox.InboxFolder

interface InboxFoldersCallback {
    fun setFolders(folders: List<InboxFolder>)
}
