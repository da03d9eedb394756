package com.quaderel.app.ui.event.agenda.session.discussion

import com.quaderel.app.model.sort.SortItem
import com.quaderel.domain.user.UserDomainModel

/**
 * What the session's questions tab is told: a refresh ended, a question's options, a deletion, the
 * sort asked for; and the screen that asks a question: sent, or closed.
 */
sealed class SessionDiscussionUIModel {
    object RefreshSuccess : SessionDiscussionUIModel()
    object RefreshFailure : SessionDiscussionUIModel()
    data class ShowPostOptions(val position: Int, val user: UserDomainModel, val isAuthor: Boolean) : SessionDiscussionUIModel()
    object DeleteSuccess : SessionDiscussionUIModel()
    object DeleteFailure : SessionDiscussionUIModel()
    data class Sort(val items: List<SortItem>) : SessionDiscussionUIModel()
    object Submitted : SessionDiscussionUIModel()
    object Close : SessionDiscussionUIModel()
}
