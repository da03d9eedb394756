/*
 * Handles two broadcast actions for MainActivity. Inbox pushes go to one of three targets, chosen
 * by the current navigation destination. A token-refresh broadcast, only while the session is
 * authorized, builds a Single from two view-model callbacks, runs it on the IO scheduler and hands
 * the observer to the view model's disposables.
 */
package app.event.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.numeractive.R
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.schedulers.Schedulers
// The view model's callbacks, under the names this receiver gives them
import app.event.main.PushTokenHandler as ViewModelOnSubscribe
import app.event.main.RegistrationTokenHandler as ViewModelFunction

class MainPushReceiver(
    private val activity: MainActivity,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored.
        if (intent == null) return
        when {
            intent.action == NotificationSubtype.INBOX.value -> {
                // A missing extra, or one that is not a PushNotificationUIModel, drops the
                // broadcast.
                val notification =
                    (intent.getSerializableExtra("notification") as? PushNotificationUIModel)
                        ?: return
                // A null current destination falls through to else and shows the notification.
                when (activity.navController.currentDestination?.id) {
                    // the inbox list is already showing, nothing to do
                    R.id.inboxFragment -> Unit
                    // a conversation thread is open, hand the notification to it
                    R.id.inboxThreadFragment -> activity.viewModel.pushNotificationRelay.j(notification)
                    else -> activity.pushNotificationHelper.showNotification(activity, notification)
                }
            }
            intent.action == "firebase_token_refreshed" -> {
                val viewModel = activity.viewModel
                if (viewModel.sessionRepository.isAuthorized()) {
                    val disposables = viewModel.disposables
                    // The value emitted by the first callback is passed to the second, and the
                    // Single it returns supplies the final result.
                    val tokenSingle = SingleFlatMap(
                        SingleCreate(ViewModelOnSubscribe(viewModel, 3)),
                        ViewModelFunction(viewModel, 2) as Function<Any, Single<Any>>,
                    )
                    // Both the result and any error are discarded.
                    val observer = ConsumerSingleObserver<Any?>({ }, { })
                    // Off the main thread: fetching the token blocks until it is there.
                    tokenSingle.subscribeOn(Schedulers.io()).subscribe(observer)
                    disposables.a(observer)
                }
            }
        }
    }
}
