/*
 * Repository contract for news held as SessionAttendanceDB rows: read by speaker id, fetch per
 * user as a Completable, delete by id, and save lists.
 */
package app.session.data

import database.SessionAttendanceDB
import io.reactivex.Completable
import io.reactivex.Single

interface NewsRepository {
    fun getNewsSingle(speakerId: Int): Single<List<SessionAttendanceDB>>
    fun getNewsCompletable(user: String): Completable
    fun deleteNews(id: Int)
    fun saveNews(it: List<SessionAttendanceDB>)
}
