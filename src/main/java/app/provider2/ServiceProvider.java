/*
 * Builds a RegisterViewModel from eight suppliers. Two come from the caller, and the other six are
 * fixed INSTANCE singletons assigned in the constructor. get() calls get() on each supplier in the
 * view model's argument order and returns a new RegisterViewModel on every call.
 */
package app.provider2;

import credentials.CredentialsValidationUseCase;
import credentials.CredentialsValidationUseCaseProvider;
import nr.a_2;
import app.repository3.EventSettingsRepository;
import app.rx.SchedulerProvider;
import validation.CacheProvider;
import validation.CacheProviderFactory;
import app.event.main.MainViewModel;
import validation.MainViewModelFactory;
import validation.NetworkProvider;
import validation.NetworkProviderFactory;
import validation.RepositoryProvider;
import validation.RepositoryProviderFactory;
import validation.SessionViewModel;
import validation.SessionViewModelFactory;

public final class ServiceProvider implements a_2 {

    /**
     * Set from the first constructor argument and typed to yield an EventSettingsRepository, which
     * is the first RegisterViewModel argument.
     */
    public final a_2<EventSettingsRepository> contextProvider;

    public final a_2<RepositoryProvider> repositoryProvider;

    public final a_2<SessionViewModel> sessionProvider;

    public final a_2<CacheProvider> cacheProvider;

    public final a_2<NetworkProvider> networkProvider;

    /**
     * Typed to yield a MainViewModel and filled from MainViewModelFactory.INSTANCE.
     */
    public final a_2<MainViewModel> storageProvider;

    /**
     * Typed to yield a CredentialsValidationUseCase and filled from
     * CredentialsValidationUseCaseProvider.INSTANCE.
     */
    public final a_2<CredentialsValidationUseCase> mapperProvider;

    /**
     * Set from the second constructor argument and typed to yield a SchedulerProvider, which fills
     * the last RegisterViewModel argument.
     */
    public final a_2<SchedulerProvider> settingsProvider;

    /**
     * Both parameters are raw a_2, so assigning them to the generic fields is unchecked. Nothing
     * here confirms they yield the declared element types.
     */
    public ServiceProvider(a_2 contextProvider, a_2 settingsProvider) {
        RepositoryProviderFactory repositoryProviderFactory = RepositoryProviderFactory.INSTANCE;
        SessionViewModelFactory sessionViewModelFactory = SessionViewModelFactory.INSTANCE;
        CacheProviderFactory cacheProviderFactory = CacheProviderFactory.INSTANCE;
        NetworkProviderFactory networkProviderFactory = NetworkProviderFactory.INSTANCE;
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
        CredentialsValidationUseCaseProvider credentialsValidationUseCaseProvider = CredentialsValidationUseCaseProvider.INSTANCE;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProviderFactory;
        this.sessionProvider = sessionViewModelFactory;
        this.cacheProvider = cacheProviderFactory;
        this.networkProvider = networkProviderFactory;
        this.storageProvider = mainViewModelFactory;
        this.mapperProvider = credentialsValidationUseCaseProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Every supplier is queried on each call, in field order, and no result is kept here between
     * calls.
     */
    @Override
    public final Object get() {
        return new RegisterViewModel(contextProvider.get(), repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), networkProvider.get(), storageProvider.get(), mapperProvider.get(), settingsProvider.get());
    }
}
