/*
 * Defines a listener for profile text and person changes, with nested sub-interfaces that add
 * confirm-and-dismiss or retry-and-query hooks. BaseCallbacks adds nothing beyond the shared four
 * methods.
 */
package app.ui.chips

import com.quaderel.domain.common.IPerson

interface ProfileCallbacks {
    fun onTitleChanged(title: String?)
    fun onSubtitleChanged(subtitle: String?)
    fun onMessageChanged(message: String?)
    fun onPersonUpdated(person: IPerson)

    interface BaseCallbacks : ProfileCallbacks

    interface ActionCallbacks : ProfileCallbacks {
        fun onConfirm()
        fun onDismiss()
    }

    interface EditCallbacks : ProfileCallbacks {
        fun onRetry()
        fun onQueryChanged(query: String)
    }
}
