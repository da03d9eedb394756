/*
 * Handles values for EventPusherViewModel, with kind choosing the accept branch, and as a mapper
 * turns a message into a notifications refresh. In accept, kind 0 signals ComponentsNone, kind 1
 * decodes a message into a survey or session event, and any other kind publishes an event with
 * components to componentsLiveData.
 */
package app.pusher.events;

import com.quaderel.app.ui.pusher.PusherMessageModel;
import app.domain.event.EventWithComponentsDomainModel;

import app.notifications.GetNotificationsDomainBody;
import app.notifications.NotificationsRefreshUseCase;

import com.quaderel.app.ui.UIMapper;

import java.util.Properties;

import uq.d;
import uq.e_2;

import zr.g_2;

public final class ViewModelConsumer implements d, e_2 {
    public final EventPusherViewModel viewModel;
    public final int kind;

    public ViewModelConsumer(
        final EventPusherViewModel viewModel,
        final int kind
    ) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final void accept(final Object obj) {
        switch (kind) {
            case 0: {
                final EventPusherViewModel this$0 = viewModel;
                // The Boolean is ignored: whatever value it holds, ComponentsNone is published.
                final Boolean bool = (Boolean)obj;
                g_2.e(this$0, "this$0");
                this$0.updatesRelay.j(PusherMessageModel.ComponentsNone.INSTANCE);
                return;
            }
            case 1: {
                final EventPusherViewModel this$2 = viewModel;
                final String s2 = (String)obj;
                g_2.e(this$2, "this$0");
                // If decoding or mapping throws NullPointerException the message is dropped and
                // nothing reaches updatesRelay.
                try {
                    final Properties properties = this$2.gson.b(s2, Properties.class);
                    g_2.d(properties, "properties");
                    this$2.updatesRelay.j(UIMapper.INSTANCE.toSurveyOrSessionEvent(properties));
                } catch (final NullPointerException ex) {
                }
                return;
            }
            // Every kind other than 0 and 1 ends up here, so the value must be an
            // EventWithComponentsDomainModel or the cast fails.
            default:{
                final EventPusherViewModel this$1 = viewModel;
                final EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel)obj;
                g_2.e(this$1, "this$0");
                this$1.componentsLiveData.j(eventWithComponentsDomainModel);
            }
        }
    }

    /**
     * The message text is not used. Each call runs getNotificationsUseCase on the result of the
     * repository's getQuizResult for a body built from null.
     */
    public final Object apply(final Object obj) {
        final EventPusherViewModel this$0 = viewModel;
        final String it = (String)obj;
        g_2.e(this$0, "this$0");
        g_2.e(it, "it");
        final NotificationsRefreshUseCase notificationsUseCase = this$0.getNotificationsUseCase;
        return notificationsUseCase.execute(notificationsUseCase.getNotificationsRepository().getQuizResult(new GetNotificationsDomainBody(null)));
    }
}
