/*
 * Holds a kind code and two captured objects, so one class can act as an apply step or an accept
 * step for several use cases. The types that first and second must have depend on kind, and the
 * two methods read kind differently. apply handles 1, 3 and 4 in their own branches, accept
 * handles 0, and each method sends every other kind to its default branch. Objects of the wrong
 * type for the chosen kind and method throw ClassCastException at the cast.
 */
package app.agenda.usecase;

import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase;

import app.banners.BannerVisibilityUseCase;
import app.banners.argument.BannerVisibilityArgument;
import app.pelravan.model.DeletePelraVanMeetingBody;
import app.pelravan.model.LoadPelraVanBody;
import app.pelravan.model.LoadPelraVanMeetingsBody;
import app.ixlebex.PelraVanReminderUseCase;
import app.ixlebex.PelraVanSessionsAndMeetingsUseCase;
import resource.Resource;
import app.feed.request.FeedRequestArgument;
import app.feed.store.SqlEventStore;
import app.reminder.AgendaSessionReminderRepository;
import app.tags.UpdateTagsArgument;

import java.util.List;

import zr.g_2;

public final class MultiTaskFunction implements uq.e_2, uq.d {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 writes visibility 1 for the argument's bannerId before it looks at the
                // list, so the write happens even when the list is empty. The result is true only
                // for a non-empty list.
                BannerVisibilityUseCase bannerVisibilityUseCase = (BannerVisibilityUseCase) this.first;
                BannerVisibilityArgument bannerVisibilityArgument = (BannerVisibilityArgument) this.second;
                List list = (List) obj;
                g_2.e(bannerVisibilityUseCase, "this$0");
                g_2.e(bannerVisibilityArgument, "$argument");
                g_2.e(list, "it");
                bannerVisibilityUseCase.bannerSharedPreferencesRepository.setVisibility(bannerVisibilityArgument.bannerId, 1);
                return Boolean.valueOf(!list.isEmpty());
            case 3:
                PelraVanSessionsAndMeetingsUseCase pelraVanSessionsAndMeetingsUseCase = (PelraVanSessionsAndMeetingsUseCase) this.first;
                LoadPelraVanBody loadPelraVanBody = (LoadPelraVanBody) this.second;
                Boolean bool2 = (Boolean) obj;
                g_2.e(pelraVanSessionsAndMeetingsUseCase, "this$0");
                g_2.e(loadPelraVanBody, "$argument");
                g_2.e(bool2, "it");
                // The meetings body takes the component's eventId and id, plus the type that
                // ComponentInfoModelMapper derives from the same component. The result is whatever
                // loadPelraVanMeetingsUseCase.execute returns.
                CalviTiaModel component = loadPelraVanBody.component;
                return pelraVanSessionsAndMeetingsUseCase.loadPelraVanMeetingsUseCase.execute(new LoadPelraVanMeetingsBody(component.eventId, component.id, ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType()));
            case 4:
                SqlEventStore sqlEventStore = (SqlEventStore) this.first;
                FeedRequestArgument feedRequestArgument = (FeedRequestArgument) this.second;
                Boolean bool3 = (Boolean) obj;
                g_2.e(sqlEventStore, "this$0");
                g_2.e(feedRequestArgument, "$argument");
                g_2.e(bool3, "it");
                // Kind 4 fetches the feed for the argument's feedType from the store's database.
                return sqlEventStore.database.fetchFeed(feedRequestArgument.feedType);
            default:
                // Any kind other than 1, 3 and 4, including 0 and 2, goes to the static updateTags
                // with the use case, the captured UpdateTagsArgument and the incoming Resource.
                UpdateUserEventTagsUseCase updateUserEventTagsUseCase = (UpdateUserEventTagsUseCase) this.first;
                return UpdateUserEventTagsUseCase.updateTags(updateUserEventTagsUseCase, (UpdateTagsArgument) this.second, (Resource) obj);
        }
    }

    @Override
    public final void accept(Object obj) throws InterruptedException {
        switch (this.kind) {
            case 0:
                SessionReminderUseCase sessionReminderUseCase = (SessionReminderUseCase) this.first;
                Resource resource = (Resource) this.second;
                List list = (List) obj;
                g_2.e(sessionReminderUseCase, "this$0");
                g_2.e(resource, "$optionalEvent");
                AgendaSessionReminderRepository agendaSessionReminderRepository = sessionReminderUseCase.agendaSessionReminderRepository;
                // Reminders are scheduled for the event held in the captured Resource's data,
                // paired with the session list that arrives as the accept argument.
                EventDomainModel eventDomainModel = (EventDomainModel) resource.data;
                g_2.d(list, "mySessionUpdates");
                agendaSessionReminderRepository.scheduleReminders(eventDomainModel, list);
                return;
            default:
                PelraVanReminderUseCase pelraVanReminderUseCase = (PelraVanReminderUseCase) this.first;
                DeletePelraVanMeetingBody deletePelraVanMeetingBody = (DeletePelraVanMeetingBody) this.second;
                Boolean bool = (Boolean) obj;
                g_2.e(pelraVanReminderUseCase, "this$0");
                g_2.e(deletePelraVanMeetingBody, "$argument");
                // Every accept kind other than 0 deletes the meeting whose id is in the captured
                // DeletePelraVanMeetingBody. The incoming Boolean does not change which meeting is
                // deleted.
                pelraVanReminderUseCase.pelraVanReminderRepository.deleteMeeting(deletePelraVanMeetingBody.meetingId);
                return;
        }
    }

    public MultiTaskFunction(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
