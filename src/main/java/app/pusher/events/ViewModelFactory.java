/*
 * Builds a new EventPusherViewModel from eight injected providers each time get() is called. It
 * asks every provider for its value at that moment and passes the results in a fixed order.
 */
package app.pusher.events;

import app.event.usecase2.GetEventByIdUseCase;

import app.friends3.HasFriendsUseCase;

import app.friends4.GetMyFriendsUseCase;

import inbox.GetInboxThreadsUseCase;

import app.notifications.NotificationsRefreshUseCase;

import app.repository3.EventSettingsRepository;

import nr.a_2;

public final class ViewModelFactory implements a_2 {
    /**
     * Read each field by its type parameter rather than its name: for example, membersProvider
     * yields GetInboxThreadsUseCase and pusherProvider yields GetMyFriendsUseCase.
     */
    public final a_2<EventSettingsRepository> eventsProvider;
    public final a_2<PusherChannelManager> channelProvider;
    public final a_2<p8.i_2> sdkProvider;
    public final a_2<GetInboxThreadsUseCase> membersProvider;
    public final a_2<NotificationsRefreshUseCase> chatProvider;
    public final a_2<HasFriendsUseCase> storageProvider;
    public final a_2<GetMyFriendsUseCase> pusherProvider;
    public final a_2<GetEventByIdUseCase> notificationProvider;

    public ViewModelFactory(
        a_2<EventSettingsRepository> eventsProvider,
        a_2<PusherChannelManager>     channelProvider,
        a_2<p8.i_2> sdkProvider,
        a_2<GetInboxThreadsUseCase> membersProvider,
        a_2<NotificationsRefreshUseCase> chatProvider,
        a_2<HasFriendsUseCase> storageProvider,
        a_2<GetMyFriendsUseCase> pusherProvider,
        a_2<GetEventByIdUseCase> notificationProvider
    ) {
        this.eventsProvider = eventsProvider;
        this.channelProvider = channelProvider;
        this.sdkProvider = sdkProvider;
        this.membersProvider = membersProvider;
        this.chatProvider = chatProvider;
        this.storageProvider =  storageProvider;
        this.pusherProvider = pusherProvider;
        this.notificationProvider = notificationProvider;
    }

    /**
     * The arguments follow the EventPusherViewModel constructor order, so swapping two providers
     * here changes which dependency lands in which parameter. Nothing is cached, so two calls give
     * two separate view models.
     */
    public final Object get() {
        return new EventPusherViewModel(
            (EventSettingsRepository)this.eventsProvider.get(),
            (PusherChannelManager)this.channelProvider.get(),
            (p8.i_2)this.sdkProvider.get(),
            (GetInboxThreadsUseCase)this.membersProvider.get(),
            (NotificationsRefreshUseCase)this.chatProvider.get(),
            (HasFriendsUseCase)this.storageProvider.get(),
            (GetMyFriendsUseCase)this.pusherProvider.get(),
            (GetEventByIdUseCase)this.notificationProvider.get()
        );
    }
}
