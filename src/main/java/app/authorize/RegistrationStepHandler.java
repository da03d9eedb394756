/*
 * Acts as an error Consumer that notifies the view model's listener. It is also a Function whose
 * index picks a step: 0 restarts the user flow, 1 loads event data, and any other index registers
 * a push token. FcmTokenFetcher creates it with index 3, so the fetched token reaches the default
 * branch.
 */
package app.authorize;

import app.event.usecase2.EventDataUseCase;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import push.PushTokenUseCase;

// Runs the registration step selected by index.
public final class RegistrationStepHandler implements Consumer, Function {
 public final int index;
 public final AuthorizeViewModel owner;
 public RegistrationStepHandler(AuthorizeViewModel obj, int i) {
  this.index = i;
  this.owner = obj;
 }

 @Override
 public final void accept(Object obj) {
  // The error value is ignored; the listener only learns that an error happened.
  this.owner.listener.onError();
 }

 @Override
 public final Object apply(Object obj) {
  switch (this.index) {
   case 0: {
    return this.owner.startUserFlow();
   }
   case 1: {
    EventDataUseCase eventDataUseCase = this.owner.eventDataUseCase;
    return eventDataUseCase.execute(eventDataUseCase.repository.fetchEventData());
   }
   default: {
    // The default branch expects the upstream value to be the token String; any other type fails
    // this cast with ClassCastException.
    String registrationToken = (String) obj;
    PushTokenUseCase pushTokenUseCase = this.owner.pushTokenUseCase;
    return pushTokenUseCase.execute(pushTokenUseCase.repository.registerToken(registrationToken));
   }
  }
 }
}
