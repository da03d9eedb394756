/*
 * Serves EventPusherViewModel in two roles. As a consumer it turns a raw message string into a
 * survey or session event on updatesRelay. As a mapper it swaps any incoming string for the result
 * of hasFriends() on loadFriendInvitationsUseCase.
 */
package app.pusher.events;

import com.quaderel.app.ui.UIMapper;

import java.util.Properties;

import uq.d;
import uq.e_2;

import zr.g_2;

public final class PropertiesConsumer implements d, e_2 {
    public final EventPusherViewModel viewModel;

    public PropertiesConsumer(
        final EventPusherViewModel viewModel
    ) {
        this.viewModel = viewModel;
    }

    public final void accept(final Object obj) {
        final EventPusherViewModel this$0 = this.viewModel;
        final String s = (String)obj;
        g_2.e(this$0, "this$0");
        // A NullPointerException from decoding or mapping is caught and the message is dropped, so
        // nothing reaches updatesRelay for it.
        try {
            final Properties properties = this$0.gson.b(s, Properties.class);
            g_2.d(properties, "properties");
            this$0.updatesRelay.j(UIMapper.INSTANCE.toSurveyOrSessionEvent(properties));
        } catch (final NullPointerException ex) {
        }
    }

    public final Object apply(final Object obj) {
        final EventPusherViewModel this$0 = this.viewModel;
        final String it = (String)obj;
        g_2.e(this$0, "this$0");
        g_2.e(it, "it");
        // The string's content is not read here; its arrival alone triggers the friends check.
        return this$0.loadFriendInvitationsUseCase.hasFriends();
    }
}
