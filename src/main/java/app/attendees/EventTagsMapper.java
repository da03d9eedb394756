/*
 * Stream mapping function whose behaviour is chosen by index. With index 0 it takes a Resource
 * holding the current event and returns only those stored profile tags whose event id equals that
 * event's id. Any other index treats the stored list as speaker component ids and turns an agenda
 * session response into agenda sessions through RestModelMapper.mapAgendaSessions.
 */
package app.attendees;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;

import java.util.ArrayList;
import java.util.List;


import resource.Resource;

import zr.g_2;

public final class EventTagsMapper implements uq.e_2 {
    public final int index;
    /**
     * Holds profile tags when index is 0 and speaker component ids for any other index; the same
     * field serves both branches.
     */
    public final List tags;

    public EventTagsMapper(List tags, int index) {
        this.index = index;
        this.tags = tags;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                {
                    Iterable tags = this.tags;
                    Resource optionalCurrentEvent = (Resource) obj;
                    g_2.e(tags, "$tags");
                    g_2.e(optionalCurrentEvent, "optionalCurrentEvent");
                    EventDomainModel event = (EventDomainModel) optionalCurrentEvent.value;
                    Object result;
                    if (event != null) {
                        // keeps only the tags that belong to the current event
                        ArrayList eventTags = new ArrayList<>();
                        result = eventTags;
                        for (Object tag : tags) {
                            // The event id is boxed so that equals compares it with getEventId; a
                            // tag whose event id is null is never kept. Example: with event id 12,
                            // a tag with event id 12 is added and one with 7 is skipped.
                            if (Integer.valueOf(event.getId()).equals(((ProfileTagDomainModel) tag).getEventId())) {
                                eventTags.add(tag);
                            }
                        }
                    } else {
                        // With no current event the result is an empty list rather than null, so
                        // the subscriber in UserModelConsumer still receives a list to post.
                        result = java.util.Collections.emptyList();
                    }
                    return result;
                }
            default:
                {
                    List speakerComponentIds = this.tags;
                    AgendaSessionResponse agendaSessionResponse = (AgendaSessionResponse) obj;
                    g_2.e(speakerComponentIds, "$speakerComponentIds");
                    g_2.e(agendaSessionResponse, "it");
                    return RestModelMapper.INSTANCE.mapAgendaSessions(m5.o_2.f(agendaSessionResponse), speakerComponentIds);
                }
        }
    }
}
