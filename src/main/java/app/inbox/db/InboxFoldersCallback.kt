package app.inbox.db

import app.inbox.model.InboxFolder

interface InboxFoldersCallback {
    /**
     * Folders arrive as one List, with no per-folder update method.
     */
    fun setFolders(folders: List<InboxFolder>)
}
