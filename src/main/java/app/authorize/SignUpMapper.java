/*
 * Turns a Resource holding the current event into a sign-up call. The form fields and an optional
 * event id are captured at construction. apply then builds a SignUpRequest and runs it through the
 * view model's sign-up use case.
 */
package app.authorize;

import com.quaderel.domain.event.model.EventDomainModel;

import callback.MultiStepCallback;
import resource.Resource;
import io.reactivex.functions.Function;
import signup.SignUpRequest;
import signup.SignUpUseCase;

public final class SignUpMapper implements Function {
 public final AuthorizeViewModel owner;

 public final String firstName;

 public final String lastName;

 public final String email;

 public final String password;

 public final Integer eventId;

 public SignUpMapper(AuthorizeViewModel authorizeViewModel, String str, String str2, String str3, String str4, Integer num) {
  this.owner = authorizeViewModel;
  this.firstName = str;
  this.lastName = str2;
  this.email = str3;
  this.password = str4;
  this.eventId = num;
 }

 @Override
 public final Object apply(Object obj) {
  // The upstream value must be a Resource; its value is read only when no event id was given.
  Resource optionalEvent = (Resource) obj;
  SignUpUseCase signUpUseCase = this.owner.signUpUseCase;
  Integer id = this.eventId;
  // Without an explicit event id, fall back to the current event's id.
  if (id == null) {
   EventDomainModel event = (EventDomainModel) optionalEvent.value;
   // An explicit eventId of 7 is used whatever the event is. A null eventId with an event whose id
   // is 42 gives 42. With no event in the Resource, the request is sent with a null id.
   id = event != null ? Integer.valueOf(event.id) : null;
  }
  SignUpRequest request = new SignUpRequest(this.firstName, this.lastName, this.email, this.password, id);
  // The repository's sign-up result has i applied with a MultiStepCallback bound to this use case,
  // and that result goes to execute.
  return signUpUseCase.execute(signUpUseCase.repository.signUp(request).i(new MultiStepCallback(signUpUseCase, 18)));
 }
}
