/*
 * Groups the callbacks of the event synchronisation flow, with kind choosing the behaviour. accept
 * handles errors (posted with mode ALL), a loaded user Resource, a Boolean that triggers
 * SetupNavigation, a failure hook, and a finished event that becomes the current one. apply with
 * kind 1 builds an event-<id> topic per event id for the messaging instance and then updates each
 * subscription. With any other kind, apply builds the Single that loads the event's selected
 * component, saves the event, loads its banners and finally maps to EventPrepared.
 */
package app.event.main;

import com.google.firebase.messaging.FirebaseMessaging;
import app.event.usecase.EventComponentsUseCase;
import bannerdomain.BannerVisibilityRequest;
import calvitia.LoadEventComponentsDomainBody;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.user.UserDomainModel;

import app.domain.event.EventWithComponentsDomainModel;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import o7.x;

import resource.Resource;

public final class EventSyncHandler implements Consumer, Function {
    public final int kind;
    public final EventMainViewModel viewModel;

    public EventSyncHandler(EventMainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 1 has no accept branch of its own and falls to default, which casts the value to
        // EventWithComponentsDomainModel.
        switch (kind) {
            case 0:
                {
                    Throwable throwable = (Throwable) obj;
                    viewModel.networkObserver.postError(throwable, NetworkObserverMode.ALL);
                    return;
                }
            case 2:
                {
                    Resource resource = (Resource) obj;
                    // A Resource whose data is null leaves userState untouched.
                    UserDomainModel user = (UserDomainModel) resource.data;
                    if (user != null) {
                        viewModel.userState.j(new MainViewEvent.MyProfileLoaded(user));
                    }
                    return;
                }
            case 3:
                {
                    Boolean isSuccess = (Boolean) obj;
                    if (isSuccess) {
                        viewModel.onboardingState.j(MainViewEvent.SetupNavigation.INSTANCE);
                    }
                    return;
                }
            case 4:
                {
                    viewModel.handleFailure();
                    return;
                }
            default:
                {
                    EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) obj;
                    viewModel.clearEventState();
                    viewModel.lastEventStorage.isFlagEnabled(eventWithComponents.getEvent().getId());
                    viewModel.currentEvent.j(eventWithComponents);
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 1:
                {
                    // Ids are read as Number and converted with intValue, so Integer and Long ids
                    // both give topics such as event-42.
                    List<Number> eventIds = (List) obj;
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    for (Number eventId : eventIds) {
                        String topic = "event-" + eventId.intValue();
                        messaging.i.q(new x(topic));
                    }
                    // This loop starts only after every topic has been passed to x, so every
                    // updateEventSubscription call comes after all the topic requests.
                    for (Number eventId : eventIds) {
                        viewModel.updateEventSubscription(eventId.intValue());
                    }
                    // Unit is returned so the Function has a value to emit; the list itself is not
                    // passed on.
                    return Unit.INSTANCE;
                }
            default:
                {
                    EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) obj;
                    EventComponentsUseCase componentsUseCase = viewModel.eventComponentsUseCase;
                    List<CalviTiaModel> components = eventWithComponents.getComponents();
                    // Use the component flagged as default, otherwise fall back to one picked from the list.
                    CalviTiaModel defaultComponent = null;
                    // Only the first component flagged as default is taken; any later defaults are
                    // ignored.
                    for (CalviTiaModel component : components) {
                        if (component.isDefault()) {
                            defaultComponent = component;
                            break;
                        }
                    }
                    // With no default, the first component is used, and an empty list gives null,
                    // which is still passed to f.
                    CalviTiaModel selectedComponent = defaultComponent == null
                            ? CollectionsKt.firstOrNull(components)
                            : defaultComponent;
                    // The chain runs in order: load the selected component, save the event, load
                    // its banners, map to a Boolean, then publish the event and emit
                    // EventLoaded. currentEvent is therefore set only after the save succeeds.
                    Single componentsSingle = componentsUseCase.loadComponents(
                            new LoadEventComponentsDomainBody(m5.o_2.f(selectedComponent)));
                    // Kind 0 makes the mapper ignore the loaded components and return the save
                    // Single, so the chain moves on only after saveEventInfo emits.
                    EventComponentsMapper saveEventMapper = new EventComponentsMapper(viewModel, eventWithComponents, 0);
                    SingleFlatMap savedEvent = new SingleFlatMap<>(componentsSingle, saveEventMapper);
                    // Once saved, the event's banners are loaded (its first banner component's;
                    // with none, nothing is loaded).
                    Function<Object, Single<Boolean>> loadBanners = saved -> {
                        // Only the first component named BannerComponent counts, and its own event
                        // id and id form the visibility request; with none, the chain continues
                        // with TRUE and loadBannersUseCase is not called.
                        for (CalviTiaModel component : components) {
                            if ("BannerComponent".equals(component.getComponentName())) {
                                return viewModel.loadBannersUseCase.execute(new BannerVisibilityRequest(component.getEventId(), component.getId()));
                            }
                        }
                        return Single.just(Boolean.TRUE);
                    };
                    SingleFlatMap chained = new SingleFlatMap<>(savedEvent, loadBanners);
                    // Whatever the banner step yields, FALSE included, is replaced by TRUE, so the
                    // banner result never changes the final value.
                    Function<Object, Boolean> mapper = saved -> Boolean.TRUE;
                    SingleMap mapped = new SingleMap<>(chained, mapper);
                    // Kind 1 makes EventResultMapper pass the event to currentEvent and return
                    // EventPrepared with its id, so the returned Single yields that view event.
                    EventResultMapper resultMapper = new EventResultMapper(viewModel, eventWithComponents, 1);
                    return new SingleMap<>(mapped, resultMapper);
                }
        }
    }
}
