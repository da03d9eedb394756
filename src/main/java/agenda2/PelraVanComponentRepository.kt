package agenda2

import app.agenda.model.LoadAgendaComponentBody
import app.agenda.model.ObserveAgendaComponentsBody
import app.agenda.model.ObserveAgendaSessionsBody
import app.agenda.DayWithAgendaSessionsDomainModel
import android.content.Context
import app.components2.AgendaDataSource
import app.components2.ExhibitorDataSource
import app.db.SwitchedTaskHandler
import app.mapper.EventApi
import app.repository3.ComponentListRepository
import app.repository3.EventSettingsRepository
import app.session.data.SessionIdSource
import app.session.data.SessionIdsSource
import app.session.data.SessionPageSource
import app.session.data.SessionsSource
import app.speakers.detail.AbstractSpeakerFragment
import callback.MultiStepCallback
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.component.model.CalviTiaModel
import cr.p
import io.reactivex.internal.operators.single.SingleFlatMap
import qq.h
import qq.o_2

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
    override fun getComponentList(body: ObserveAgendaComponentsBody): h<List<CalviTiaModel>> {
        // Attendees observed for the event id are turned into component domain models by
        // DomainModelMapper case 0.
        return p(componentDao.observeAttendees(body.eventId), DomainModelMapper(0))
    }

    override fun getComponentItems(body: ObserveAgendaSessionsBody): h<List<DayWithAgendaSessionsDomainModel>> {
        // Sessions grouped by day for the component go through MultiStepCallback selector 15 to
        // become day-with-sessions models.
        return p(userDao.getSessionFlowByDay(body.componentId), MultiStepCallback(this, 15))
    }

    override fun isComponentListSaved(body: LoadAgendaComponentBody): o_2<Boolean> {
        // SwitchedTaskHandler gets the body and selector 13. The flat map replaces the counts
        // result with the Single that the handler returns, and that Single's Boolean is what is
        // returned.
        return SingleFlatMap(componentDao.observeCounts(body.eventId), SwitchedTaskHandler(this, body, 13))
    }
}
