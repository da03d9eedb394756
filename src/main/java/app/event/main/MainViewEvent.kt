/*
 * Lists the events the main screen reacts to; because the class is sealed, a when over them can
 * cover every case without an else branch.
 */
package app.event.main

import androidx.navigation.ActivityNavigator
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel

sealed class MainViewEvent {
    object ShowSplash : MainViewEvent()
    object ShowLogin : MainViewEvent()
    object EventsLoading : MainViewEvent()
    object EventsEmpty : MainViewEvent()
    data class EventPrepared(val eventId: Int) : MainViewEvent()
    /**
     * ConnectionRestored and ConnectionLost are published by NetworkStateCallback as connectivity
     * changes.
     */
    object ConnectionRestored : MainViewEvent()
    data class MyProfileLoaded(val user: UserDomainModel) : MainViewEvent()
    object ConnectionLost : MainViewEvent()
    /**
     * Carries the event to join; the navigator extras and the transition key may both be null.
     */
    data class StartJoinActivity(
        val event: EventDomainModel,
        val activityNavigatorExtras: ActivityNavigator.Extras?,
        val transitionKey: String?,
    ) : MainViewEvent()
    object Dismissed : MainViewEvent()
    object RetryRequested : MainViewEvent()
    data class AccessCodeValid(val eventId: Int) : MainViewEvent()
    data class AccessCodeInvalid(val eventId: Int) : MainViewEvent()
    data class ShowBanner(val eventId: Int) : MainViewEvent()
    data class ShowEventTagPicker(val eventId: Int) : MainViewEvent()

    // The first run is over: MainActivity sets up its navigation graph.
    object SetupNavigation : MainViewEvent()
}
