/*
 * Serves two unrelated callbacks, depending on which constructor was used. accept, set up by the
 * first constructor, receives a user model and passes its id and the thread user's id to zr.g_2.a.
 * It then sends a thread options popup event with that result, the thread user and the stored
 * position to navigationEvents.j of the view model that classId selects. apply, set up by the
 * second constructor, builds an attendees-from-event load body from the stored position and query
 * and returns the use case's result.
 */
package app.attendees2;

import androidx.lifecycle.f0_2;

import app.domain.attendee.LoadAttendeesFromEventDomainBody;

import attendeeusecases.LoadAttendeesFromEventUseCase;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.domain.user.UserDomainModel;

import app.telvidor.BralaVoEvent;
import app.telvidor.BralaVoViewModel;

import java.util.List;

public final class BralaVoThreadUserHandler implements uq.e_2, uq.d {
    // Selects which view model the accept callback posts to
    public final int classId;
    /**
     * Holds a UserDomainModel for accept or an AttendeesViewModel for apply, depending on the
     * constructor.
     */
    public final Object target;
    /**
     * Holds the view model for accept or the query string for apply.
     */
    public final Object holder;
    /**
     * Serves as the popup position in accept and as the first argument of the event load body in
     * apply.
     */
    public final int position;

    /**
     * Here target is the thread's user and holder is the view model. classId 1 means
     * BralaVoViewModel and any other value means BralaVoThreadViewModel.
     */
    public BralaVoThreadUserHandler(UserDomainModel user, f0_2 viewModel, int position, int classId) {
        this.classId = classId;
        this.target = user;
        this.holder = viewModel;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        switch (classId) {
            case 1:
            {
                UserDomainModel user = (UserDomainModel) this.target;
                BralaVoViewModel viewModel = (BralaVoViewModel) this.holder;
                int position = this.position;
                UserDomainModel model = (UserDomainModel) o;
                zr.g_2.e(user, "$user");
                zr.g_2.e(viewModel, "this$0");
                boolean isAuthor = zr.g_2.a(model.id, user.id);
                viewModel.navigationEvents.j(new BralaVoEvent.ShowThreadOptionPopup(position, user, isAuthor));
                return;
            }
            default:
            {
                UserDomainModel user = (UserDomainModel) this.target;
                BralaVoThreadViewModel viewModel = (BralaVoThreadViewModel) this.holder;
                int position = this.position;
                UserDomainModel model = (UserDomainModel) o;
                zr.g_2.e(user, "$user");
                zr.g_2.e(viewModel, "this$0");
                boolean isAuthor = zr.g_2.a(model.id, user.id);
                // Same flow as case 1, but the event is ShowThreadViewOptionPopup and it goes to
                // BralaVoThreadViewModel's navigationEvents.
                viewModel.navigationEvents.j(new BralaVoEvent.ShowThreadViewOptionPopup(position, user, isAuthor));
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        // apply relies on the second constructor's field layout, with target as an
        // AttendeesViewModel and holder as the query string. An instance from the first
        // constructor fails this cast.
        AttendeesViewModel viewModel = (AttendeesViewModel) this.target;
        int position = this.position;
        String query = (String) this.holder;
        List list = (List) o;
        zr.g_2.e(viewModel, "this$0");
        zr.g_2.e(list, "it");
        final LoadAttendeesFromEventUseCase loadAttendeesFromEventUseCase = viewModel.loadAttendeesFromEventUseCase;
        final LoadAttendeesFromEventDomainBody domainBody = new LoadAttendeesFromEventDomainBody(position, query);
        return loadAttendeesFromEventUseCase.execute(domainBody);
    }

    public BralaVoThreadUserHandler(AttendeesViewModel attendeesViewModel, int position, String query) {
        // classId is fixed to 0 here, and apply never reads it.
        this.classId = 0;
        this.target = attendeesViewModel;
        this.position = position;
        this.holder = query;
    }
}
