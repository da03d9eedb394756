/*
 * Connects a PartnersViewModel to a reactive chain in two ways: as a Consumer it reports errors to
 * the view model's loading LiveData, and as a ReservationFunction it turns a CalviTiaModel into a
 * Flowable of that model's partner categories. Both paths use the view model captured at
 * construction.
 */
package app.component.rx;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;

import functions.ReservationFunction;

import io.reactivex.BackpressureStrategy;

import java.util.Objects;

import app.network.error.NetworkErrorLiveData;

import partnermodel.PartnerCategoriesParams;

import partnerusecase.ObservePartnerCategoriesUseCase;

import rxutil.ObservableFlowables;

import uq.Consumer;

public final class ComponentStep implements ReservationFunction, Consumer {
    public final PartnersViewModel viewModel;

    public ComponentStep(PartnersViewModel partnersViewModel) {
        this.viewModel = partnersViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        PartnersViewModel partnersViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        zr.Intrinsics.e(partnersViewModel, "this$0");
        NetworkErrorLiveData networkErrorLiveData = partnersViewModel.getLoadingLiveData();
        zr.Intrinsics.d(throwable, "throwable");
        // The throwable is forwarded to the LiveData rather than rethrown, so accept returns
        // normally.
        networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
    }

    @Override // functions.ReservationFunction
    public final Object apply(Object obj) {
        PartnersViewModel partnersViewModel = this.viewModel;
        CalviTiaModel calviTiaModel = (CalviTiaModel) obj;
        zr.Intrinsics.e(partnersViewModel, "this$0");
        ObservePartnerCategoriesUseCase observePartnerCategoriesUseCase = partnersViewModel.observePartnerCategoriesUseCase;
        PartnerCategoriesParams partnerCategoriesParams = new PartnerCategoriesParams(calviTiaModel.id);
        Objects.requireNonNull(observePartnerCategoriesUseCase);
        // Only the model's id feeds the query; the repository observable is wrapped by execute and
        // converted with LATEST, so a slow subscriber gets the newest category list and older ones
        // are dropped.
        return ObservableFlowables.toFlowable(observePartnerCategoriesUseCase.execute(observePartnerCategoriesUseCase.repository.buildObservable(partnerCategoriesParams)), BackpressureStrategy.LATEST);
    }
}
