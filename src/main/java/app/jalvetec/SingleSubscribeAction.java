/*
 * Starts a one-off load of JalveTec categories for a fixed position when run, using the owning
 * view model's use case and repository. The use case's schedulers are applied to the repository
 * call, the success value goes to a ResultConsumer bound to the view model, and the subscription
 * is handed to the view model's disposables holder. Each run() starts a new, independent
 * subscription.
 */
package app.jalvetec;

import domain.jalvetec.GetJalveTecCategoriesFromDBDomainBody;
import domain.jalvetec.GetJalveTecCategoriesFromDbUseCase;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;

import result.ResultConsumer;

public final class SingleSubscribeAction implements uq.a_2 {
   public final JalveTecViewModel owner;
   public final int position;

   public SingleSubscribeAction(JalveTecViewModel owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void run() {
      JalveTecViewModel viewModel = this.owner;
      tq.a_2 disposables = viewModel.getDisposables();
      GetJalveTecCategoriesFromDbUseCase useCase = viewModel.get_getJalveTecCategoriesFromDBUseCase();
      // The position given at construction is the only input to the request body.
      GetJalveTecCategoriesFromDBDomainBody body = new GetJalveTecCategoriesFromDBDomainBody(this.position);
      Single single = useCase.withSchedulers(useCase.get_jalveTecRepository().getEventTickets(body));
      ResultConsumer onSuccess = new ResultConsumer(viewModel, 8);
      // Errors have no handler of their own and go to RxJava's missing-handler route, which
      // reports them through the global error hook.
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, Functions.ON_ERROR_MISSING);
      single.subscribe(observer);
      // Registered after subscribing, so the holder receives an observer that is already active.
      disposables.a(observer);
   }
}
