/*
 * Carries a receiver, an argument and an int index into one of three callback shapes: c schedules
 * an upload again, accept reacts to a loaded user or to a valid access code, and apply posts a
 * comment. Only accept reads type. It takes the discussion branch for 1 and the access-code branch
 * for any other value. c and apply cast target and argument straight to their own types, so an
 * instance works only when it was built with the classes the called method casts to.
 */
package app.upload;

import app.comment.sync.DispatchingCallback;
import app.comment.sync.PartnerRepositoryImpl;
import discussion.DiscussionEvent;
import app.event.main.EventMainViewModel;
import app.event.main.MainViewEvent;
import agenda2.DomainMappingFunction;
import app.feed.request.PostBralaVoCommentDomainBody;
import app.wiring.DispatchHandler;

import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;
import com.quaderel.domain.user.UserDomainModel;

/**
 * Shared callback whose behaviour is chosen by {@link #type}; it captures two objects and an int.
 */
public final class BoundCallback implements x3.a_2.a_3, uq.d, uq.e_2 {
    public final int type;
    public final Object target;
    public final Object argument;
    public final int index;

    @Override
    public final Object c() {
        EventUploader eventUploader = (EventUploader) this.target;
        r3.i_2 transportContext = (r3.i_2) this.argument;
        int i = this.index;
        // Schedules the same transport context again with the index raised by one, so an instance
        // built with index 2 passes 3; nothing is returned because the caller needs no value.
        eventUploader.scheduler.schedule(transportContext, i + 1);
        return null;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 1:
                UserDomainModel userDomainModel = (UserDomainModel) this.target;
                SessionDiscussionViewModel sessionDiscussionViewModel = (SessionDiscussionViewModel) this.argument;
                int i = this.index;
                UserDomainModel userDomainModel2 = (UserDomainModel) obj;
                zr.g_2.e(userDomainModel, "$user");
                zr.g_2.e(sessionDiscussionViewModel, "this$0");
                // isSameUser compares the emitted user's id with the captured user's id; the event
                // then carries the captured user, not the emitted one.
                boolean isSameUser = zr.g_2.a(userDomainModel2.id, userDomainModel.id);
                sessionDiscussionViewModel.postsState.j(new DiscussionEvent.UserLoaded(i, userDomainModel, isSameUser));
                return;
            default:
                EventMainViewModel eventMainViewModel = (EventMainViewModel) this.target;
                String str = (String) this.argument;
                int i10 = this.index;
                Boolean bool = (Boolean) obj;
                zr.g_2.e(eventMainViewModel, "this$0");
                zr.g_2.e(str, "$accessCode");
                // The code is stored with the index before AccessCodeValid is emitted; the emitted
                // Boolean itself is never read.
                eventMainViewModel.storageRepository.saveAccessCode(str, i10);
                eventMainViewModel.dialogRelay.j(new MainViewEvent.AccessCodeValid(i10));
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        PartnerRepositoryImpl partnerRepositoryImpl = (PartnerRepositoryImpl) this.target;
        PostBralaVoCommentDomainBody postBralaVoCommentDomainBody = (PostBralaVoCommentDomainBody) this.argument;
        int i = this.index;
        UserDomainModel userDomainModel = (UserDomainModel) obj;
        zr.g_2.e(partnerRepositoryImpl, "this$0");
        zr.g_2.e(postBralaVoCommentDomainBody, "$domainBody");
        zr.g_2.e(userDomainModel, "it");
        // Apart from the checks above, the emitted user is not used. The request is built only
        // from the captured body's event, component, channel and thread ids and its message. The
        // resulting stream is then chained with a DispatchHandler holding the repository and the
        // index, and with a DispatchingCallback holding the repository and the body.
        return partnerRepositoryImpl.api.postComment(postBralaVoCommentDomainBody.eventId, postBralaVoCommentDomainBody.componentId, postBralaVoCommentDomainBody.channelId, postBralaVoCommentDomainBody.threadId, postBralaVoCommentDomainBody.message).i(new DispatchHandler(partnerRepositoryImpl, i, 6)).j(new DispatchingCallback(partnerRepositoryImpl, postBralaVoCommentDomainBody, 0)).m(DomainMappingFunction.ALWAYS_TRUE_5);
    }

    /**
     * Arguments arrive as receiver, argument, index, type, so the last int selects the branch;
     * swapping the two ints makes accept take the other branch.
     */
    public BoundCallback(Object obj, Object obj2, int i, int i10) {
        this.type = i10;
        this.target = obj;
        this.argument = obj2;
        this.index = i;
    }
}
