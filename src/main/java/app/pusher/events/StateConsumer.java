/*
 * Consumes values for EventPusherViewModel and pushes the outcome to updatesRelay, with kind
 * choosing the branch. Kind 0 takes a loaded notifications page and signals ComponentsReset. Any
 * other kind decodes a message string into Properties and publishes the survey or session event
 * built from it.
 */
package app.pusher.events;

import com.quaderel.app.ui.pusher.PusherMessageModel;
import app.notifications.PagedNotificationsDomainModel;

import com.quaderel.app.ui.UIMapper;

import java.util.Properties;

import uq.d;

import zr.g_2;

public final class StateConsumer implements d {
    public final EventPusherViewModel viewModel;
    public final int kind;

    public StateConsumer(
        final EventPusherViewModel viewModel,
        final int kind
    ) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.kind) {
            case 0: {
                final EventPusherViewModel this$0 = this.viewModel;
                // The page itself is never read; its arrival alone triggers the reset signal.
                final PagedNotificationsDomainModel pagedNotificationsDomainModel = (PagedNotificationsDomainModel)obj;
                g_2.e(this$0, "this$0");
                this$0.updatesRelay.j(PusherMessageModel.ComponentsReset.INSTANCE);
                return;
            }
            default:{
                final EventPusherViewModel this$2 = this.viewModel;
                final String s = (String)obj;
                g_2.e(this$2, "this$0");
                // A NullPointerException here drops the message without emitting anything.
                try {
                    final Properties properties = this$2.gson.b(s, Properties.class);
                    g_2.d(properties, "properties");
                    this$2.updatesRelay.j(UIMapper.INSTANCE.toSurveyOrSessionEvent(properties));
                } catch (final NullPointerException ex) {
                }
            }
        }
    }
}
