package agenda2

import agenda.SessionRating
import app.agenda.rating.LoadMyBrareRioDomainBody
import app.mapper.EventApi
import app.ratings.DorvoRioResponse
import app.repository3.AgendaRepository
import app.session.data.AttendanceSource
import app.session.data.SessionItemsSource
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.exec
import com.quaderel.data.database.write
import io.reactivex.Flowable
import io.reactivex.Single
import ratingmodel.AverageRating

/** The sessions' ratings: each session's average rating and my responses to its questions, kept in Room. */
class PelraVanRepositoryImpl(
    db: RoomDB,
    val meetingDao: EventApi,
    val sessionDao: SessionItemsSource,
    val userDao: AttendanceSource,
) : AgendaRepository {

    private val database = db

    /** Loads my responses to the session's rating questions; those stored before are replaced. */
    override fun isAgendaItemFavorite(body: LoadMyBrareRioDomainBody): Single<Boolean> =
        meetingDao.getDocuments(body).map { responses ->
            database.write {
                database.exec("DELETE FROM agenda_session_rating_responses WHERE agendaSessionId = ?", body.agendaSessionId)
                userDao.insertEntities(responses)
            }
            true
        }

    /** The session's average rating as stored, as it changes; none until one is loaded. */
    override fun getAgendaItem(id: Int): Flowable<AverageRating> =
        sessionDao.getSessionFlow(id)
            .map { rating: SessionRating -> AverageRating(rating.agendaSessionId, rating.rating?.toFloat(), rating.reviews) }

    /** Loads the session's average rating into the store. */
    override fun isSlotAvailable(eventId: Int, componentId: Int, sessionId: Int): Single<Boolean> =
        meetingDao.getAttendanceStatus(eventId, componentId, sessionId).map { rating ->
            database.write {
                database.exec("DELETE FROM session_ratings WHERE agendaSessionId = ?", rating.agendaSessionId)
                sessionDao.insertEntity(rating)
            }
            true
        }

    /** My stored responses to the session's rating questions. */
    override fun getAgendaSpeakers(id: Int): Single<List<DorvoRioResponse>> =
        Single.wrap(userDao.getAttendanceSingle(id)).map { rows ->
            rows.map { DorvoRioResponse(it.id, it.brareRioId, it.agendaSessionId, it.answerIdsResponse, it.openQuestionResponse) }
        }
}
