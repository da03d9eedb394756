/*
 * Reactive consumer that does one of two jobs, picked by the kind its constructor sets. Kind 0
 * records an attend or leave analytics event for an agenda session and then reloads that session's
 * attendees. Kind 1 starts a social media news load: the received value chooses load-more or
 * refresh, the stored post id chooses whether channels are fetched first, and the resulting
 * observer is registered in the view model's disposables. Both kinds reuse subject, extra and the
 * flag with different meanings, so each case casts them back to the types its constructor stored.
 */
package session.ui;

import android.os.Bundle;

import app.agenda5.AgendaSessionModel;
import analytics.AnalyticsEventsKt;
import app.callbacks.DispatchingCallback;
import app.network.error.NetworkObserver;
import app.socialmedia.SocialMediaChannelsRequest;
import app.socialmedia.SocialMediaChannelsUseCase;
import app.socialmedia.SocialMediaNewsResponse2;
import app.ui.channels.NewsLoadMoreObserver;
import app.ui.channels.NewsRefreshObserver;
import app.ui.channels.SocialMediaViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;

import g5.s1_2;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class SessionAttendConsumer implements Consumer<Object> {

    // region Fields
    public final int kind;
    public final Object subject;
    public final Object extra;
    /**
     * Holds isRefresh for kind 1 and isProxyAuth for kind 0, where it chooses between the attend
     * and leave events.
     */
    public final boolean isProxyAuth;
    // endregion

    // region Constructor
    public SessionAttendConsumer(SocialMediaViewModel viewModel, Long lastPostId, boolean isRefresh) {
        // Kind 1 stores the SocialMediaViewModel as subject and the last post id as extra, which
        // may be null.
        this.kind = 1;
        this.subject = viewModel;
        this.extra = lastPostId;
        this.isProxyAuth = isRefresh;
    }

    /**
     * Kind 0 stores the session and the session view model, and accept ignores its argument in
     * this kind.
     */
    public SessionAttendConsumer(boolean isProxyAuth, AgendaSessionModel agendaSessionModel, SessionViewModel sessionViewModel) {
        this.kind = 0;
        this.isProxyAuth = isProxyAuth;
        this.subject = agendaSessionModel;
        this.extra = sessionViewModel;
    }
    // endregion

    @Override
    public void accept(Object o) {

        switch (kind) {
            case 0: {
                // True logs attend_agenda_session and false logs leave_agenda_session, and both
                // carry the session's component id and id in the bundle.
                if (isProxyAuth) {
                    int componentId = ((AgendaSessionModel) subject).agendaComponentId;
                    int sessionId = ((AgendaSessionModel) subject).id;
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("component_id", componentId);
                    bundle1.putInt("agenda_session_id", sessionId);
                    String event = "attend_agenda_session";
                    FirebaseAnalytics analytics = AnalyticsEventsKt.firebaseAnalytics;
                    s1_2 measurement = analytics.a;
                    android.support.v4.media.a_2.q(measurement, measurement, null, event, bundle1, false);
                } else {
                    int componentId = ((AgendaSessionModel) subject).agendaComponentId;
                    int sessionId = ((AgendaSessionModel) subject).id;
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("component_id", componentId);
                    bundle1.putInt("agenda_session_id", sessionId);
                    String event = "leave_agenda_session";
                    FirebaseAnalytics analytics = AnalyticsEventsKt.firebaseAnalytics;
                    s1_2 measurement = analytics.a;
                    android.support.v4.media.a_2.q(measurement, measurement, null, event, bundle1, false);
                }
                ((SessionViewModel) extra).loadAttendees(((SessionViewModel) extra).componentId);

                break;
            }
            // Default handles kind 1 and any other kind. Here o must be a Boolean, where true
            // means load more and false means refresh.
            default: {
                Boolean isLoaded = (Boolean) o;
                CompositeDisposable disposables = ((SocialMediaViewModel) subject).disposables;

                Single singleSource;
                // A null post id starts with a channel request for the component's event id and
                // component id. With a post id such as 42, Single.just(TRUE) skips that request
                // and goes straight to the DispatchingCallback step.
                if (extra == null) {
                    SocialMediaChannelsUseCase useCase = ((SocialMediaViewModel) subject).loadSocialMediaChannelsUseCase;
                    CalviTiaModel component = ((SocialMediaViewModel) subject).component;

                    int eventId = component.eventId;
                    int componentId = component.id;
                    SocialMediaChannelsRequest request = new SocialMediaChannelsRequest(eventId, componentId);
                    singleSource = useCase.execute(useCase.repository.getChannels(request));
                } else {
                    singleSource = Single.just(Boolean.TRUE);
                }

                DispatchingCallback callback = new DispatchingCallback((SocialMediaViewModel) subject, (Long) extra, 8);
                Single single = new SingleFlatMap<>(singleSource, callback);

                NetworkObserver<SocialMediaNewsResponse2> networkObserver;
                // Load more pairs loadMoreErrors with WITHOUT_OFFLINE, refresh pairs refreshErrors
                // with ALL, and both get the kind-1 flag from isProxyAuth.
                if (isLoaded) {
                    networkObserver = new NewsLoadMoreObserver(isProxyAuth, (SocialMediaViewModel) subject, ((SocialMediaViewModel) subject).networkErrors, ((SocialMediaViewModel) subject).loadMoreErrors, NetworkObserverMode.WITHOUT_OFFLINE);
                    single.subscribe(networkObserver);
                } else {
                    networkObserver = new NewsRefreshObserver(isProxyAuth, (SocialMediaViewModel) subject, ((SocialMediaViewModel) subject).networkErrors, ((SocialMediaViewModel) subject).refreshErrors, NetworkObserverMode.ALL);
                    single.subscribe(networkObserver);
                }

                // Adding the subscribed observer to the view model's CompositeDisposable lets
                // disposing that composite cancel a load still in flight.
                disposables.add(networkObserver);

            }
        }

    }
}
