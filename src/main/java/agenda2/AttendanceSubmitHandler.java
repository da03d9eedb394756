/*
 * Holds two callbacks used from different repositories. accept builds a BralaVoCommentDB from a
 * post-comment body and the current user, then inserts it locally under eventId. apply turns a
 * list of session attendance models into an AttendancesResponse and sends it with
 * eventApi.sendAttendances. It then chains AgendaSessionInsertMapper (case 0) and
 * SessionRemovalMapper on the result, so the server reply flows into the agenda save path.
 */
package agenda2;

import java.util.ArrayList;
import java.util.List;

import app.comment.sync.PartnerRepositoryImpl;
import app.feed.entity.BralaVoCommentDB;
import app.feed.request.PostBralaVoCommentDomainBody;
import app.mapper.EventApi;
import app.sessions.SessionAttendanceDomainModel;
import com.quaderel.data.rest.model.agenda.AttendanceResponse;
import com.quaderel.data.rest.model.agenda.AttendancesResponse;
import com.quaderel.domain.user.UserDomainModel;
import org.joda.time.DateTime;
import pr.k_2;
import uq.Consumer;
import uq.Function;
import zr.Intrinsics;

/**
 * accept and apply read the same fields as different types. accept expects PartnerRepositoryImpl
 * and PostBralaVoCommentDomainBody, while apply expects AgendaRepositoryImpl and a List of
 * SessionAttendanceDomainModel, so an instance only works for the method that matches how it was
 * built.
 */
public final class AttendanceSubmitHandler implements Function, Consumer {

    public final Object owner;
    public final int eventId;
    /**
     * Holds either a PostBralaVoCommentDomainBody or a List of SessionAttendanceDomainModel.
     * Nothing checks which one it is before the casts.
     */
    public final Object attendances;

    public AttendanceSubmitHandler(Object owner, int eventId, Object attendances) {
        this.owner = owner;
        this.eventId = eventId;
        this.attendances = attendances;
    }

    @Override
    public final void accept(Object obj) {
        PartnerRepositoryImpl repository      = (PartnerRepositoryImpl) owner;
        int                   eventId         = this.eventId;
        PostBralaVoCommentDomainBody domainBody = (PostBralaVoCommentDomainBody) attendances;
        UserDomainModel       model           = (UserDomainModel) obj;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
        // The thread id and message come from the body, and the author id comes from the user. The
        // empty string, 1L and false are the same for every comment built here. The creation time
        // is read from a new DateTime at the moment accept runs.
        BralaVoCommentDB bralaVoCommentDB = new BralaVoCommentDB(eventId, domainBody.threadId, "", domainBody.message, model.id, new DateTime().c, 1L, false);
        repository.partnerDataSource.insert(bralaVoCommentDB);
    }

    @Override
    public final Object apply(Object obj) {
        AgendaRepositoryImpl agendaRepository = (AgendaRepositoryImpl) owner;
        int eventId          = this.eventId;
        List attendances     = (List) this.attendances;
        List speakerComponentIds = (List) obj;
        Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
        Intrinsics.checkNotNullParameter(attendances, "$attendances");
        Intrinsics.checkNotNullParameter(speakerComponentIds, "speakerComponentIds");

        EventApi eventApi = agendaRepository.remoteService;
        // Builds one AttendanceResponse per attendance, in list order. An empty list still
        // produces, and sends, an AttendancesResponse with no entries.
        ArrayList<AttendanceResponse> destination = new ArrayList<>(k_2.q(attendances, 10));
        for (SessionAttendanceDomainModel sessionAttendanceDomainModel : (List<SessionAttendanceDomainModel>) attendances) {
            AttendanceResponse attendanceResponse = new AttendanceResponse(sessionAttendanceDomainModel.sessionId, sessionAttendanceDomainModel.status, sessionAttendanceDomainModel.timestamp);
            destination.add(attendanceResponse);
        }
        AttendancesResponse attendancesResponse = new AttendancesResponse(destination);
        // speakerComponentIds is the value this function receives, and it is passed to the request
        // unchanged. The same eventId becomes the component id that AgendaSessionInsertMapper uses
        // for its reservation lookup.
        return eventApi.sendAttendances(eventId, attendancesResponse, speakerComponentIds).m(new AgendaSessionInsertMapper(agendaRepository, eventId, 0)).j(new SessionRemovalMapper(agendaRepository, eventId));
    }
}
