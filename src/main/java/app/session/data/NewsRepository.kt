package app.session.data

import database.SessionAttendanceDB
import reactive.MaybeSignal
import reactive.SingleSource

interface NewsRepository {
    fun getNewsSingle(speakerId: Int): SingleSource<List<SessionAttendanceDB>>
    fun getNewsCompletable(user: String): MaybeSignal
    fun deleteNews(id: Int)
    /**
     * Takes a whole list per call, unlike deleteNews, which removes one id.
     */
    fun saveNews(it: List<SessionAttendanceDB>)
}
