/*
 * Callback that reacts to a loaded list of attendee components by posting a navigate-to-attendees
 * event, but only when the list is not empty. The index fixed at construction picks the receiver:
 * 0 treats arg1 as an AttendeeProfileViewModel and posts to its navigation event, while any other
 * value treats it as a UserProfileViewModel and posts to its navigationLiveData. arg2 and arg3 are
 * copied unchanged into whichever event is built.
 */
package app.attendees;

import androidx.lifecycle.ViewModel;

import userprofile.UserProfileState;
import userprofile.UserProfileViewModel;

import java.util.Collection;
import java.util.List;

import zr.g_2;

public final class AttendeeListConsumer implements uq.d {
    public final int index;
    public final ViewModel arg1;
    public final int arg2;
    public final int arg3;

    /**
     * The view model passed in must match the index, because accept casts arg1 without a check and
     * a mismatch throws ClassCastException on the first list received.
     */
    public AttendeeListConsumer(ViewModel arg1, int arg2, int arg3, int index) {
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.index) {
            case 0:
                {
                    AttendeeProfileViewModel viewModel = (AttendeeProfileViewModel) this.arg1;
                    int arg2 = this.arg2;
                    int arg3 = this.arg3;
                    Collection attendeeComponents = (List) arg;
                    g_2.e(viewModel, "this$0");
                    g_2.d(attendeeComponents, "attendeeComponents");
                    // An empty list posts nothing, so the current screen stays as it is.
                    if (!attendeeComponents.isEmpty()) {
                        viewModel.getNavigationEvent().j(new NavigationEvent.NavigateToAttendees(arg2, arg3));
                    }
                    return;
                }
            default:
                {
                    UserProfileViewModel viewModel = (UserProfileViewModel) this.arg1;
                    int arg2 = this.arg2;
                    int arg3 = this.arg3;
                    Collection attendeeComponents = (List) arg;
                    g_2.e(viewModel, "this$0");
                    g_2.d(attendeeComponents, "attendeeComponents");
                    if (!attendeeComponents.isEmpty()) {
                        viewModel.navigationLiveData.j(new UserProfileState.NavigateToAttendees(arg2, arg3));
                    }
                    return;
                }
        }
    }
}
