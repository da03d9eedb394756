/*
 * Loads filtered agenda sessions for one event, agenda and component from a list of speaker
 * component ids. It stores each successful response through SessionRemovalMapper and then
 * flat-maps that response with MappingFunction.VALIDATE_SESSIONS.
 */
package agenda2;

import java.util.List;

import app.mapper.MappingFunction;

import functions.Function;

import runtime.Intrinsics;

public final class SpeakerSessionsLoader implements Function {
    public final AgendaRepositoryImpl repository;
    public final int eventId;
    public final int agendaId;
    public final int componentId;

    public SpeakerSessionsLoader(final AgendaRepositoryImpl repository, final int eventId, final int agendaId, final int componentId) {
        this.repository = repository;
        this.eventId = eventId;
        this.agendaId = agendaId;
        this.componentId = componentId;
    }
    
    @Override
    public final Object apply(final Object o) {
        final AgendaRepositoryImpl repository = this.repository;
        final int eventId = this.eventId;
        final int agendaId = this.agendaId;
        final int componentId = this.componentId;
        final List list = (List)o;
        Intrinsics.checkNotNullParameter((Object)repository, "this$0");
        Intrinsics.checkNotNullParameter(list, "speakerComponentIds");
        // doOnSuccess runs the save before the value reaches flatMap, so validation only sees a
        // response after it has been handed to the database. A failed request skips both the save
        // and the validation.
        return repository.remoteService.getFilteredAgendaSessions(eventId, agendaId, componentId, list).doOnSuccess(new SessionRemovalMapper(repository, componentId)).flatMap(MappingFunction.VALIDATE_SESSIONS);
    }
}
