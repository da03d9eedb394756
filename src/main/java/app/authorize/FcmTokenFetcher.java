/*
 * Serves the authorize view model as three Rx callbacks, chosen by how it is used. As a Consumer
 * it reports completion to the listener. As a Function it either restarts the user flow (index 0)
 * or builds a token-registration chain. As a SingleOnSubscribe it blocks for the Firebase Cloud
 * Messaging token and emits it. The default Function branch joins these: a new instance with index
 * 3 becomes the Single source, and a RegistrationStepHandler with index 3 receives the token.
 */
package app.authorize;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.concurrent.ExecutionException;

public final class FcmTokenFetcher implements Consumer, Function, SingleOnSubscribe {
 public final int index;
 public final AuthorizeViewModel owner;

 public FcmTokenFetcher(AuthorizeViewModel obj, int i) {
  this.index = i;
  this.owner = obj;
 }

 @Override
 public final void accept(Object obj) {
  // The consumed value is ignored; only the completion signal is sent.
  this.owner.listener.onCompleted();
 }

 @Override
 public final Object apply(Object obj) {
  switch (this.index) {
   case 0: {
    return this.owner.startUserFlow();
   }
   default: {
    // Fetch the FCM token, then register it.
    FcmTokenFetcher fetcher = new FcmTokenFetcher(this.owner, 3);
    // SingleCreate calls subscribe once per subscriber, so each subscription fetches the token
    // again.
    SingleCreate create = new SingleCreate<>(fetcher);
    RegistrationStepHandler handler = new RegistrationStepHandler(this.owner, 3);
    return new SingleFlatMap<>(create, handler);
   }
  }
 }

 @Override
 public final void subscribe(SingleEmitter singleEmitter) throws InterruptedException, ExecutionException {
  Task<String> task = FirebaseMessaging.getInstance().getToken();
  // Tasks.await blocks the calling thread until the task ends, and it throws on failure;
  // SingleCreate passes an exception thrown from subscribe to the subscriber as an error.
  Tasks.await(task);
  if (!task.isSuccessful()) {
   Exception exception = task.getException();
   if (exception != null) {
    singleEmitter.onError(exception);
   } else {
    // A failed task that carries no exception still ends the Single with an error, so subscribers
    // always get a terminal signal.
    singleEmitter.onError(new Throwable("FCM registration has not been retrieved."));
   }
  } else {
   String token = task.getResult();
   if (token != null) {
    singleEmitter.onSuccess(token);
   } else {
    // A successful task with a null token is treated as a failure, with the same message.
    singleEmitter.onError(new Throwable("FCM registration has not been retrieved."));
   }
  }
 }
}
