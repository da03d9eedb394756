package app.attendees;

import callbacks.ViewModelCallback;

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import errorhandling.ErrorConsumer;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;
import java.util.Objects;

import o2.i_2;

import qq.s;

import zr.g_2;

/**
 * Index 0 expects a UserDomainModel, and any other index a Boolean.
 */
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
                    List<ProfileTagDomainModel> tags = user.profileTags;
                    // Without a tag list the event lookup is skipped entirely, yet the user below
                    // is still posted.
                    if (tags != null) {
                        tq.a_2 disposables = viewModel.disposables;
                        s currentEvent = viewModel.getCurrentEventUseCase.execute();
                        EventTagsMapper mapper = new EventTagsMapper(tags, 0);
                        ViewModelCallback onSuccess = new ViewModelCallback(viewModel, 3);
                        ErrorConsumer onError = ErrorConsumer.DEFAULT;
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        Objects.requireNonNull(observer, "observer is null");
                        // maps the current event to the user's tags of that event and subscribes the observer
                        try {
                            currentEvent.a(new io.reactivex.internal.operators.single.a_2.a_3<>(observer, mapper));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            i_2.v(e);
                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                            npe.initCause(e);
                            throw npe;
                        }
                        // This is reached only when subscribing did not throw, so a failed
                        // subscribe registers nothing in disposables.
                        disposables.a(observer);
                    }
                    // The user is posted regardless of the tag lookup; filtered tags arrive
                    // separately through onSuccess.
                    viewModel.userLiveData.j(user);
                    return;
                }
            default:
                {
                    AttendeeProfileViewModel viewModel = this.arg1;
                    Boolean value = (Boolean) arg;
                    g_2.e(viewModel, "this$0");
                    viewModel.statusLiveData.j(value);
                    return;
                }
        }
    }
}
