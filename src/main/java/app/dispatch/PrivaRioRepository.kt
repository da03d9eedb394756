package app.dispatch

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.domain.usecase.PersonListItem

/** The signed-in user's friends as the screens page through them (the friends store implements it). */
interface PrivaRioRepository {
    fun observePagedList(): LiveData<PagedList<PersonListItem>>

    /** Whether the user of this id is among my stored friends, again at each change. */
    fun observeIsFriend(userId: String): LiveData<Boolean>
}
