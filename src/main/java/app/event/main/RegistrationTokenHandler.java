/*
 * Callbacks for event, count and push-token updates, with kind choosing what accept does. Kind 0
 * passes a Resource's event to currentEvent when present, 1 passes a count to badgeCount, 3 passes
 * one to unreadInboxCount, and any other kind, 2 included, posts the Throwable with mode ALL.
 * apply ignores kind and registers the incoming token.
 */
package app.event.main;

import app.domain.event.EventWithComponentsDomainModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import push.PushTokenUseCase;
import resource.Resource;

public final class RegistrationTokenHandler implements Consumer, Function {
    public final int kind;
    public final EventMainViewModel viewModel;

    public RegistrationTokenHandler(EventMainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    Resource resource = (Resource) obj;
                    EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) resource.data;
                    // A Resource with null data leaves currentEvent unchanged.
                    if (eventWithComponents != null) {
                        viewModel.currentEvent.j(eventWithComponents);
                    }
                    return;
                }
            case 1:
                {
                    Integer count = (Integer) obj;
                    viewModel.badgeCount.j(count);
                    return;
                }
            case 3:
                {
                    Integer count = (Integer) obj;
                    viewModel.unreadInboxCount.j(count);
                    return;
                }
            default:
                {
                    Throwable throwable = (Throwable) obj;
                    viewModel.networkObserver.postError(throwable, NetworkObserverMode.ALL);
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        String registrationToken = (String) obj;
        PushTokenUseCase useCase = viewModel.registerPushTokenUseCase;
        // toSingleDefault turns the completion of execute into a Single that emits TRUE, and an
        // error from execute is passed on unchanged.
        return useCase.execute(registrationToken).toSingleDefault(Boolean.TRUE);
    }
}
