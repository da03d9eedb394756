/*
 * Maps a value in an Rx chain by index against the owning view model. Index 0 deletes a list of
 * event ids. Any other index ignores its input and runs a sync pipeline built on the view model's
 * base use case.
 */
package app.authorize;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;

import app.callback2.CallbackDispatcher;
import app.sessions.SyncTask;
import usecase.BaseUseCase;

// Runs the mapping step selected by index.
public final class EventSyncMapper implements Function {
 public final int index;
 public final AuthorizeViewModel mapper;
 public EventSyncMapper(AuthorizeViewModel obj, int i) {
  this.index = i;
  this.mapper = obj;
 }

 @Override
 public final Object apply(Object obj) {
  switch (this.index) {
   case 0: {
    List eventIds = (List) obj;
    // An empty id list skips the delete call and emits TRUE at once, so the chain goes on without
    // calling the use case.
    return !eventIds.isEmpty() ? this.mapper.deleteEventsByIdsUseCase.delete(eventIds) : Single.just(Boolean.TRUE);
   }
   default: {
    BaseUseCase baseUseCase = this.mapper.baseUseCase;
    SyncTask syncTask = new SyncTask(baseUseCase, 0);
    dr.f_2 source = new dr.f_2<>(syncTask);
    CallbackDispatcher dispatcher = new CallbackDispatcher(baseUseCase, 25);
    // The sync task and the dispatcher share the same base use case, and that use case's execute
    // receives the whole flat-mapped Single.
    return baseUseCase.execute(new SingleFlatMap<>(source, dispatcher));
   }
  }
 }
}
