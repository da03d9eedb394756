/*
 * Consumer for SessionViewModel with four behaviours chosen by request. Value 0 maps a list of
 * PersonItem to their persons and hands the result to attendees, 1 emits AttendeesUpdated with
 * null, and 2 posts an error to progressTracker. Any other value interprets a failure by its REST
 * error codes.
 */
package session.ui;

import app.api.error.ErrorDetail;
import app.network.error.NetworkErrorLiveData;
import app.people.PersonItem;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.exceptions.RestApiException;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRequestConsumer implements Consumer<Object> {

    // region Fields
    public final SessionViewModel viewModel;
    public final int request;
    // endregion

    // region Constructor
    public SessionRequestConsumer(SessionViewModel viewModel, int request) {
        this.viewModel = viewModel;
        this.request = request;
    }
    // endregion


    @Override
    public void accept(Object o) {
        switch (request){
            case 0:
                Iterable iterable = (List) o;
                // collectionSizeOrDefault sizes the list from the input collection, and an empty
                // input still yields an empty list that is passed on.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (PersonItem item : (Iterable<PersonItem>) iterable) {
                    list.add(item.person);
                }
                viewModel.attendees.j(list);
                break;
            case 1:
                viewModel.navigationEvents.j(new SessionEvent.AttendeesUpdated(null));
                break;
            case 2:
                Throwable throwable = (Throwable)o;
                viewModel.progressTracker.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                break;
            default:
                Throwable throwable1 = (Throwable)o;
                // For a RequestException each error detail is checked in order.
                // session_limit_places_exceeded emits ReminderSet and
                // you_have_ticket_for_this_session is ignored. Every other code posts all errors
                // of the whole exception, so two unrecognised details post them twice.
                if (throwable1 instanceof RestApiException.RequestException) {
                    List<ErrorDetail> errorDetails = ((RestApiException.RequestException) throwable1).restErrors;
                    Iterator<ErrorDetail> iterator = errorDetails.iterator();

                    while(true) {
                        while(iterator.hasNext()) {
                            ErrorDetail error = iterator.next();
                            String code = error.code;
                            if (Intrinsics.areEqual(code, "buy_ticket.session_limit_places_exceeded")) {
                                viewModel.events.j(SessionEvent.ReminderSet.INSTANCE);
                            } else if (!Intrinsics.areEqual(code, "buy_ticket.you_have_ticket_for_this_session")) {
                                NetworkErrorLiveData progressTracker = viewModel.progressTracker;
                                NetworkErrorLiveData.postAllErrors(progressTracker, throwable1);
                            }
                        }

                        // Returns once the details are exhausted, skipping the break below, and an
                        // empty detail list posts nothing.
                        return;
                    }
                } else if (throwable1 instanceof IllegalStateException) {
                    viewModel.events.j(SessionEvent.Loading.INSTANCE);
                } else {
                    NetworkErrorLiveData progressTracker = viewModel.progressTracker;
                    NetworkErrorLiveData.postAllErrors(progressTracker, throwable1);
                }
                break;
        }
    }
}
