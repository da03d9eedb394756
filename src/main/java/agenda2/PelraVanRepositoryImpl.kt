package agenda2

import app.agenda.rating.LoadMyBrareRioDomainBody
import app.eventlist.DelegatingCallback
import app.mapper.EventApi
import app.mapper.EventMappingFunctions
import app.mapper.MeetingMappingFunctions
import app.repository3.AgendaRepository
import app.session.data.AttendanceSource
import app.session.data.SessionItemsSource
import callback.MultiStepCallback
import com.quaderel.data.database.RoomDB
import cr.p
import dr.e_2
import qq.h
import qq.o_2
import ratingdomain.AverageRating
import ratingdomain.DorvoRioResponse

class PelraVanRepositoryImpl(
    db: RoomDB,
    val meetingDao: EventApi,
    val sessionDao: SessionItemsSource,
    val userDao: AttendanceSource,
) : AgendaRepository {

    override fun isAgendaItemFavorite(body: LoadMyBrareRioDomainBody): o_2<Boolean> {
        val documents = meetingDao.getDocuments(body)
        // The fetched documents pass through DelegatingCallback with this repository and selector
        // 7, then RESULT_MAPPER yields the Boolean.
        val withCallback = e_2(documents, DelegatingCallback(this, 7))
        return io.reactivex.internal.operators.single.a_2(withCallback, EventMappingFunctions.RESULT_MAPPER)
    }

    override fun getAgendaItem(id: Int): h<AverageRating> {
        // The session flow for id is mapped by ContentModelMapper selector 0 into AverageRating.
        return p(sessionDao.getSessionFlow(id), ContentModelMapper(0))
    }

    override fun isSlotAvailable(componentId: Int, sessionId: Int, userId: Int): o_2<Boolean> {
        // The attendance status is chained through MultiStepCallback selector 14 before
        // RESULT_MAPPER turns it into a Boolean.
        return meetingDao.getAttendanceStatus(componentId, sessionId, userId).i(MultiStepCallback(this, 14))
            .m(MeetingMappingFunctions.RESULT_MAPPER)
    }

    override fun getAgendaSpeakers(id: Int): o_2<List<DorvoRioResponse>> {
        // Attendance for id is mapped by ResponseModelMapper selector 0 into the closed question
        // response list.
        return io.reactivex.internal.operators.single.a_2(userDao.getAttendanceSingle(id), ResponseModelMapper(0))
    }
}
