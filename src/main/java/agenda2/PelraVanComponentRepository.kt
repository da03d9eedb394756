/*
 * Serves an event component's entry list and its agenda sessions from local sources, and refreshes
 * those sessions from the backend. Both reads are streams that rebuild their domain models on each
 * emission. The refresh first gets ids from componentDao, then fetches sessions remotely, prunes
 * stale ids and saves. Any failure in the refresh becomes false.
 */
package agenda2

import app.agenda.model.LoadAgendaComponentBody
import app.agenda.model.ObserveAgendaComponentsBody
import app.agenda.model.ObserveAgendaSessionsBody
import app.agenda.DayWithAgendaSessionsDomainModel
import android.content.Context
import app.components2.AgendaDataSource
import app.components2.ExhibitorDataSource
import app.mapper.EventApi
import app.repository3.ComponentListRepository
import app.repository3.EventSettingsRepository
import app.session.data.SessionIdSource
import app.session.data.SessionIdsSource
import app.session.data.SessionPageSource
import app.session.data.SessionsSource
import app.speakers.detail.AbstractSpeakerFragment
import android.text.format.DateFormat
import agenda.SessionWithFullData
import app.agenda5.EventDay
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Observable
import io.reactivex.Single

class PelraVanComponentRepository(
    val context: Context,
    val database: RoomDB,
    val remoteSource: EventSettingsRepository,
    val meetingDao: EventApi,
    val componentDao: ExhibitorDataSource,
    val userDao: SessionsSource,
    val componentRemoteDao: AgendaDataSource,
    val sessionDao: SessionIdSource,
    val placeDao: SessionPageSource,
    val preferenceStore: AbstractSpeakerFragment,
    val statusDao: SessionIdsSource,
) : ComponentListRepository {
    /**
     * Every emission of the local list is mapped again, so the result follows changes in the
     * store.
     */
    override fun getComponentList(body: ObserveAgendaComponentsBody): Observable<List<CalviTiaModel>> =
        componentDao.observeAttendees(body.eventId).map { with(DataModelMapper) { it.toCalviTiaModels() } }

    /** The component's sessions by day, the days in date order. */
    override fun getComponentItems(body: ObserveAgendaSessionsBody): Observable<List<DayWithAgendaSessionsDomainModel>> =
        userDao.getSessionFlowByDay(body.componentId)!!.toObservable().map { rows ->
            val sessions = rows.orEmpty().filterNotNull()
            // This is read on each emission, so a change to the device's 12/24-hour setting shows
            // up on the next update.
            val is24Hour = DateFormat.is24HourFormat(context)
            // When getEventKey returns null, "UTC" is used instead.
            val timeZone = remoteSource.getEventKey() ?: "UTC"
            // Days are deduplicated by id, keeping the first one seen, then sorted by date. Each
            // day then takes its sessions from the full list in source order. For example,
            // sessions on days B, A, B, with A earlier, give A with one session, then B with two.
            sessions.map { it.day }.distinctBy { it.id }.sortedBy { it.date }.map { day ->
                DayWithAgendaSessionsDomainModel(EventDay(day.id, day.date), sessions.filter { it.day.id == day.id }
                    .map { with(DataModelMapper) { it.toAgendaSessionModel(is24Hour, timeZone) } })
            }
        }

    /**
     * Loads the component's sessions from the backend and stores them; sessions no longer served
     * are dropped. Answers whether it loaded.
     */
    override fun isComponentListSaved(body: LoadAgendaComponentBody): Single<Boolean> =
        componentDao.observeCounts(body.eventId).flatMap { speakerComponentIds ->
            meetingDao.getAttendancesForSessions(body.eventId, body.componentId, speakerComponentIds)
        }.map { response ->
            val kept = response.sessionEntities.map { it.id }.toSet()
            // The ids passed on are the stored ones missing from the response. For example, stored
            // 1, 2, 3 and served 2, 3, 4 pass [1]. This runs before saveSessions.
            userDao.setSessionIds(userDao.getSessionIdList(body.componentId).filter { it !in kept })
            database.saveSessions(response)
            // An error in the id lookup, the fetch, the pruning or the save is reported as false,
            // not as a stream error.
            true
        }.onErrorReturnItem(false)
}
