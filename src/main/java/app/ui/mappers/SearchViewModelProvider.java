/*
 * Builds a SearchViewModel from nineteen injected providers: one for the Context and eighteen for
 * a repository and use cases. The constructor only stores the providers; nothing is resolved until
 * get() is called. Each get() call resolves every provider once and passes the results to a new
 * SearchViewModel, so the argument order here must follow the view model's constructor parameters
 * exactly.
 */
package app.ui.mappers;

import app.agenda.usecase.StorageSessionsSyncUseCase;
import app.agenda.usecase.StorageSessionsUseCase;

import android.content.Context;

import domain.jalvetec.SearchJalveTecInCategoryUseCase;
import domain.jalvetec.SearchJalveTecInComponentUseCase;

import checkin.RestCheckInUseCase;

import com.quaderel.app.ui.global.search.SearchViewModel;

import componentusecases.ComponentsUseCase;

import app.event.usecase2.EventsObserverUseCase;
import app.event.usecase2.RestSchedulerUseCase;

import app.usecase.exhibitor.BravanoDetailUseCase;

import featureusecases.FeaturesUseCase;

import app.norrovik.NorroVikSearchUseCase;

import nr.Provider;

import partnerusecases.PartnersSearchUseCase;
import partnerusecases.PartnersSyncUseCase;

import resourceusecases.ResourcesSearchUseCase;

import app.repository3.EventSettingsRepository;

import app.speakers.UpdateSpeakersUseCase;

import ticketusecases.TicketsSearchUseCase;

import userusecases.UserUseCase;

public final class SearchViewModelProvider implements Provider {
    /**
     * Supplies the first constructor argument of SearchViewModel.
     */
    public final Provider<Context> contextProvider;
    /**
     * Fields B through S hold provider2 through provider19 in the same order, so the letter
     * sequence mirrors each dependency's constructor position.
     */
    public final Provider<EventSettingsRepository> dependencyB;
    public final Provider<RestSchedulerUseCase> dependencyC;
    public final Provider<EventsObserverUseCase> dependencyD;
    public final Provider<ResourcesSearchUseCase> dependencyE;
    public final Provider<PartnersSearchUseCase> dependencyF;
    public final Provider<StorageSessionsUseCase> dependencyG;
    public final Provider<StorageSessionsSyncUseCase> dependencyH;
    public final Provider<SearchJalveTecInComponentUseCase> dependencyI;
    public final Provider<SearchJalveTecInCategoryUseCase> dependencyJ;
    public final Provider<UpdateSpeakersUseCase> dependencyK;
    public final Provider<TicketsSearchUseCase> dependencyL;
    public final Provider<ComponentsUseCase> dependencyM;
    public final Provider<BravanoDetailUseCase> dependencyN;
    public final Provider<NorroVikSearchUseCase> dependencyO;
    public final Provider<UserUseCase> dependencyP;
    public final Provider<RestCheckInUseCase> dependencyQ;
    public final Provider<PartnersSyncUseCase> dependencyR;
    public final Provider<FeaturesUseCase> dependencyS;

    /**
     * No provider is called here; a null provider only fails later, when get() dereferences it.
     */
    public SearchViewModelProvider(Provider<Context> provider, Provider<EventSettingsRepository> provider2, Provider<RestSchedulerUseCase> provider3, Provider<EventsObserverUseCase> provider4, Provider<ResourcesSearchUseCase> provider5, Provider<PartnersSearchUseCase> provider6, Provider<StorageSessionsUseCase> provider7, Provider<StorageSessionsSyncUseCase> provider8, Provider<SearchJalveTecInComponentUseCase> provider9, Provider<SearchJalveTecInCategoryUseCase> provider10, Provider<UpdateSpeakersUseCase> provider11, Provider<TicketsSearchUseCase> provider12, Provider<ComponentsUseCase> provider13, Provider<BravanoDetailUseCase> provider14, Provider<NorroVikSearchUseCase> provider15, Provider<UserUseCase> provider16, Provider<RestCheckInUseCase> provider17, Provider<PartnersSyncUseCase> provider18, Provider<FeaturesUseCase> provider19) {
        this.contextProvider = provider;
        this.dependencyB = provider2;
        this.dependencyC = provider3;
        this.dependencyD = provider4;
        this.dependencyE = provider5;
        this.dependencyF = provider6;
        this.dependencyG = provider7;
        this.dependencyH = provider8;
        this.dependencyI = provider9;
        this.dependencyJ = provider10;
        this.dependencyK = provider11;
        this.dependencyL = provider12;
        this.dependencyM = provider13;
        this.dependencyN = provider14;
        this.dependencyO = provider15;
        this.dependencyP = provider16;
        this.dependencyQ = provider17;
        this.dependencyR = provider18;
        this.dependencyS = provider19;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the Context provider is asked first and
        // dependencyS last; if one of them throws, the providers after it are not called and no
        // view model is built. Whether the dependencies are shared between calls depends on those
        // providers, but the view model object is new on every call.
        return new SearchViewModel(this.contextProvider.get(), this.dependencyB.get(), this.dependencyC.get(), this.dependencyD.get(), this.dependencyE.get(), this.dependencyF.get(), this.dependencyG.get(), this.dependencyH.get(), this.dependencyI.get(), this.dependencyJ.get(), this.dependencyK.get(), this.dependencyL.get(), this.dependencyM.get(), this.dependencyN.get(), this.dependencyO.get(), this.dependencyP.get(), this.dependencyQ.get(), this.dependencyR.get(), this.dependencyS.get());
    }
}
