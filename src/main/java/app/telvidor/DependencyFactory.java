/*
 * Builds BralaVoViewModel instances from fifteen providers. Each provider is stored once at
 * construction and read only in get(). The class implements the same interface as its fields, so
 * it can be passed wherever that interface is expected. Changing the view model's dependencies
 * means editing the fields, the constructor parameters and the argument list in get() together.
 */
package app.telvidor;

import android.content.Context;

import app.comment.sync.PartnerRepository;
import app.domain.usecase.GetUsersUseCase;
import app.event.usecase.ComponentVisibilityUseCase;

import feedwalldomain.BralaVoChannels;
import feedwalldomain.BralaVoDispatcher;
import feedwalldomain.BralaVoErrorHandler;
import feedwalldomain.BralaVoFetcher;
import feedwalldomain.BralaVoMapper;
import feedwalldomain.BralaVoRepository;
import feedwalldomain.BralaVoScheduler;
import feedwalldomain.BralaVoStateHolder;
import feedwalldomain.BralaVoUseCase;
import feedwalldomain.BralaVoWebService;
import feedwalldomain.LoadChannelsUseCase;

import nr.a_2;

public final class DependencyFactory implements a_2 {
    /**
     * Field names do not always match what is supplied, so go by the type argument: cacheProvider
     * supplies a PartnerRepository, componentProvider a LoadChannelsUseCase and analyticsProvider
     * a ComponentVisibilityUseCase.
     */
    public final a_2<Context> contextProvider;
    public final a_2<BralaVoChannels> channelsProvider;
    public final a_2<PartnerRepository> cacheProvider;
    public final a_2<ComponentVisibilityUseCase> analyticsProvider;
    public final a_2<BralaVoFetcher> fetcherProvider;
    public final a_2<LoadChannelsUseCase> componentProvider;
    public final a_2<BralaVoErrorHandler> errorHandlerProvider;
    public final a_2<BralaVoStateHolder> stateProvider;
    public final a_2<BralaVoDispatcher> dispatcherProvider;
    public final a_2<BralaVoScheduler> schedulerProvider;
    public final a_2<BralaVoUseCase> useCaseProvider;
    public final a_2<BralaVoMapper> mapperProvider;
    public final a_2<BralaVoRepository> repositoryProvider;
    public final a_2<BralaVoWebService> webServiceProvider;
    /**
     * settingsProvider supplies a GetUsersUseCase and is passed second, right after the context.
     */
    public final a_2<GetUsersUseCase> settingsProvider;

    /**
     * Parameter order follows the argument order in get(), not the field declaration order. Keep
     * both in step with BralaVoViewModel's constructor when adding or moving a dependency.
     */
    public DependencyFactory(a_2<Context> contextProvider, a_2<GetUsersUseCase> settingsProvider, a_2<BralaVoChannels> channelsProvider, a_2<BralaVoWebService> webServiceProvider, a_2<BralaVoRepository> repositoryProvider, a_2<BralaVoMapper> mapperProvider, a_2<BralaVoUseCase> useCaseProvider, a_2<BralaVoScheduler> schedulerProvider, a_2<BralaVoDispatcher> dispatcherProvider, a_2<BralaVoStateHolder> stateProvider, a_2<BralaVoErrorHandler> errorHandlerProvider, a_2<LoadChannelsUseCase> componentProvider, a_2<BralaVoFetcher> fetcherProvider, a_2<ComponentVisibilityUseCase> analyticsProvider, a_2<PartnerRepository> cacheProvider) {
        // Every parameter has a different type argument, so the types, and not the positions
        // alone, show callers which provider goes where.
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.channelsProvider = channelsProvider;
        this.webServiceProvider = webServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.useCaseProvider = useCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.stateProvider = stateProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.componentProvider = componentProvider;
        this.fetcherProvider = fetcherProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Each call makes fifteen provider lookups. If a provider creates a new object per call, then
     * each view model gets its own instance of that dependency. The view model is returned typed
     * as Object.
     */
    @Override
    public final Object get() {
        // Nothing is cached here. Every call builds a new BralaVoViewModel and calls get() once
        // on each of the fifteen providers, left to right in the order listed.
        return new BralaVoViewModel(this.contextProvider.get(), this.settingsProvider.get(), this.channelsProvider.get(), this.webServiceProvider.get(), this.repositoryProvider.get(), this.mapperProvider.get(), this.useCaseProvider.get(), this.schedulerProvider.get(), this.dispatcherProvider.get(), this.stateProvider.get(), this.errorHandlerProvider.get(), this.componentProvider.get(), this.fetcherProvider.get(), this.analyticsProvider.get(), this.cacheProvider.get());
    }
}
