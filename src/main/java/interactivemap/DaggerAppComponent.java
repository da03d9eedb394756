package interactivemap;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.lifecycle.ViewModel;

import api.RestApiErrorInterceptor;
import app.banner.BannerViewModel;
import app.event.usecase2.CreateEventUseCase;
import app.event.usecase2.EventsUseCase;
import push.PushTokenUseCase;
import app.di.repositories.GdprViewModel;
import app.domain.usecase.UserDataUseCase;
import app.emailconfirmation.EmailConfirmationViewModel;
import app.event.usecase2.DeleteEventsByIdsUseCase;
import checkboxes.GdprCheckBoxValidationUseCase;
import checkboxes.TermsCheckBoxValidationUseCase;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterViewModel;
import credentials.CredentialsValidationUseCase;
import login.LoginViewModel;
import login2.LoginInteractor;
import login2.SessionInteractor;
import login2.TokenInteractor;
import remindpassword.RemindPasswordViewModel;
import remindpassword2.RemindPasswordUseCase;
import signup.SignUpUseCase;
import validation.EmailValidationUseCase;
import validation.NotEmptyTextValidationUseCase;
import validation.PasswordValidationUseCase;
import validation.PasswordsEqualityUseCase;
import accountusecase.ResendEmailConfirmationUseCase;
import app.authorize.AuthorizeViewModel;
import app.repository3.UserRepository;
import app.banners.GetBannersUseCase;
import app.repository3.ComponentListRepository;
import app.event.usecase.ComponentVisibilityUseCase;
import app.event.usecase2.GetCurrentEventUseCase;
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase;
import app.ixlebex.LoadPelraVanMeetingsUseCase;
import app.ixlebex.PelraVanSessionsAndMeetingsUseCase;
import app.norrovik.NorroVikObserveUseCase;
import app.norrovik.NorroVikUpdateUseCase;
import app.repository3.AgendaSessionRepository;
import app.repository3.AttachmentRepository;
import app.repository3.ComponentRepository;
import app.repository3.EventRepository;
import app.repository3.FeedbackRepository;
import app.repository3.GalleryRepository;
import app.repository3.PelraVanMeetingRepository;
import app.repository3.PollRepository;
import app.repository3.QuizAnswerRepository;
import app.repository3.QuizRepository;
import app.repository3.ResourceRepository;
import app.repository3.SessionRepository;
import app.repository3.SpeakerRepository;
import app.repository3.VenueRepository;
import app.banners.CheckBannerUseCase;
import app.schedule.ScheduleAvailabilityUseCase;
import app.speakers.GetSpeakersUseCase;
import app.usecase.exhibitor.BravanoFavouritesUseCase;
import bralavo.LoadBralaVoUseCase;
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import domain.jalvetec.ObserveJalveTecUseCase;
import partners.GetPartnersFromEventUseCase;
import partners.LoadPartnersUseCase;
import privario.LoadPrivaRioUseCase;
import quizzes.LoadQuizzesUseCase;
import reminder.BusinessMatchingReminderRepository;
import resources.LoadResourcesUseCase;
import socialmedia.LoadSocialMediaChannelsUseCase;
import socialmedia.LoadSocialMediaNewsUseCase;
import timepicker.GetResourcesFromEventUseCase;
import venues.LoadVenuesUseCase;
import app.coroutines.DispatcherProvider;
import app.dashboard.DashboardViewModel;
import app.di2.AuthorizeActivityBuilder;
import app.di2.OkHttpClientBuilderFactory;
import app.di2.OnboardingActivitySubcomponentBuilder;
import app.di2.RetrofitFactory;
import app.domain.repository.DomainRepository;
import app.event.usecase2.EventDataUseCase;
import app.event.usecase2.EventsObserverUseCase;
import app.event.usecase2.RestSchedulerUseCase;
import app.attendee.usecase.SearchAttendeesUseCase;
import app.attendee.usecase.SearchComponentAttendeesUseCase;
import app.agenda.usecase.StorageSessionsSyncUseCase;
import app.norrovik.NorroVikSearchUseCase;
import app.sessions.SessionsStorageSyncUseCase;
import app.speakers.SpeakersSearchUseCase;
import app.usecase.exhibitor.BravanoDetailUseCase;
import checkin.RestCheckInUseCase;
import com.quaderel.app.ui.global.search.SearchActivity;
import com.quaderel.app.ui.global.search.SearchViewModel;
import app.di2.SearchSubcomponentBuilder;
import domain.jalvetec.SearchJalveTecInCategoryUseCase;
import domain.jalvetec.SearchJalveTecInComponentUseCase;
import friends.SearchFriendsUseCase;
import partners.SearchPartnersFromComponentUseCase;
import resources.SearchResourcesUseCase;
import tickets.SearchTicketReservationsUseCase;
import venues.SearchVenuesUseCase;
import app.event.usecase2.ObserveEventsUseCase;
import app.event.usecase2.RestFetchUseCase;
import app.event.usecase2.RestRepositoryUseCase;
import app.event.usecase2.RestSyncUseCase;
import app.initialization.InitializationUseCase;
import app.map.listener.CollectionsUtil;
import app.module.ApplicationModule;
import app.network.interceptor.HeaderInterceptor;
import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.SessionStore;
import app.rx.SchedulerProvider;
import app.update.DeviceIdModule;
import app.viewmodel.MapViewModelFactory;
import app.whitelist.WhiteListViewModel;
import app.network.factory.SendUserGroupsQrCodeViewModel;
import app.qrreader.TreasureHuntViewModel;
import app.repository3.AuthRepository;
import checkin.CheckInUseCase;
import checkin.CheckOutUseCase;
import com.quaderel.app.ui.event.qrcode.QrCodeFragment;
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;
import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import treasurehunt.ValidateTreasureHuntQrCodeUseCase;
import usergroups.SendUserGroupsQrCodeUseCase;
import app.worker.ChildWorkerFactory;
import auth.MeetingApi;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.quaderel.app.ui.event.banner.BannerActivity;
import com.quaderel.app.ui.global.authorize.AuthorizeActivity;
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;
import com.quaderel.app.ui.global.settings.about.AboutApplicationFragment;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import com.quaderel.data.rest.model.AppIdRestModel;
import com.quaderel.data.rest.model.DeviceIdRestModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import network.NetworkStateChecker;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import onboarding.CompleteOnBoardingUseCase;
import onboarding.LaunchOnBoardingUseCase;
import qrcode.QrCodeWriter;
import restdata.RestDataRepository;
import retrofit2.Retrofit;
import storage.BannerPreferencesRepository;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The application component, written out as Dagger would generate it: the modules and the
 * application it is built from, the providers of the bindings (those of app/di2 among them), and
 * one injector builder for each activity, fragment, dialog and service that injects itself.
 */
public final class DaggerAppComponent {
    public final ApplicationModule applicationModule;
    public final CollectionsUtil roomModule;
    public final DeviceIdModule networkSettingsModule;
    public final QrCodeWriter notificationModule;
    public final Application application;

    public final nr.a_2<Context> contextProvider;
    public final nr.a_2<SchedulerProvider> schedulerProvider;
    public final nr.a_2<SessionStore> sessionStoreProvider;
    public final nr.a_2<EventSettingsRepository> eventSettingsRepositoryProvider;
    public final nr.a_2<EventComponentRepository> eventComponentRepositoryProvider;
    public final nr.a_2<Gson> gsonProvider;
    public final nr.a_2<HeaderInterceptor> headerInterceptorProvider;
    public final nr.a_2<RestApiErrorInterceptor> errorInterceptorProvider;
    public final nr.a_2<Retrofit> retrofitProvider;
    public final nr.a_2<MeetingApi> meetingApiProvider;
    public final nr.a_2<DomainRepository> domainRepositoryProvider;
    public final nr.a_2<LaunchOnBoardingUseCase> launchOnBoardingUseCaseProvider;
    public final nr.a_2<CompleteOnBoardingUseCase> completeOnBoardingUseCaseProvider;
    public final nr.a_2<ViewModel> dashboardViewModelProvider;
    public final nr.a_2<BannerPreferencesRepository> bannerPreferencesRepositoryProvider;
    // The component stores, one for each kind of event component (their implementations take the
    // RoomDB and EventApi).
    public final nr.a_2<AgendaSessionRepository> agendaSessionRepositoryProvider;
    public final nr.a_2<ComponentListRepository> componentListRepositoryProvider;
    public final nr.a_2<SpeakerRepository> speakerRepositoryProvider;
    public final nr.a_2<EventRepository> eventRepositoryProvider;
    public final nr.a_2<FeedbackRepository> feedbackRepositoryProvider;
    public final nr.a_2<ComponentRepository> componentRepositoryProvider;
    public final nr.a_2<AttachmentRepository> attachmentRepositoryProvider;
    public final nr.a_2<QuizAnswerRepository> quizAnswerRepositoryProvider;
    public final nr.a_2<SessionRepository> sessionRepositoryProvider;
    public final nr.a_2<PollRepository> pollRepositoryProvider;
    public final nr.a_2<GalleryRepository> galleryRepositoryProvider;
    public final nr.a_2<ResourceRepository> resourceRepositoryProvider;
    public final nr.a_2<QuizRepository> quizRepositoryProvider;
    public final nr.a_2<VenueRepository> venueRepositoryProvider;
    public final nr.a_2<PelraVanMeetingRepository> pelraVanMeetingRepositoryProvider;
    public final nr.a_2<BusinessMatchingReminderRepository> businessMatchingReminderRepositoryProvider;
    public final nr.a_2<GetCurrentEventUseCase> getCurrentEventUseCaseProvider;
    public final nr.a_2<ComponentVisibilityUseCase> componentVisibilityUseCaseProvider;
    public final nr.a_2<LoadEventComponentsUseCase> loadEventComponentsUseCaseProvider;

    public DaggerAppComponent(ApplicationModule applicationModule, CollectionsUtil roomModule,
            DeviceIdModule networkSettingsModule, QrCodeWriter notificationModule, Application application) {
        this.applicationModule = applicationModule;
        this.roomModule = roomModule;
        this.networkSettingsModule = networkSettingsModule;
        this.notificationModule = notificationModule;
        this.application = application;
        this.contextProvider = () -> application;
        this.schedulerProvider = single(DispatcherProvider::new);
        // AppPreferences is the SessionStore and the EventSettingsRepository (app.wiring.ProviderFactory's
        // default case builds it from the Context and the RoomDB); the event store is EventRepositoryImpl
        // (app.di2.EventDaoProvider, case 0) over the RoomDB and the REST repository.
        this.sessionStoreProvider = pending("SessionStore (AppPreferences)");
        this.eventSettingsRepositoryProvider = pending("EventSettingsRepository (AppPreferences)");
        this.eventComponentRepositoryProvider = pending("EventComponentRepository (EventRepositoryImpl)");

        // The REST client: OkHttp with the header, error, token refresh and Stetho interceptors,
        // Retrofit at the module's base URL, MeetingApi, and RestDataRepository over it.
        this.gsonProvider = single(Gson::new);
        OkHttpClientBuilderFactory okHttpClientBuilderFactory = new OkHttpClientBuilderFactory(networkSettingsModule);
        nr.a_2<OkHttpClient.Builder> okHttpClientBuilderProvider =
                () -> new ss.t_2((ss.t_2.a_2) okHttpClientBuilderFactory.get()).client.newBuilder();
        nr.a_2<HttpLoggingInterceptor> httpLoggingInterceptorProvider = () -> {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            return interceptor;
        };
        nr.a_2<DeviceIdRestModel> deviceIdProvider = () -> new DeviceIdRestModel(
                Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        nr.a_2<AppIdRestModel> appIdProvider = () -> new AppIdRestModel("YOUR_APP_ID");
        this.headerInterceptorProvider = () -> new HeaderInterceptor(
                eventSettingsRepositoryProvider.get(), deviceIdProvider.get(), appIdProvider.get());
        this.errorInterceptorProvider = () -> new RestApiErrorInterceptor(new NetworkStateChecker(application));
        nr.a_2<StethoInterceptor> stethoInterceptorProvider = StethoInterceptor::new;
        this.retrofitProvider = single(new RetrofitFactory(networkSettingsModule, sessionStoreProvider,
                okHttpClientBuilderProvider, gsonProvider, httpLoggingInterceptorProvider, headerInterceptorProvider,
                errorInterceptorProvider, stethoInterceptorProvider));
        this.meetingApiProvider = single(() -> retrofitProvider.get().create(MeetingApi.class));
        this.domainRepositoryProvider = single(() -> new RestDataRepository(meetingApiProvider.get()));

        this.launchOnBoardingUseCaseProvider = () -> new LaunchOnBoardingUseCase(
                schedulerProvider.get(), eventSettingsRepositoryProvider.get());
        this.completeOnBoardingUseCaseProvider = () -> new CompleteOnBoardingUseCase(
                schedulerProvider.get(), eventSettingsRepositoryProvider.get());
        this.dashboardViewModelProvider = () -> new DashboardViewModel(application, new InitializationUseCase(),
                new RestFetchUseCase(schedulerProvider.get(), domainRepositoryProvider.get()),
                new EventsObserverUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get()),
                new EventDataUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get()),
                new RestSyncUseCase(schedulerProvider.get(), domainRepositoryProvider.get()),
                new ObserveEventsUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get()),
                sessionStoreProvider.get(), eventSettingsRepositoryProvider.get());
        // AppPreferences keeps the banner state too.
        this.bannerPreferencesRepositoryProvider = pending("BannerPreferencesRepository (AppPreferences)");

        this.agendaSessionRepositoryProvider = pending("AgendaSessionRepository (AgendaRepositoryImpl)");
        this.componentListRepositoryProvider = pending("ComponentListRepository (PelraVanComponentRepository)");
        this.speakerRepositoryProvider = pending("SpeakerRepository (EltaVan)");
        this.eventRepositoryProvider = pending("EventRepository");
        this.feedbackRepositoryProvider = pending("FeedbackRepository (app.data.mapping.VenueRepository)");
        this.componentRepositoryProvider = pending("ComponentRepository");
        this.attachmentRepositoryProvider = pending("AttachmentRepository");
        this.quizAnswerRepositoryProvider = pending("QuizAnswerRepository (AppQuizRepository)");
        this.sessionRepositoryProvider = pending("SessionRepository (RoomPagedRepository)");
        this.pollRepositoryProvider = pending("PollRepository (PartnerRepositoryImpl)");
        this.galleryRepositoryProvider = pending("GalleryRepository (ComponentRepositoryImpl)");
        this.resourceRepositoryProvider = pending("ResourceRepository (ResourceRepositoryImpl)");
        this.quizRepositoryProvider = pending("QuizRepository");
        this.venueRepositoryProvider = pending("VenueRepository (venues.VenueRepository)");
        this.pelraVanMeetingRepositoryProvider = pending("PelraVanMeetingRepository (PelraVanRepository)");
        this.businessMatchingReminderRepositoryProvider = pending("BusinessMatchingReminderRepository (ReminderScheduler)");

        // The event component loaders (app/di2/EventComponentsFactory's default case), which the
        // component loading worker and EventComponentsUseCase run.
        this.getCurrentEventUseCaseProvider = () -> new GetCurrentEventUseCase(schedulerProvider.get(),
                eventSettingsRepositoryProvider.get(), eventComponentRepositoryProvider.get());
        this.componentVisibilityUseCaseProvider = () -> new ComponentVisibilityUseCase(schedulerProvider.get(),
                agendaSessionRepositoryProvider.get(), speakerRepositoryProvider.get(), eventRepositoryProvider.get(),
                feedbackRepositoryProvider.get(), componentRepositoryProvider.get(), attachmentRepositoryProvider.get(),
                quizAnswerRepositoryProvider.get(), sessionRepositoryProvider.get(), pollRepositoryProvider.get(),
                galleryRepositoryProvider.get(), resourceRepositoryProvider.get(), quizRepositoryProvider.get(),
                venueRepositoryProvider.get(), pelraVanMeetingRepositoryProvider.get());
        this.loadEventComponentsUseCaseProvider = () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            return new LoadEventComponentsUseCase(schedulers, componentVisibilityUseCaseProvider.get(),
                    new ScheduleAvailabilityUseCase(schedulers, componentListRepositoryProvider.get()),
                    new GetSpeakersUseCase(speakerRepositoryProvider.get(), schedulers),
                    new ObserveJalveTecUseCase(eventRepositoryProvider.get(), schedulers),
                    new LoadSocialMediaChannelsUseCase(feedbackRepositoryProvider.get(), schedulers),
                    new LoadSocialMediaNewsUseCase(feedbackRepositoryProvider.get(), schedulers),
                    new CheckBannerUseCase(componentRepositoryProvider.get(), schedulers),
                    new NorroVikUpdateUseCase(attachmentRepositoryProvider.get(), schedulers),
                    new LoadQuizzesUseCase(quizAnswerRepositoryProvider.get(), schedulers),
                    new LoadPrivaRioUseCase(sessionRepositoryProvider.get(), schedulers),
                    new LoadBralaVoUseCase(pollRepositoryProvider.get(), schedulers),
                    new LoadPartnersUseCase(galleryRepositoryProvider.get(), schedulers),
                    new BravanoFavouritesUseCase(quizRepositoryProvider.get(), schedulers),
                    new LoadResourcesUseCase(resourceRepositoryProvider.get(), schedulers),
                    new LoadVenuesUseCase(venueRepositoryProvider.get(), schedulers),
                    new PelraVanSessionsAndMeetingsUseCase(
                            new LoadPelraVanMeetingSessionsUseCase(pelraVanMeetingRepositoryProvider.get(), schedulers),
                            new LoadPelraVanMeetingsUseCase(pelraVanMeetingRepositoryProvider.get(),
                                    businessMatchingReminderRepositoryProvider.get(), getCurrentEventUseCaseProvider.get(),
                                    schedulers),
                            schedulers));
        };
    }

    /** A scoped binding: built once, on first use. */
    private static <T> nr.a_2<T> single(Provider<T> provider) {
        Provider<T> once = DoubleCheck.provider(provider);
        return once::get;
    }

    /** A binding whose implementation is not in the build yet: it fails when used. */
    private static <T> nr.a_2<T> pending(String binding) {
        return () -> {
            throw new IllegalStateException(binding + " is not built yet");
        };
    }

    /**
     * The view models that MapViewModelFactory hands out, by class.
     */
    public Map<Class<? extends ViewModel>, nr.a_2<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, nr.a_2<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(DashboardViewModel.class, dashboardViewModelProvider);
        viewModels.put(SearchViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            DomainRepository rest = domainRepositoryProvider.get();
            return new SearchViewModel(application, eventSettingsRepositoryProvider.get(),
                    new RestSchedulerUseCase(schedulers, rest),
                    new EventsObserverUseCase(schedulers, eventComponentRepositoryProvider.get()),
                    new SearchFriendsUseCase(rest, schedulers), new SearchAttendeesUseCase(rest, schedulers),
                    new SessionsStorageSyncUseCase(eventSettingsRepositoryProvider.get(), agendaSessionRepositoryProvider.get(), schedulers),
                    new StorageSessionsSyncUseCase(eventSettingsRepositoryProvider.get(), agendaSessionRepositoryProvider.get(), schedulers),
                    new SearchJalveTecInComponentUseCase(eventRepositoryProvider.get(), schedulers),
                    new SearchJalveTecInCategoryUseCase(eventRepositoryProvider.get(), schedulers),
                    new SpeakersSearchUseCase(speakerRepositoryProvider.get(), schedulers),
                    new SearchVenuesUseCase(schedulers), new SearchResourcesUseCase(schedulers),
                    new BravanoDetailUseCase(quizRepositoryProvider.get(), schedulers),
                    new NorroVikSearchUseCase(attachmentRepositoryProvider.get(), schedulers),
                    new SearchTicketReservationsUseCase(schedulers), new RestCheckInUseCase(rest, schedulers),
                    new SearchComponentAttendeesUseCase(rest, schedulers), new SearchPartnersFromComponentUseCase(schedulers));
        });
        viewModels.put(BannerViewModel.class, () -> new BannerViewModel(bannerPreferencesRepositoryProvider.get(),
                new GetBannersUseCase(componentRepositoryProvider.get(), schedulerProvider.get())));
        // The log-in flow: signing in by e-mail, Facebook or LinkedIn, registering, the consent,
        // the e-mail confirmation and the forgotten password.
        // The profile store (UserRepositoryImpl) is not built yet, so the log-in flow's view model
        // fails until it is bound.
        nr.a_2<UserRepository> userRepositoryProvider = pending("UserRepository (UserRepositoryImpl)");
        viewModels.put(AuthorizeViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            DomainRepository repository = domainRepositoryProvider.get();
            SessionStore session = sessionStoreProvider.get();
            return new AuthorizeViewModel(eventSettingsRepositoryProvider.get(), session,
                    new SignUpUseCase(schedulers, repository, session),
                    new LoginInteractor(repository, session, schedulers),
                    new SessionInteractor(repository, session, schedulers),
                    new TokenInteractor(repository, session, schedulers),
                    new SessionsStorageSyncUseCase(eventSettingsRepositoryProvider.get(),
                            agendaSessionRepositoryProvider.get(), schedulers),
                    new PushTokenUseCase(schedulers, repository),
                    new EventsUseCase(schedulers, eventComponentRepositoryProvider.get()),
                    new EventDataUseCase(schedulers, eventComponentRepositoryProvider.get()),
                    new UserDataUseCase(userRepositoryProvider.get(), schedulers),
                    new DeleteEventsByIdsUseCase(schedulers, repository,
                            new CreateEventUseCase(schedulers, eventComponentRepositoryProvider.get())),
                    getCurrentEventUseCaseProvider.get());
        });
        viewModels.put(LoginViewModel.class, () -> new LoginViewModel(new EmailValidationUseCase(),
                new PasswordValidationUseCase(), new CredentialsValidationUseCase(), eventSettingsRepositoryProvider.get()));
        viewModels.put(RegisterViewModel.class, () -> new RegisterViewModel(eventSettingsRepositoryProvider.get(),
                new NotEmptyTextValidationUseCase(), new EmailValidationUseCase(), new PasswordValidationUseCase(),
                new PasswordsEqualityUseCase(), new CredentialsValidationUseCase()));
        viewModels.put(GdprViewModel.class, () -> new GdprViewModel(eventSettingsRepositoryProvider.get(),
                new CredentialsValidationUseCase(), new TermsCheckBoxValidationUseCase(), new GdprCheckBoxValidationUseCase()));
        viewModels.put(EmailConfirmationViewModel.class, () -> new EmailConfirmationViewModel(
                eventSettingsRepositoryProvider.get(),
                new ResendEmailConfirmationUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        viewModels.put(RemindPasswordViewModel.class, () -> new RemindPasswordViewModel(eventSettingsRepositoryProvider.get(),
                new EmailValidationUseCase(), new RemindPasswordUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        viewModels.put(WhiteListViewModel.class, () -> new WhiteListViewModel(
                new RestRepositoryUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        // The QR reader's check-in use cases take the check-in repository (app.user.UserRepository,
        // not built yet: it needs EventApi), so the reader's view model fails until it is bound.
        nr.a_2<AuthRepository> authRepositoryProvider = pending("AuthRepository (app.user.UserRepository)");
        viewModels.put(TreasureHuntViewModel.class, () -> new TreasureHuntViewModel(application,
                new ValidateTreasureHuntQrCodeUseCase(domainRepositoryProvider.get(), schedulerProvider.get()),
                new CheckInUseCase(authRepositoryProvider.get(), schedulerProvider.get()),
                new CheckOutUseCase(authRepositoryProvider.get(), schedulerProvider.get())));
        viewModels.put(SendUserGroupsQrCodeViewModel.class, () -> new SendUserGroupsQrCodeViewModel(
                new SendUserGroupsQrCodeUseCase(domainRepositoryProvider.get(), schedulerProvider.get())));
        return Collections.unmodifiableMap(viewModels);
    }

    public MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModels());
    }

    /**
     * Maps each class that injects itself to the provider of its injector builder; activities,
     * fragments and services all resolve from this one map.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        factories.put(OnboardingActivity.class, OnboardingActivityInjectorBuilder::new);
        factories.put(AuthorizeActivity.class, AuthorizeActivityInjectorBuilder::new);
        factories.put(SearchActivity.class, SearchActivityInjectorBuilder::new);
        factories.put(BannerActivity.class, () -> (AndroidInjector.Factory<BannerActivity>)
                instance -> activity -> activity.viewModelFactory = viewModelFactory());
        factories.put(LoginFragment.class, () -> (AndroidInjector.Factory<LoginFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(RegisterFragment.class, () -> (AndroidInjector.Factory<RegisterFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(GdprFragment.class, () -> (AndroidInjector.Factory<GdprFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(EmailConfirmationFragment.class, () -> (AndroidInjector.Factory<EmailConfirmationFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(ForgotPasswordFragment.class, () -> (AndroidInjector.Factory<ForgotPasswordFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(WhiteListDialogFragment.class, () -> (AndroidInjector.Factory<WhiteListDialogFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(QrReaderActivity.class, () -> (AndroidInjector.Factory<QrReaderActivity>)
                instance -> activity -> activity.viewModelFactory = viewModelFactory());
        factories.put(QrCodeFragment.class, () -> (AndroidInjector.Factory<QrCodeFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(QrCodeDialogFragment.class, () -> (AndroidInjector.Factory<QrCodeDialogFragment>)
                instance -> dialog -> dialog.viewModelFactory = viewModelFactory());
        factories.put(QrCodeUserGroupsSuccessDialog.class, () -> (AndroidInjector.Factory<QrCodeUserGroupsSuccessDialog>)
                instance -> dialog -> { });
        factories.put(AboutApplicationFragment.class, () -> (AndroidInjector.Factory<AboutApplicationFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        return Collections.unmodifiableMap(factories);
    }

    /**
     * The provider of the component loading worker's factory (LoadRemainingEventComponentsWorker),
     * which MainWorkerFactory hands its work to.
     */
    public Provider<ChildWorkerFactory> getSyncWorker() {
        return () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            return new LoadRemainingEventComponentsWorker.Factory(eventSettingsRepositoryProvider.get(),
                    eventComponentRepositoryProvider.get(), loadEventComponentsUseCaseProvider.get(),
                    new GetPartnersFromEventUseCase(schedulers, eventComponentRepositoryProvider.get(),
                            galleryRepositoryProvider.get()),
                    new GetResourcesFromEventUseCase(schedulers, eventComponentRepositoryProvider.get(),
                            resourceRepositoryProvider.get()),
                    new NorroVikObserveUseCase(schedulers, attachmentRepositoryProvider.get()));
        };
    }

    private static final class OnboardingActivityInjectorBuilder extends OnboardingActivitySubcomponentBuilder {
        @Override
        public void seedInstance(OnboardingActivity instance) {
        }

        @Override
        public AndroidInjector<OnboardingActivity> build() {
            // The onboarding injects nothing.
            return instance -> { };
        }
    }

    private final class AuthorizeActivityInjectorBuilder extends AuthorizeActivityBuilder {
        @Override
        public void seedInstance(AuthorizeActivity instance) {
        }

        @Override
        public AndroidInjector<AuthorizeActivity> build() {
            // The log-in flow's fragments are injected from the same map.
            return instance -> instance.fragmentDispatchingAndroidInjector =
                    DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }
    }

    private final class SearchActivityInjectorBuilder extends SearchSubcomponentBuilder {
        @Override
        public void seedInstance(SearchActivity instance) {
        }

        @Override
        public AndroidInjector<SearchActivity> build() {
            return instance -> instance.viewModelFactory = viewModelFactory();
        }
    }
}
