/*
 * Reacts to errors from speaker profile loading for a SpeakerProfileViewModel. classId chooses
 * between dropping the error and sending it to the view model's networkState with WITHOUT_OFFLINE
 * mode.
 */
package app.event.speakers;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel;
import com.quaderel.domain.exceptions.RestApiException;

import java.util.Objects;

import app.network.error.NetworkErrorLiveData;

public final class SpeakerProfileErrorHandler implements uq.d {
    // 0 ignores the error, any other value reports it unless it is a not-found error
    public final int classId;
    public final SpeakerProfileViewModel viewModel;

    @Override
    public final void accept(Object o) {
        switch (classId) {
            case 0:
            {
                SpeakerProfileViewModel viewModel = this.viewModel;
                Throwable throwable = (Throwable) o;
                // Fails with NullPointerException only when no view model was given. Otherwise the
                // throwable is dropped.
                Objects.requireNonNull(viewModel);
                return;
            }
            default:
            {
                SpeakerProfileViewModel viewModel = this.viewModel;
                Throwable throwable = (Throwable) o;
                Objects.requireNonNull(viewModel);
                // NotFoundException is skipped, so a missing speaker profile posts no network
                // error. Every other throwable, including other RestApiException kinds, is posted.
                if (!(throwable instanceof RestApiException.NotFoundException)) {
                    final NetworkErrorLiveData networkErrorLiveData = viewModel.networkState;
                    networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                return;
            }
        }
    }

    public SpeakerProfileErrorHandler(SpeakerProfileViewModel speakerProfileViewModel, int classId) {
        this.classId = classId;
        this.viewModel = speakerProfileViewModel;
    }
}
