/*
 * Consumer for SessionViewModel with four behaviours picked by update. Value 0 posts errors other
 * than NotAuthenticatedException, 1 publishes a speaker list, and 2 wraps an AverageRating in an
 * AverageRatingChanged event. Any other value publishes the session and may add a SessionStarted
 * event.
 */
package session.ui;

import app.agenda5.AgendaSessionModel;
import app.rating.AverageRating;
import app.wiring.WiringEvent;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.exceptions.RestApiException;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.joda.time.DateTime;

public final class SessionUpdateConsumer implements Consumer<Object> {

    public final SessionViewModel viewModel;
    public final int update;

    public SessionUpdateConsumer(SessionViewModel viewModel, int update) {
        this.viewModel = viewModel;
        this.update = update;
    }



    @Override
    public void accept(Object o) {
        switch (update){
            case 0:
                Throwable throwable = (Throwable) o;
                if (!(throwable instanceof RestApiException.NotAuthenticatedException)) {
                    viewModel.progressTracker.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                break;
            case 1:
                viewModel.speakers.j((List) o);
                break;
            case 2:
                AverageRating averageRating = (AverageRating) o;
                viewModel.eventColors.j(new WiringEvent.AverageRatingChanged(averageRating));
                break;
            default:
                AgendaSessionModel session = (AgendaSessionModel) o;
                viewModel.session.j(session);
                // dateStartTimestamp is compared with a value read from a new DateTime, and
                // SessionStarted goes to eventColors only when the start is greater; equal values
                // emit nothing.
                long timestamp = new DateTime().c;
                if (session.dateStartTimestamp > timestamp) {
                    viewModel.eventColors.j(new WiringEvent.SessionStarted(session.dateStartTimestamp));
                }
                break;
        }
    }
}
