/*
 * Holds four loosely typed values and reads them differently in its two methods. accept handles
 * the Resource from an event lookup for EventMainViewModel. With no data it posts a join-screen
 * event, and for an event without components it loads them. Otherwise it saves the event as
 * current and chains further work. apply builds a reservation request from a booking slot, a
 * filter and the object carrying the event id, and hands it to the create-reservation use case.
 * Each method casts the fields to its own types, so an instance built for one method fails with
 * ClassCastException in the other.
 */
package app.booking;

import androidx.lifecycle.f0_2;
import androidx.navigation.ActivityNavigator;

import booking.BookingFilterDomainModel;
import booking.BookingSlotDomainModel;
import app.callbacks.DispatchingCallback;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import resource.Resource;
import app.event.main.EventMainViewModel;
import app.event.main.EventResultMapper;
import app.event.main.MainUIModelObserver;
import app.event.main.MainViewEvent;
import app.event.main.RegistrationTokenHandler;
import app.domain.event.EventWithComponentsDomainModel;
import events.ResultConsumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import app.network.error.NetworkErrorLiveData;
import app.booking2.CreateBookingReservationDomainBody;
import usecase.CreateBookingReservationUseCase;

public final class EventBookingHandler implements uq.e_2, uq.d {
    public final f0_2 viewModel;
    public final Object model;
    public final Object target;
    public final Object option;

    public EventBookingHandler(f0_2 viewModel, Object model, Object target, Object option) {
        this.viewModel = viewModel;
        this.model = model;
        this.target = target;
        this.option = option;
    }

    @Override
    public final void accept(Object obj) {
        EventMainViewModel eventMainViewModel = (EventMainViewModel) this.viewModel;
        EventDomainModel eventDomainModel = (EventDomainModel) this.model;
        ActivityNavigator.b_2 extras = (ActivityNavigator.b_2) this.target;
        String str = (String) this.option;
        Resource resource = (Resource) obj;
        EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) resource.data;
        // No event data in the Resource, so the join screen opens with the original event, the
        // navigation extras and the string option.
        if (eventWithComponentsDomainModel == null) {
            eventMainViewModel.postMainUIModel(new MainViewEvent.StartJoinActivity(eventDomainModel, extras, str));
        } else if (eventWithComponentsDomainModel.components.isEmpty()) {
            tq.a_2 compositeDisposable = eventMainViewModel.eventSubscriptions;
            io.reactivex.Single<MainViewEvent> loadEventWithComponents = eventMainViewModel.loadEventWithComponents(eventWithComponentsDomainModel.event.eventId);
            NetworkErrorLiveData networkErrorLiveData = eventMainViewModel.loadingSubject;
            NetworkErrorLiveData networkErrorLiveData2 = eventMainViewModel.errorSubject;
            NetworkObserverMode networkObserverMode = NetworkObserverMode.WITHOUT_OFFLINE;
            MainUIModelObserver mainUIModelObserver = new MainUIModelObserver(eventDomainModel, eventMainViewModel, networkErrorLiveData, networkErrorLiveData2, networkObserverMode);
            // Subscribing starts the load. The observer is then added to eventSubscriptions, which
            // ties it to the view model's other subscriptions.
            loadEventWithComponents.subscribe(mainUIModelObserver);
            compositeDisposable.a(mainUIModelObserver);
        } else {
            tq.a_2 compositeDisposable2 = eventMainViewModel.eventSubscriptions;
            // The event already has components. It is saved as current first, then passed through
            // DispatchingCallback and into EventResultMapper, which also receives the loaded event
            // with components.
            io.reactivex.Single saveEvent = eventMainViewModel.saveCurrentEventInfoUseCase.execute(eventDomainModel);
            DispatchingCallback dispatchingCallback = new DispatchingCallback(eventMainViewModel, eventDomainModel, 15);
            dr.e_2 savedEvent = new dr.e_2<>(saveEvent, dispatchingCallback);
            EventResultMapper eventResultMapper = new EventResultMapper(eventMainViewModel, eventWithComponentsDomainModel, 0);
            // SingleFlatMap subscribes to the saved-event Single and, on success, subscribes to
            // the Single that EventResultMapper returns for that value. A failure skips the
            // mapper.
            io.reactivex.Single singleFlatMap = new SingleFlatMap<>(savedEvent, eventResultMapper);
            ResultConsumer resultConsumer = ResultConsumer.RESULT_CONSUMER;
            RegistrationTokenHandler registrationTokenHandler = new RegistrationTokenHandler(eventMainViewModel, 4);
            // ConsumerSingleObserver sends success values to ResultConsumer and errors from any
            // step of the chain to RegistrationTokenHandler.
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver<>(resultConsumer, registrationTokenHandler);
            singleFlatMap.subscribe(consumerSingleObserver);
            compositeDisposable2.a(consumerSingleObserver);
        }
    }

    @Override
    public final Object apply(Object obj) {
        BookingReservationViewModel bookingReservationViewModel = (BookingReservationViewModel) this.viewModel;
        CalviTiaModel calviTiaModel = (CalviTiaModel) this.model;
        BookingSlotDomainModel bookingSlotDomainModel = (BookingSlotDomainModel) this.target;
        BookingFilterDomainModel bookingFilterDomainModel = (BookingFilterDomainModel) this.option;
        CreateBookingReservationUseCase createBookingReservationUseCase = bookingReservationViewModel.createReservationUseCase;
        // Constructor arguments are positional: the event id and id from the CalviTiaModel, then
        // the slot's day, session id and place id, then the filter id, then the slot's start and
        // end times.
        CreateBookingReservationDomainBody createBookingReservationDomainBody = new CreateBookingReservationDomainBody(calviTiaModel.eventId, calviTiaModel.id, bookingSlotDomainModel.day.day, bookingSlotDomainModel.bookingSessionId, bookingSlotDomainModel.place.id, bookingFilterDomainModel.id, bookingSlotDomainModel.timeStart, bookingSlotDomainModel.timeEnd);
        // The repository call runs first to build the request. execute receives its result, and
        // execute's return value is what this mapper yields.
        return createBookingReservationUseCase.execute(createBookingReservationUseCase.repository.createReservation(createBookingReservationDomainBody));
    }
}
