/*
 * Reacts to pusher messages for EventPusherViewModel, with kind selecting the behaviour of both
 * methods. As a mapper it replaces a message string with either an inbox threads load or a
 * my-friends load. As a consumer it either publishes an event with components to
 * componentsLiveData, or decodes a message into a BralaVoPusherMessageModel and pushes the mapped
 * event to updatesRelay.
 */
package app.pusher.events;

import app.domain.event.EventWithComponentsDomainModel;

import app.telvidor.BralaVoPusherMessageModel;

import app.friends4.GetMyFriendsUseCase;

import inbox.GetInboxThreadsDomainBody;
import inbox.GetInboxThreadsUseCase;

import com.quaderel.app.ui.UIMapper;

import uq.d;
import uq.e_2;

import zr.g_2;

public final class PusherMessageConsumer implements e_2, d {
    public final EventPusherViewModel viewModel;
    public final int kind;

    public PusherMessageConsumer(
        final EventPusherViewModel viewModel,
        final int kind
    ) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final Object apply(final Object obj) {
        // apply treats kind 0 as the inbox case and every other kind as the friends case; the
        // message text itself only goes through g_2.e.
        switch (kind) {
            case 0: {
                final EventPusherViewModel this$0 = viewModel;
                final String it = (String)obj;
                g_2.e(this$0, "this$0");
                g_2.e(it, "it");
                final GetInboxThreadsUseCase inboxThreadsUseCase = this$0.getInboxThreadsUseCase;
                // Each message builds a new GetInboxThreadsDomainBody from the fixed values null
                // and false, never from the message.
                return inboxThreadsUseCase.execute(new GetInboxThreadsDomainBody(null, false));
            }
            default:{
                final EventPusherViewModel this$2 = viewModel;
                final String s2 = (String)obj;
                g_2.e(this$2, "this$0");
                g_2.e(s2, "it");
                final GetMyFriendsUseCase myFriendsUseCase = this$2.updateMyFriendsUseCase;
                return myFriendsUseCase.getMyFriends();
            }
        }
    }

    public final void accept(final Object obj) {
        // accept splits differently from apply: only kind 2 is the components case, so kinds 0 and
        // 1 both fall to the message-decoding branch.
        switch (this.kind) {
            case 2: {
                final EventPusherViewModel this$0 = this.viewModel;
                final EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel)obj;
                g_2.e(this$0, "this$0");
                this$0.componentsLiveData.j(eventWithComponentsDomainModel);
                return;
            }
            default:{
                final EventPusherViewModel this$2 = this.viewModel;
                final String s3 = (String)obj;
                g_2.e(this$2, "this$0");
                // A NullPointerException during decoding or mapping drops that message without
                // emitting anything.
                try {
                    final BralaVoPusherMessageModel pusherMessageModel = this$2.gson.b(s3, BralaVoPusherMessageModel.class);
                    g_2.d(pusherMessageModel, "pusherMessageModel");
                    this$2.updatesRelay.j(UIMapper.INSTANCE.toBralavoEvent(pusherMessageModel));
                } catch (final NullPointerException ex) {
                }
            }
        }
    }
}
