/*
 * Consumer that pushes loaded values into an AttendeeProfileViewModel, with index choosing the
 * case. Index 0 takes a user, posts it as the user profile and, when the user has tags, starts a
 * current-event lookup whose result EventTagsMapper filters to that event before it is posted as
 * profile tags. The lookup's subscription is added to the view model's disposables. Any other
 * index posts a Boolean into the availability data.
 */
package app.attendees;


import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;



import java.util.List;
import java.util.Objects;



import zr.g_2;

public final class UserModelConsumer implements uq.d {
    public final int index;
    public final AttendeeProfileViewModel arg1;

    public UserModelConsumer(AttendeeProfileViewModel arg1, int index) {
        this.index = index;
        this.arg1 = arg1;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.index) {
            case 0:
                {
                    AttendeeProfileViewModel viewModel = this.arg1;
                    UserDomainModel user = (UserDomainModel) arg;
                    Objects.requireNonNull(viewModel);
                    List<ProfileTagDomainModel> tags = user.getTags();
                    // A user with null tags skips the lookup entirely, so the profile tags data is
                    // left untouched for that user.
                    if (tags != null) {
                        tq.a_2 disposables = viewModel.disposables;
                        EventTagsMapper mapper = new EventTagsMapper(tags, 0);
                        // maps the current event to the user's tags of that event and posts them;
                        // a failed look-up leaves the tags shown
                        disposables.a(viewModel.getGetCurrentEventUseCase().execute().map(mapper)
                                .subscribe(eventTags -> viewModel.getProfileTags().postValue((List<ProfileTagDomainModel>) eventTags),
                                        error -> { }));
                    }
                    // Runs whether or not tags were present and without waiting for the tag lookup
                    // to finish.
                    viewModel.getUserProfile().postValue(user);
                    return;
                }
            default:
                {
                    AttendeeProfileViewModel viewModel = this.arg1;
                    Boolean value = (Boolean) arg;
                    g_2.e(viewModel, "this$0");
                    viewModel.getAvailability().postValue(value);
                    return;
                }
        }
    }
}
