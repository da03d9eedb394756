/*
 * Multi-purpose callback whose role depends on kind and on the interface it is used through, with
 * target holding either a MainActivity or an EventMainViewModel. As an OnSuccessListener it checks
 * a z6.a_2 value and may call startAppUpdate with 1 or 0. As a Consumer it routes counts,
 * failures, first-launch flags and errors to the view model. As a SingleOnSubscribe it blocks on
 * Firebase Messaging to get or delete the registration token, and apply wraps a new kind-6
 * instance in a Single.
 */
package app.event.main;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.main.MainActivity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.ExecutionException;

public final class PushTokenHandler implements Consumer, SingleOnSubscribe, Function, OnSuccessListener {
    public final int kind;
    public final Object target;

    public PushTokenHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = (MainActivity) target;
        z6.a_2 updateInfo = (z6.a_2) obj;
        // The first branch needs a equal to 2, c of at least 4 and a non-null result for c_2.c(1).
        // Otherwise, a of 2 with a non-null result for c_2.c(0) passes 0, so for example a=2 with
        // c=3 can only reach the second branch. Any other value starts nothing.
        if (updateInfo.a == 2 && updateInfo.c >= 4 && updateInfo.a(z6.c_2.c(1)) != null) {
            activity.startAppUpdate(updateInfo, 1);
        } else if (updateInfo.a == 2 && updateInfo.a(z6.c_2.c(0)) != null) {
            activity.startAppUpdate(updateInfo, 0);
        }
    }

    /**
     * Every accept branch casts target to EventMainViewModel, so an instance built with a
     * MainActivity must not be used as a Consumer.
     */
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) target;
                    Integer count = (Integer) obj;
                    viewModel.pendingInvitationsCount.j(count);
                    return;
                }
            case 1:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) target;
                    viewModel.handleFailure();
                    return;
                }
            case 2:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) target;
                    Boolean isFirstLaunch = (Boolean) obj;
                    // A null Boolean throws on unboxing instead of choosing either branch.
                    if (isFirstLaunch) {
                        viewModel.onboardingState.j(MainViewEvent.ShowLogin.INSTANCE);
                    } else {
                        viewModel.onboardingState.j(MainViewEvent.SetupNavigation.INSTANCE);
                    }
                    return;
                }
            default:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) target;
                    Throwable throwable = (Throwable) obj;
                    // Unlike the similar handlers in this package, errors here go out with
                    // WITHOUT_OFFLINE rather than ALL.
                    viewModel.networkObserver.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventMainViewModel viewModel = (EventMainViewModel) target;
        // Kind 6 is not 3, so the new instance's subscribe takes the default branch and deletes
        // the token; the input value is ignored.
        return Single.create(new PushTokenHandler(viewModel, 6));
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws InterruptedException, ExecutionException {
        switch (kind) {
            case 3:
                {
                    Task<String> task = FirebaseMessaging.getInstance().getToken();
                    // Tasks.await blocks until the task completes and throws IllegalStateException
                    // if called on the Android main thread; its checked exceptions leave
                    // subscribe, and Single.create turns them into an error.
                    Tasks.await(task);
                    if (!task.isSuccessful()) {
                        Exception exception = task.getException();
                        if (exception != null) {
                            emitter.onError(exception);
                        } else {
                            emitter.onError(new Throwable("FCM registration has not been retrieved."));
                        }
                    } else {
                        String token = task.getResult();
                        // A successful task with a null token is still treated as an error, so
                        // subscribers only ever receive a non-null token.
                        if (token != null) {
                            emitter.onSuccess(token);
                        } else {
                            emitter.onError(new Throwable("FCM registration has not been retrieved."));
                        }
                    }
                    return;
                }
            default:
                {
                    Task<Void> task = FirebaseMessaging.getInstance().deleteToken();
                    Tasks.await(task);
                    if (!task.isSuccessful()) {
                        Exception exception = task.getException();
                        if (exception != null) {
                            emitter.onError(exception);
                        } else {
                            emitter.onError(new Throwable("FCM registration has not been deleted."));
                        }
                    } else {
                        emitter.onSuccess(Boolean.TRUE);
                    }
                    return;
                }
        }
    }
}
