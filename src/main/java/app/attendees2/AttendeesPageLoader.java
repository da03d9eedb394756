/*
 * Builds one page request for attendees of an agenda session. apply takes the incoming list, reads
 * the view model's session load use case and returns the result of executing it with a body made
 * from the stored start, limit and query.
 */
package app.attendees2;

import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody;

import attendeeusecases.LoadAttendeesFromAgendaSessionUseCase;

import java.util.List;

public final class AttendeesPageLoader implements uq.e_2 {
    public final AttendeesViewModel viewModel;
    public final int start;
    public final int limit;
    public final String query;

    @Override
    public final Object apply(Object o) {
        AttendeesViewModel viewModel = this.viewModel;
        int start = this.start;
        int limit = this.limit;
        String query = this.query;
        List list = (List) o;
        zr.g_2.e(viewModel, "this$0");
        zr.g_2.e(list, "it");

        final LoadAttendeesFromAgendaSessionUseCase loadAttendeesFromAgendaSessionUseCase = viewModel.loadAttendeesFromAgendaSessionUseCase;
        // The body takes start, limit, the fixed 40 and query, in that order. The incoming list is
        // passed only to zr.g_2.e and is not part of the request.
        final LoadAttendeesFromAgendaSessionDomainBody domainBody = new LoadAttendeesFromAgendaSessionDomainBody(start, limit, 40, query);
        return loadAttendeesFromAgendaSessionUseCase.execute(domainBody);
    }

    public AttendeesPageLoader(AttendeesViewModel attendeesViewModel, int start, int limit, String query) {
        this.viewModel = attendeesViewModel;
        this.start = start;
        this.limit = limit;
        this.query = query;
    }
}
