/*
 * Holds callbacks bound to one AgendaRepositoryImpl. accept hands a write task to the repository's
 * database. That task is for a discussion post when caseIndex is 0, and for a ticket with its
 * reservation for any other index. apply converts a SessionWithFullData into its domain model,
 * using the repository's time zone and the device's 12- or 24-hour clock setting.
 */
package agenda2;

import android.text.format.DateFormat;

import com.quaderel.data.mapper.DataModelMapper;

import agendamodel.DiscussionPostWithUser;
import agendamodel.SessionWithFullData;
import app.jobs.InsertTask;
import app.jobs.StorageTask;
import app.database.reservation.AgendaSessionTicketWithReservation;
import uq.Consumer;
import uq.Function;
import zr.Intrinsics;

public final class SessionModelMapper implements Consumer, Function {
    public final int caseIndex;
    public final AgendaRepositoryImpl owner;

    public SessionModelMapper(AgendaRepositoryImpl agendaRepositoryImpl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = agendaRepositoryImpl;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            case 0: {
                AgendaRepositoryImpl repository = this.owner;
                DiscussionPostWithUser it = (DiscussionPostWithUser) object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // 8 selects InsertTask's branch for a single discussion post.
                repository.database.l(new InsertTask(it, repository, 8));
                return;
            }
            default: {
                AgendaRepositoryImpl repository = this.owner;
                AgendaSessionTicketWithReservation it = (AgendaSessionTicketWithReservation) object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // 5 selects StorageTask's branch for a ticket with its reservation.
                repository.database.l(new StorageTask(repository, it, 5));
                return;
            }
        }
    }

    @Override
    public final Object apply(Object object) {
        AgendaRepositoryImpl repository = this.owner;
        SessionWithFullData session = (SessionWithFullData) object;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(session, "session");
        // The time zone is read on every call, so a change in the scheduler's time zone applies to
        // the next session mapped.
        String timeZone = repository.syncScheduler.getTimeZone();
        DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
        // Android's DateFormat.is24HourFormat reads the user's clock preference through the
        // context, so mapped times follow that setting.
        boolean formatSession = DateFormat.is24HourFormat(repository.context);
        Intrinsics.checkNotNull(timeZone);
        return dataModelMapper.mapToDomain(session, formatSession, timeZone);
    }
}
