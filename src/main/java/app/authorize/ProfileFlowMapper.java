/*
 * Chooses by index between restarting the view model's user flow and loading the event list. Index
 * 0 and every index other than 1 call startUserFlow, and no branch reads the incoming value.
 */
package app.authorize;

import app.event.usecase2.EventsUseCase;
import io.reactivex.functions.Function;

// Runs the mapping step selected by index.
public final class ProfileFlowMapper implements Function {
 public final int index;
 public final AuthorizeViewModel mapper;
 public ProfileFlowMapper(AuthorizeViewModel obj, int i) {
  this.index = i;
  this.mapper = obj;
 }

 @Override
 public final Object apply(Object obj) {
  switch (this.index) {
   case 0: {
    return this.mapper.startUserFlow();
   }
   case 1: {
    EventsUseCase eventsUseCase = this.mapper.eventsUseCase;
    // The repository's fetch stream is handed to the same use case's execute, which runs it.
    return eventsUseCase.execute(eventsUseCase.repository.fetchEvents());
   }
   default: {
    return this.mapper.startUserFlow();
   }
  }
 }
}
