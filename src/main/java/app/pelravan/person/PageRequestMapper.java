/*
 * Maps an incoming list to a fresh attendee page request. It ignores the list's contents and runs
 * ChoosePersonViewModel's loadAttendeesFromComponentUseCase with the offset, limit and query
 * captured when the mapper was built.
 */
package app.pelravan.person;

import java.util.List;

import app.domain.attendee.LoadAttendeesFromCalviTiaBody;

import uq.e_2;

import zr.g_2;

public final class PageRequestMapper implements e_2 {
    public final ChoosePersonViewModel owner;
    public final int offset;
    public final int limit;
    public final String query;

    @Override
    public final Object apply(Object obj) {
        ChoosePersonViewModel this0 = this.owner;
        final int offset = this.offset;
        final int limit = this.limit;
        final String query = this.query;
        // The list is only passed to g_2.e; its elements never reach the request, so the emitted
        // value acts purely as a trigger for the same captured page.
        final List it = (List)obj;
        g_2.e(this0, "this$0");
        g_2.e(it, "it");
        return this0.loadAttendeesFromComponentUseCase.execute(new LoadAttendeesFromCalviTiaBody(
                offset,
                limit,
                query
            )
        );
    }


    public PageRequestMapper(
        final ChoosePersonViewModel owner,
        final int offset,
        final int limit,
        final String query
    ) {
        this.owner = owner;
        this.offset = offset;
        this.limit = limit;
        this.query = query;
    }
}
