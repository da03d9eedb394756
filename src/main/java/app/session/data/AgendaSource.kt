/*
 * Abstract data-access contract for an agenda: paged factories for all sessions and for
 * favourites, favourite setters with or without a day, and per-day page loading and refreshing.
 */
package app.session.data

import agenda.DiscussionPostWithUser
import androidx.fragment.app.BaseDao
import androidx.paging.DataSource as PagingSource

abstract class AgendaSource : BaseDao() {
    abstract fun getPagedSessions(agenda: Int): PagingSource.Factory<Int?, DiscussionPostWithUser>
    abstract fun getPagedFavourites(agenda: Int): PagingSource.Factory<Int?, DiscussionPostWithUser>

    abstract fun setFavourite(post: Int, favorited: Boolean)
    abstract fun setFavouriteForDay(post: Int, favorited: Boolean, eventDay: Int)

    abstract fun loadPage(eventDay: Int)
    abstract fun refreshPage(eventDay: Int)

}
