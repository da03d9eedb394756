/*
 * Builds the app's object graph by hand. The constructor turns the modules and the application
 * into binding fields: the database, AppPreferences, Retrofit, the REST repository and every store
 * are wrapped by single() and built once per component, while the use cases and view models in
 * fields are built anew on each get(). viewModels() maps view model classes to builders over those
 * fields, and viewModelFactory() wraps a fresh copy of that map for each screen.
 * androidInjectorFactories() maps each self-injecting activity, fragment, dialog and service class
 * to a factory whose injector sets the screen's fields. fragmentInjector() and the activity
 * builders hand that same map to DispatchingAndroidInjector, so fragments resolve from it too.
 */
package interactivemap;

import exhibitor.repository.ExhibitorRepositoryImpl;
import app.database.LocalDataRepository;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.app.NotificationManager;
import app.agenda.usecase.UpdateRemindersUseCase;
import app.banners.BannerUseCase;
import app.banners.BannerVisibilityUseCase;
import app.banners.GetBannersUseCase;
import app.reminders.LoadComponentsScheduler;
import app.reminders.ReminderScheduler;
import app.di2.DashboardFragmentBuilder;
import app.di2.TaxiOnBoardingDialogFragmentBuilder;
import app.injection.TaxiViewModel;
import com.quaderel.app.ui.event.taxi.TaxiFragment;
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment;
import galrato.GalraToLoadUseCase;
import galrato.GalraToUpdateUseCase;
import app.di2.MainActivitySubcomponentBuilder;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import app.domain.usecase.GetCurrentUserUseCase;
import app.event.main.EventMainViewModel;
import app.event.usecase.EventComponentsUseCase;
import app.event.usecase2.CheckAndSyncEventsUseCase;
import app.event.usecase2.CreateEventUseCase;
import app.event.usecase2.EventsUseCase;
import app.event.usecase2.GetEventByIdUseCase;
import app.event.usecase2.GetEventDetailsUseCase;
import app.event.usecase2.RestDataUseCase;
import app.event.usecase2.RestPingUseCase;
import app.event.usecase2.SaveCurrentEventInfoUseCase;
import app.event.usecase2.SaveEventTagsUseCase;
import app.event.usecase2.StorageUseCase;
import app.friends3.HasFriendsUseCase;
import app.friends3.ObserveInvitationsUseCase;
import app.friends3.RejectInvitationUseCase;
import app.friends4.GetMyFriendsUseCase;
import app.notification.NotificationHelper;
import app.notifications.NotificationsClearUseCase;
import app.notifications.NotificationsRefreshUseCase;
import app.pusher.events.EventPusherViewModel;
import app.pusher.events.PusherChannelManager;
import app.reminder.AgendaSessionReminderRepository;
import app.repository3.QuizResultRepository;
import app.repository3.UserProfileRepository;
import app.repository3.UserRepository;
import app.user.repository.UserRepositoryImpl;
import app.sessions.SendSessionsAttendancesUseCase;
import app.sessions.SyncSessionAttendancesUseCase;
import app.usecase.linkedin.GeneralReminderUseCase;
import com.quaderel.app.menu.NavigationManager;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.numeractive.R;
import dagger.android.DispatchingAndroidInjector;
import inbox.GetInboxThreadsCountUseCase;
import inbox.GetInboxThreadsUseCase;
import inbox.GetNotificationsUseCase;
import push.PushTokenUseCase;
import repository.InboxRepository;
import sidemenu.BottomNavigationHolder;
import storage.BannerPreferencesRepository;
import storage.EventTagPickerSharedPreferencesRepository;
import eventtags.EventTagPickerUseCase;
import androidx.fragment.app.Fragment;

import androidx.room.Room;

import androidx.lifecycle.ViewModel;

import api.RestApiErrorInterceptor;
import app.banner.BannerViewModel;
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
import app.mapper.EventApi;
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
import domain.jalvetec.GetJalveTecCategoriesFromDbUseCase;
import domain.jalvetec.GetJalveTecFromDbUseCase;
import com.quaderel.app.ui.event.jalvetec.JalveTecFragment;
import com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment;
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
import app.eventlist.EventListViewModel;
import app.event.usecase2.SaveEventUseCase;
import app.joinevent.ui.JoinEventViewModel;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment;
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
import app.prefs.AppPreferences;
import app.storage3.DatabaseMigrations;
import app.storage3.PreferencesClearCallback;
import com.quaderel.data.database.RoomDB;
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
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment;
import com.quaderel.app.ui.event.gamification.GamificationFragment;
import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment;
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment;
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
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment;
import app.attendees.AttendeeProfileViewModel;
import com.quaderel.app.ui.global.settings.licenses.LicensesFragment;
import app.ui.settings.DeleteAccountViewModel;
import app.usecase.linkedin.UserAuthorizedUseCase;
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
import eventrepository.EventRepositoryImpl;
import app.repository.DefaultPagedRepository;
import app.error.handler.NotificationsViewModel;
import app.factory.FilterViewModel;
import com.quaderel.app.firebase.FCMService;
import app.notifications.NotificationsFetchUseCase;
import app.notifications.NotificationsMarkReadUseCase;
import com.quaderel.app.ui.global.notifications.NotificationsFragment;
import com.quaderel.app.ui.global.notifications.details.NotificationDetailsFragment;
import com.quaderel.app.ui.global.inbox.InboxFragment;
import app.inbox.InboxViewModel;
import app.repository.PagedDataSource;
import inbox.ReadInboxThreadUseCase;
import inbox.UnarchiveInboxThreadUseCase;
import inbox.CreateInboxMessageUseCase;
import notifications.NotificationRepository;
import friendsrepository.FriendsRepositoryImpl;
import notifications.NotificationRepositoryImpl;
import restdata.RestDataRepository;
import agenda2.AgendaRepositoryImpl;
import agenda2.PelraVanComponentRepository;
import app.agenda.ticket.BuyAgendaSessionTicketUseCase;
import app.agenda.ticket.DeleteAgendaSessionTicketUseCase;
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase;
import app.agenda.usecase.SyncAttendancesUseCase;
import app.agenda3.GeneralScheduleViewModel;
import app.agenda5.AgendaPreferencesUseCase;
import app.banners.ObserveBannersUseCase;
import app.repository2.AgendaTicketRepository;
import app.repository3.TicketReservationRepository;
import app.schedule.GeneralScheduleUseCase;
import app.schedule.ScheduleTicketsUseCase;
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.app.ui.event.speakers.SpeakersFragment;
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel;
import com.quaderel.app.ui.event.speakers.SpeakerProfileFragment;
import app.speakers.ObserveSpeakersUseCase;
import app.speakers.SpeakersStorageUseCase;
import app.event.speakers.SpeakersViewModel;
import com.quaderel.data.storage.speakers.EltaVan;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import auth.LinkedInAuthApi;
import app.mapper.FormUrlEncodedRepository;
import app.usecase.linkedin.LinkedInUseCase;
import app.di2.LinkedInActivitySubcomponentBuilder;
import com.quaderel.app.ui.global.authorize.LinkedInActivity;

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
    /**
     * The constructor's five arguments, kept as given. Of the four modules, only
     * networkSettingsModule is read afterwards: for the OkHttp and Retrofit factories,
     * geocodingUrl, pusherHost, pusherPort and linkedInBaseUrl.
     */
    public final ApplicationModule applicationModule;
    public final CollectionsUtil roomModule;
    public final DeviceIdModule networkSettingsModule;
    public final QrCodeWriter notificationModule;
    public final Application application;

    /**
     * Each binding field holds a lambda or a method reference, and its get() runs that code. So
     * nothing is built until something asks, and the fields wrapped by single() keep their first
     * result.
     */
    public final nr.a_2<Context> contextProvider;
    public final nr.a_2<SchedulerProvider> schedulerProvider;
    public final nr.a_2<RoomDB> roomDbProvider;
    public final nr.a_2<AppPreferences> appPreferencesProvider;
    /**
     * Some fields return one object under several types. sessionStoreProvider,
     * eventSettingsRepositoryProvider, bannerPreferencesRepositoryProvider and
     * eventTagPickerPreferencesProvider all return the single AppPreferences.
     * businessMatchingReminderRepositoryProvider and agendaSessionReminderRepositoryProvider
     * return the single ReminderScheduler. eventApiProvider returns the RestDataRepository that
     * domainRepositoryProvider holds. A change to one of these objects is therefore seen through
     * every field that returns it.
     */
    public final nr.a_2<SessionStore> sessionStoreProvider;
    public final nr.a_2<EventSettingsRepository> eventSettingsRepositoryProvider;
    public final nr.a_2<EventComponentRepository> eventComponentRepositoryProvider;
    /**
     * One Gson for the component. It is shared by RetrofitFactory, the LinkedIn activity's
     * converter and the object EventPusherViewModel is given.
     */
    public final nr.a_2<Gson> gsonProvider;
    public final nr.a_2<HeaderInterceptor> headerInterceptorProvider;
    public final nr.a_2<RestApiErrorInterceptor> errorInterceptorProvider;
    public final nr.a_2<Retrofit> retrofitProvider;
    public final nr.a_2<MeetingApi> meetingApiProvider;
    public final nr.a_2<DomainRepository> domainRepositoryProvider;
    public final nr.a_2<EventApi> eventApiProvider;
    public final nr.a_2<LaunchOnBoardingUseCase> launchOnBoardingUseCaseProvider;
    public final nr.a_2<CompleteOnBoardingUseCase> completeOnBoardingUseCaseProvider;
    /**
     * Typed as ViewModel so the field can go into viewModels() unchanged. Each get() builds a new
     * DashboardViewModel with its own use cases.
     */
    public final nr.a_2<ViewModel> dashboardViewModelProvider;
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
    /**
     * Typed as app.repository3.ExhibitorRepository but built as
     * app.booking.data.BookingRepositoryImpl. BookingViewModel, BookingReservationViewModel and my
     * schedule's sync and cancel use cases all reach this one instance.
     */
    public final nr.a_2<app.repository3.ExhibitorRepository> bookingRepositoryProvider;
    public final nr.a_2<ReminderScheduler> reminderSchedulerProvider;
    public final nr.a_2<BusinessMatchingReminderRepository> businessMatchingReminderRepositoryProvider;
    public final nr.a_2<GetCurrentEventUseCase> getCurrentEventUseCaseProvider;
    public final nr.a_2<ComponentVisibilityUseCase> componentVisibilityUseCaseProvider;
    public final nr.a_2<LoadEventComponentsUseCase> loadEventComponentsUseCaseProvider;
    // The stores the main screen's view models read besides the event ones.
    public final nr.a_2<BannerPreferencesRepository> bannerPreferencesRepositoryProvider;
    public final nr.a_2<EventTagPickerSharedPreferencesRepository> eventTagPickerPreferencesProvider;
    public final nr.a_2<UserRepository> userRepositoryProvider;
    public final nr.a_2<UserProfileRepository> userProfileRepositoryProvider;
    /** The attendee lists' store (users.UserRepositoryImpl). */
    public final nr.a_2<app.repository3.PelraVanRepository> attendeesRepositoryProvider;
    /**
     * One DefaultPagedRepository is shared by the inbox view models, the inbox counters of the
     * main screen and every CreateInboxThreadUseCase.
     */
    public final nr.a_2<InboxRepository> inboxRepositoryProvider;
    /**
     * Typed as QuizResultRepository but built as NotificationRepositoryImpl.
     * NotificationsViewModel casts it back to NotificationRepository.
     */
    public final nr.a_2<QuizResultRepository> notificationRepositoryProvider;
    public final nr.a_2<AgendaSessionReminderRepository> agendaSessionReminderRepositoryProvider;
    public final nr.a_2<TicketReservationRepository> ticketReservationRepositoryProvider;
    // The photo that the camera and cropper (CameraActivity) leave for the screen that opened them.
    public final nr.a_2<androidx.collection.LruCache<String, android.graphics.Bitmap>> cameraCacheProvider;
    public final nr.a_2<lo.a_2> pusherProvider;
    public final nr.a_2<PusherChannelManager> pusherChannelManagerProvider;
    public final nr.a_2<NotificationHelper> notificationHelperProvider;
    /**
     * Kept as fields so that both the constructor's wiring and viewModels() reuse the same
     * builders. Each get() still makes a new view model.
     */
    public final nr.a_2<ViewModel> eventMainViewModelProvider;
    public final nr.a_2<ViewModel> eventPusherViewModelProvider;

    /**
     * Only assigns bindings. Nothing is built here except the OkHttpClientBuilderFactory, the
     * RetrofitFactory and the single() wrappers; everything else waits for its first get().
     * Lambdas read the fields they use when they run, so their order here does not matter. A ::get
     * method reference, however, reads its target field at once, so that field must already be
     * assigned.
     */
    public DaggerAppComponent(ApplicationModule applicationModule, CollectionsUtil roomModule,
            DeviceIdModule networkSettingsModule, QrCodeWriter notificationModule, Application application) {
        this.applicationModule = applicationModule;
        this.roomModule = roomModule;
        this.networkSettingsModule = networkSettingsModule;
        this.notificationModule = notificationModule;
        this.application = application;
        // Returns the application itself on every get(), so it needs no single().
        this.contextProvider = () -> application;
        // One DispatcherProvider is the SchedulerProvider of every use case and view model built
        // here, so they all share its schedulers.
        this.schedulerProvider = single(DispatcherProvider::new);
        // The database, once a process, as app/di2/RoomDatabaseProvider (case 12) builds it.
        this.roomDbProvider = single(() -> {
            // RoomDB.instance is a static field, so the database outlives this component. A second
            // DaggerAppComponent in the same process reuses the first one's database, and the
            // builder below runs only while none exists. single() keeps this lambda to one run per
            // component and serialises concurrent first calls.
            if (RoomDB.instance == null) {
                // Room names the file database.db under the app's database directory. A schema
                // change without a matching entry in DatabaseMigrations.migrations makes Room
                // throw when the database is first opened. build() does not open the database; the
                // first DAO query does.
                RoomDB.instance = Room.databaseBuilder(application, RoomDB.class, "database.db")
                        .addCallback(new PreferencesClearCallback(application))
                        .addMigrations(DatabaseMigrations.migrations)
                        .build();
            }
            // The same object is returned whether it was just built here or was left by an earlier
            // component.
            return RoomDB.instance;
        });
        // AppPreferences is the SessionStore and the EventSettingsRepository (app.wiring.ProviderFactory's
        // default case); the event store is EventRepositoryImpl (app.di2.EventDaoProvider, case 0) over
        // the RoomDB and the REST repository.
        this.appPreferencesProvider = single(() -> new AppPreferences(application, roomDbProvider.get()));
        // The method reference reads appPreferencesProvider now, so that field must be assigned
        // first; otherwise the constructor throws a NullPointerException. Each get() returns the
        // single AppPreferences, which must therefore be a SessionStore and, on the next line, an
        // EventSettingsRepository.
        this.sessionStoreProvider = appPreferencesProvider::get;
        this.eventSettingsRepositoryProvider = appPreferencesProvider::get;

        // The REST client: OkHttp with the header, error, token refresh and Stetho interceptors,
        // Retrofit at the module's base URL, MeetingApi, and RestDataRepository over it.
        this.gsonProvider = single(Gson::new);
        // Made once and captured by the builder lambda below, which calls its get() again on every
        // request for a builder.
        OkHttpClientBuilderFactory okHttpClientBuilderFactory = new OkHttpClientBuilderFactory(networkSettingsModule);
        // Each get() passes the factory's result, cast to ss.t_2.a_2, to a new ss.t_2 and takes a
        // builder from the newBuilder() of that object's client. Callers therefore get a fresh
        // builder whose added interceptors do not leak into other builders. The geocoding
        // interceptor is added every time. HttpUrl.get parses geocodingUrl on each call and throws
        // IllegalArgumentException for a malformed setting when a builder is first asked for.
        nr.a_2<OkHttpClient.Builder> okHttpClientBuilderProvider =
                () -> new ss.t_2((ss.t_2.a_2) okHttpClientBuilderFactory.get()).client.newBuilder()
                        .addInterceptor(geocodingHost(networkSettingsModule.geocodingUrl));
        // Level.BODY logs request and response lines, headers and whole bodies. A new interceptor
        // is made on each get().
        nr.a_2<HttpLoggingInterceptor> httpLoggingInterceptorProvider = () -> {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            return interceptor;
        };
        // The device id is read from the content resolver on every get() and is not cached.
        nr.a_2<DeviceIdRestModel> deviceIdProvider = () -> new DeviceIdRestModel(
                Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        nr.a_2<AppIdRestModel> appIdProvider = () -> new AppIdRestModel("YOUR_APP_ID");
        // Not single: each get() builds a HeaderInterceptor from the AppPreferences, viewed as
        // EventSettingsRepository, plus a fresh device id and app id. How often it is rebuilt is
        // up to the caller, here RetrofitFactory.
        this.headerInterceptorProvider = () -> new HeaderInterceptor(
                eventSettingsRepositoryProvider.get(), deviceIdProvider.get(), appIdProvider.get());
        // Each get() pairs a new RestApiErrorInterceptor with a new NetworkStateChecker over the
        // application.
        this.errorInterceptorProvider = () -> new RestApiErrorInterceptor(new NetworkStateChecker(application));
        nr.a_2<StethoInterceptor> stethoInterceptorProvider = StethoInterceptor::new;
        // RetrofitFactory receives the providers themselves, not their values, and decides how
        // many times to call them. single() calls its get() once, so one Retrofit serves
        // MeetingApi for the component's life. Changed network settings take effect only in a new
        // component.
        this.retrofitProvider = single(new RetrofitFactory(networkSettingsModule, sessionStoreProvider,
                okHttpClientBuilderProvider, gsonProvider, httpLoggingInterceptorProvider, headerInterceptorProvider,
                errorInterceptorProvider, stethoInterceptorProvider));
        // The MeetingApi proxy is made once from that Retrofit. RestDataRepository and
        // ChangeEmailUseCase both use it.
        this.meetingApiProvider = single(() -> retrofitProvider.get().create(MeetingApi.class));
        // The one REST repository. domainRepositoryProvider, eventApiProvider and the two casts to
        // RestDataRepository all reach this instance.
        this.domainRepositoryProvider = single(() -> new RestDataRepository(meetingApiProvider.get()));
        // RestDataRepository is the EventApi too: the component data that lands in Room.
        this.eventApiProvider = () -> (RestDataRepository) domainRepositoryProvider.get();
        // The database is fetched once into a local, so EventRepositoryImpl and the three DAOs it
        // gets come from the same RoomDB. The first get() also builds the REST repository and
        // Retrofit.
        this.eventComponentRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            return new EventRepositoryImpl(roomDB, roomDB.getContactDataSource(), roomDB.getExhibitorDataSource(),
                    roomDB.getAgendaDataSource(), (RestDataRepository) domainRepositoryProvider.get());
        });

        // A new use case on each get(). Both onboarding use cases work on the same AppPreferences,
        // viewed as EventSettingsRepository, so a flag set by one is read by the other.
        this.launchOnBoardingUseCaseProvider = () -> new LaunchOnBoardingUseCase(
                schedulerProvider.get(), eventSettingsRepositoryProvider.get());
        this.completeOnBoardingUseCaseProvider = () -> new CompleteOnBoardingUseCase(
                schedulerProvider.get(), eventSettingsRepositoryProvider.get());
        // Each get() builds a DashboardViewModel with new use cases. RestFetchUseCase and
        // RestSyncUseCase go to the REST repository, while the three observers and
        // EventDataUseCase go to the event store. The session and settings arguments are two views
        // of the same AppPreferences.
        this.dashboardViewModelProvider = () -> new DashboardViewModel(application, new InitializationUseCase(),
                new RestFetchUseCase(schedulerProvider.get(), domainRepositoryProvider.get()),
                new EventsObserverUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get()),
                new EventDataUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get()),
                new RestSyncUseCase(schedulerProvider.get(), domainRepositoryProvider.get()),
                new ObserveEventsUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get()),
                sessionStoreProvider.get(), eventSettingsRepositoryProvider.get());

        // The agenda store (AgendaRepositoryImpl) and the general schedule store
        // (PelraVanComponentRepository), over the RoomDB's session DAOs and EventApi.
        this.agendaSessionRepositoryProvider = single(() -> {
            // Fetched once into db, so every DAO passed below comes from the same database, and
            // the same database is also the constructor's last argument.
            RoomDB db = roomDbProvider.get();
            // AgendaRepositoryImpl takes the application, the settings, twelve getters' results of
            // db, EventApi and db itself. The arguments follow its constructor's order.
            return new AgendaRepositoryImpl(application, db.getExhibitorDataSource(), eventSettingsRepositoryProvider.get(),
                    db.getSessionsSource(), db.getAgendaDataSource(), db.getSessionIdsSource(), db.getNewsRepository(),
                    db.getSessionIdSource(), db.getPlaceListFragment(), db.getSessionPageSource(), db.getAgendaSource(),
                    db.getAttendanceListBase(), db.getAbstractSpeakerFragment(), db.getUserStore(),
                    eventApiProvider.get(), db);
        });
        // PelraVanComponentRepository is shared by the general schedule use cases.
        // ScheduleAvailabilityUseCase, ScheduleTicketsUseCase and GeneralScheduleUseCase in
        // GeneralScheduleViewModel, AgendaCheckInViewModel and the component loaders all reach
        // this one instance.
        this.componentListRepositoryProvider = single(() -> {
            RoomDB db = roomDbProvider.get();
            return new PelraVanComponentRepository(application, db, eventSettingsRepositoryProvider.get(),
                    eventApiProvider.get(), db.getExhibitorDataSource(), db.getSessionsSource(),
                    db.getAgendaDataSource(), db.getSessionIdSource(), db.getSessionPageSource(),
                    db.getAbstractSpeakerFragment(), db.getSessionIdsSource());
        });
        // roomDbProvider.get() is called twice, but single() returns the same database both times.
        // EltaVan gets it, its speaker DAO and EventApi.
        this.speakerRepositoryProvider = single(() -> new EltaVan(roomDbProvider.get(),
                roomDbProvider.get().getAbstractSpeakerFragment(), eventApiProvider.get()));
        // LocalDataRepository is the EventRepository read by ObserveJalveTecUseCase in the
        // loaders, by the two JalveTec searches and by both JalveTec view models.
        this.eventRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            return new LocalDataRepository(eventApiProvider.get(), roomDB, roomDB.getAgendaPagerBase(), roomDB.getAgendaFragmentBase());
        });
        // app.data.mapping.VenueRepository is the FeedbackRepository that the social media loaders
        // read. SocialMediaViewModel casts this same instance back to its class.
        this.feedbackRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            return new app.data.mapping.VenueRepository(roomDB, eventApiProvider.get(), roomDB.getSpeakerPagingDao(), roomDB.getSpeakerDao());
        });
        // The banners' store (ComponentRepository): ExhibitorRepositoryImpl over the RoomDB and EventApi.
        this.componentRepositoryProvider = single(() -> {
            // The banner use cases of the main screen, the join flow, the speakers, the schedule
            // and the banner activity all reach this one ExhibitorRepositoryImpl.
            RoomDB roomDB = roomDbProvider.get();
            return new ExhibitorRepositoryImpl(roomDB, eventApiProvider.get(), roomDB.getBookingDataSource(),
                    roomDB.getExhibitorDataSource());
        });
        // The interactive maps' store over the map DAOs and EventApi.
        this.attachmentRepositoryProvider = single(() -> new app.repository3.AttachmentRepositoryImpl(roomDbProvider.get(),
                eventApiProvider.get()));
        // AppQuizRepository gets five DAOs of one database. The loaders and both quiz view models
        // reach this same instance.
        this.quizAnswerRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            return new app.data.repository2.AppQuizRepository(roomDB, eventApiProvider.get(), roomDB.getResourcesFragment2(),
                    roomDB.getQuestionsFragment(), roomDB.getSelectionFragment(), roomDB.getAnswersFragment(), roomDB.getScoresFragment());
        });
        // The photo booth's store.
        this.sessionRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            // RoomPagedRepository is also the app.cache.PagedListProvider that PrivaRioViewModel
            // gets by casting this same instance.
            return new app.cache.RoomPagedRepository(eventApiProvider.get(), roomDB, roomDB.getQuizBaseFragment(), roomDB.getUserStore());
        });
        // The feed wall's store.
        this.pollRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            // Qualified with DaggerAppComponent.this because userRepositoryProvider is assigned
            // later in the constructor. Java rejects reading a blank final field by its simple
            // name before it is definitely assigned, even inside a lambda. The field is read only
            // when the store is first built, by which time it is set.
            return new app.comment.sync.PartnerRepositoryImpl(roomDB, roomDB.getForumDao(), eventApiProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get(), eventComponentRepositoryProvider.get());
        });
        // The partners' store.
        this.galleryRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            // ComponentRepositoryImpl is the GalleryRepository. LoadPartnersUseCase, the partner
            // categories and details, the partner search and GetPartnersFromEventUseCase in the
            // worker all share it.
            return new app.component.impl.ComponentRepositoryImpl(eventApiProvider.get(), roomDB, roomDB.getEventTagSearchDao(),
                    roomDB.getEventTagDao(), roomDB.getEventTagCountDao());
        });
        this.resourceRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            // ResourceRepositoryImpl gets EventApi, the database, and the resource DAOs of that
            // same database.
            return new app.resource.ResourceRepositoryImpl(eventApiProvider.get(), roomDB, roomDB.getResourceRemoteDataSource(),
                    roomDB.getResourceLocalDataSource());
        });
        // The exhibitors' store: ScheduleRepositoryImpl over the exhibitor DAOs and EventApi.
        this.quizRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            // ScheduleRepositoryImpl is the QuizRepository type that the exhibitor use cases read:
            // BravanoFavourites, BravanoCache, BravanoDetail, BravanoLocalList and BravanoList.
            return new app.data.repository.ScheduleRepositoryImpl(eventApiProvider.get(), roomDB, roomDB.getItemDao(),
                    roomDB.getItemIdOps(), roomDB.getUuidListOps(), roomDB.getIdListOps());
        });
        // The venues' store: the categories and venues DAOs over the RoomDB, and EventApi.
        this.venueRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            // One venues.VenueRepository is shared by LoadVenuesUseCase, the venue search,
            // ObserveDordeRexUseCase and GetVenuesFromDBUseCase.
            return new venues.VenueRepository(eventApiProvider.get(), roomDB, roomDB.getItemPagerController(),
                    roomDB.getSearchableItemsPagerAdapter());
        });
        // app.pelravan.data.PelraVanRepository also takes the settings repository. The meeting
        // loaders, the meeting view models and my schedule share it.
        this.pelraVanMeetingRepositoryProvider = single(() -> { RoomDB db = roomDbProvider.get(); return new app.pelravan.data.PelraVanRepository(db, db.getUserStore(),
                db.getAttendeeListFragment(), db.getUserListFragment(), db.getContactDataSource(), db.getAgendaDataSource(), eventApiProvider.get(), eventSettingsRepositoryProvider.get()); });
        // The booking store: my reservations of a booking component in Room, and its slots.
        this.bookingRepositoryProvider = single(() -> new app.booking.data.BookingRepositoryImpl(roomDbProvider.get(),
                eventApiProvider.get(), domainRepositoryProvider.get()));
        // The local reminders (app/di2/AgendaServiceProvider): one ReminderScheduler over AppPreferences.
        this.reminderSchedulerProvider = single(() -> new ReminderScheduler(application, appPreferencesProvider.get(),
                appPreferencesProvider.get(), appPreferencesProvider.get(), appPreferencesProvider.get()));
        // A method reference read now, so reminderSchedulerProvider must be set above it. Booking,
        // meeting and session reminders all reach the one ReminderScheduler, which must implement
        // both reminder types.
        this.businessMatchingReminderRepositoryProvider = reminderSchedulerProvider::get;

        // The event component loaders (app/di2/EventComponentsFactory's default case), which the
        // component loading worker and EventComponentsUseCase run.
        this.getCurrentEventUseCaseProvider = () -> new GetCurrentEventUseCase(schedulerProvider.get(),
                eventSettingsRepositoryProvider.get(), eventComponentRepositoryProvider.get());
        // Not single: each get() builds a new ComponentVisibilityUseCase. It reads fourteen
        // stores, so the first call builds every one of them, the database and the REST
        // repository. Every view model that takes it pays that cost on first creation.
        this.componentVisibilityUseCaseProvider = () -> new ComponentVisibilityUseCase(schedulerProvider.get(),
                agendaSessionRepositoryProvider.get(), speakerRepositoryProvider.get(), eventRepositoryProvider.get(),
                feedbackRepositoryProvider.get(), componentRepositoryProvider.get(), attachmentRepositoryProvider.get(),
                quizAnswerRepositoryProvider.get(), sessionRepositoryProvider.get(), pollRepositoryProvider.get(),
                galleryRepositoryProvider.get(), resourceRepositoryProvider.get(), quizRepositoryProvider.get(),
                venueRepositoryProvider.get(), pelraVanMeetingRepositoryProvider.get());
        // Each get() builds one LoadEventComponentsUseCase holding the visibility check and
        // fifteen loaders over one SchedulerProvider. PelraVanSessionsAndMeetingsUseCase nests the
        // two meeting loaders, and the social media channels and news loaders share one store.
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

        // AppPreferences keeps the banner and tag picker state too.
        this.bannerPreferencesRepositoryProvider = appPreferencesProvider::get;
        // Like sessionStoreProvider, these are method references read now, so
        // appPreferencesProvider must already be assigned; both return the single AppPreferences.
        this.eventTagPickerPreferencesProvider = appPreferencesProvider::get;
        // The signed-in user: kept in Room's user store, fetched through the REST repository.
        this.userRepositoryProvider = single(() -> new UserRepositoryImpl(roomDbProvider.get().getUserStore(),
                eventApiProvider.get(), eventSettingsRepositoryProvider.get()));
        // FriendsRepositoryImpl is the UserProfileRepository. The invitation and friends use
        // cases, and the casts to app.dispatch.PrivaRioRepository in three view models, reach this
        // one instance.
        this.userProfileRepositoryProvider = single(() -> new FriendsRepositoryImpl(roomDbProvider.get(), eventApiProvider.get()));
        // users.UserRepositoryImpl is a different class from the UserRepositoryImpl imported
        // above. It is the attendee store shared by the session, attendees and choose-person view
        // models.
        this.attendeesRepositoryProvider = single(() -> new users.UserRepositoryImpl(roomDbProvider.get(),
                roomDbProvider.get().getAttendeeSource(), roomDbProvider.get().getUserStore(), eventApiProvider.get(),
                eventSettingsRepositoryProvider.get()));
        // DefaultPagedRepository also takes the user repository, so its first get() builds that
        // too. InboxViewModel casts it to PagedDataSource, and InboxThreadViewModel receives it
        // unchanged next to its use cases.
        this.inboxRepositoryProvider = single(() -> {
            RoomDB roomDB = roomDbProvider.get();
            return new DefaultPagedRepository(roomDB, roomDB.getInboxMessagesFragment(), roomDB.getInboxMessagesCallbacks(),
                    roomDB.getInboxFoldersCallback(), roomDB.getUserStore(), eventApiProvider.get(), userRepositoryProvider.get(),
                    eventSettingsRepositoryProvider.get());
        });
        // roomDbProvider.get() twice returns one database. NotificationRepositoryImpl gets it, its
        // partner DAO and EventApi.
        this.notificationRepositoryProvider = single(() -> new NotificationRepositoryImpl(roomDbProvider.get(),
                roomDbProvider.get().getPartnerDao(), eventApiProvider.get()));
        // The reminders of my schedule's sessions: the same ReminderScheduler.
        this.agendaSessionReminderRepositoryProvider = reminderSchedulerProvider::get;
        // The user's tickets (AgendaTicketRepository).
        this.ticketReservationRepositoryProvider = single(() -> {
            RoomDB db = roomDbProvider.get();
            // AgendaTicketRepository is the TicketReservationRepository shared by the schedule
            // tickets, search, session, discussion and user tickets use cases.
            return new AgendaTicketRepository(db, eventSettingsRepositoryProvider.get(), db.getContactDataSource(),
                    db.getTagListFragment(), db.getPlaceListFragment(), eventApiProvider.get());
        });
        // An LruCache with maxSize 4 and the default size of one per entry holds at most four
        // bitmaps and evicts the least recently used. Being single, the one cache is shared by
        // CameraActivity, PrivaRioFragment, PostBralaVoThreadFragment and EditProfileFragment.
        this.cameraCacheProvider = single(() -> new androidx.collection.LruCache<>(4));
        // The live channels: the Pusher client at the host and port of the network settings
        // (app/di2/ServiceProvider case 2 names Pusher's own host; here it is a setting).
        this.pusherProvider = single(() -> {
            // A new options object is filled with the module's pusherHost and pusherPort, and the
            // key comes from the PUSHER_KEY string resource. The client is made once per
            // component.
            lo.b_2 options = new lo.b_2();
            options.a = networkSettingsModule.pusherHost;
            options.b = networkSettingsModule.pusherPort;
            return new lo.a_2(application.getString(R.string.PUSHER_KEY), options);
        });
        // One PusherChannelManager over that client is shared by EventMainViewModel and
        // EventPusherViewModel.
        this.pusherChannelManagerProvider = single(() -> new PusherChannelManager(pusherProvider.get()));
        // Not single: MainActivity, FCMService and InboxThreadFragment each get their own
        // NotificationHelper over the system NotificationManager.
        this.notificationHelperProvider = () -> new NotificationHelper(
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));

        // The main screen's view models (app/pelravan/person/ComponentFactory and
        // app/pusher/events/ViewModelFactory).
        this.eventMainViewModelProvider = () -> {
            // The locals only shorten the call: each of these providers returns the same instance
            // on every get().
            SchedulerProvider schedulers = schedulerProvider.get();
            EventSettingsRepository settings = eventSettingsRepositoryProvider.get();
            EventComponentRepository events = eventComponentRepositoryProvider.get();
            DomainRepository rest = domainRepositoryProvider.get();
            // Each get() builds a new EventMainViewModel and every use case in it. The stores, the
            // channel manager and AppPreferences are the shared singles, while its
            // GetCurrentUserUseCase, CheckBannerUseCase and GetCurrentEventUseCase instances are
            // its own. settings goes twice into GeneralReminderUseCase, once per parameter, and
            // the arguments follow the constructor's order.
            return new EventMainViewModel(application, pusherChannelManagerProvider.get(), settings,
                    sessionStoreProvider.get(), new LoadComponentsScheduler(application),
                    new GetEventByIdUseCase(schedulers, events), new GetEventDetailsUseCase(schedulers, events),
                    new EventsUseCase(schedulers, events), getCurrentEventUseCaseProvider.get(),
                    new RestDataUseCase(schedulers, rest), new SaveCurrentEventInfoUseCase(schedulers, settings),
                    new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulers),
                    new SaveEventTagsUseCase(schedulers, events, settings, eventTagPickerPreferencesProvider.get()),
                    new CheckAndSyncEventsUseCase(schedulers, settings, events), new CreateEventUseCase(schedulers, events),
                    new StorageUseCase(schedulers, settings),
                    new EventComponentsUseCase(schedulers, loadEventComponentsUseCaseProvider.get()),
                    new CheckBannerUseCase(componentRepositoryProvider.get(), schedulers),
                    new BannerVisibilityUseCase(settings, componentRepositoryProvider.get(),
                            bannerPreferencesRepositoryProvider.get(), schedulers),
                    new BannerUseCase(componentRepositoryProvider.get(), schedulers),
                    new GetBannersUseCase(componentRepositoryProvider.get(), schedulers),
                    new EventTagPickerUseCase(getCurrentEventUseCaseProvider.get(), eventTagPickerPreferencesProvider.get(),
                            new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulers), schedulers),
                    new GetInboxThreadsCountUseCase(inboxRepositoryProvider.get(), schedulers),
                    new ObserveInvitationsUseCase(userProfileRepositoryProvider.get(), schedulers),
                    new GetNotificationsUseCase(notificationRepositoryProvider.get(), schedulers),
                    new RejectInvitationUseCase(userProfileRepositoryProvider.get(), schedulers),
                    new SyncSessionAttendancesUseCase(schedulers,
                            new SendSessionsAttendancesUseCase(schedulers, agendaSessionRepositoryProvider.get()),
                            settings, agendaSessionRepositoryProvider.get(),
                            new UpdateRemindersUseCase(schedulers, getCurrentEventUseCaseProvider.get(),
                                    agendaSessionReminderRepositoryProvider.get())),
                    new NotificationsClearUseCase(notificationRepositoryProvider.get(), schedulers),
                    new HasFriendsUseCase(userProfileRepositoryProvider.get(), schedulers),
                    new GetInboxThreadsUseCase(inboxRepositoryProvider.get(), schedulers),
                    new GeneralReminderUseCase(schedulers, rest, sessionStoreProvider.get(), settings, settings),
                    new RestPingUseCase(schedulers, rest), new PushTokenUseCase(schedulers, rest),
                    launchOnBoardingUseCaseProvider.get(), completeOnBoardingUseCaseProvider.get());
        };
        this.eventPusherViewModelProvider = () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // The single Gson goes into a new p8.i_2. The inbox, notification, friends and event
            // use cases are new for each view model, over the shared stores.
            return new EventPusherViewModel(eventSettingsRepositoryProvider.get(), pusherChannelManagerProvider.get(),
                    new p8.i_2(gsonProvider.get()),
                    new GetInboxThreadsUseCase(inboxRepositoryProvider.get(), schedulers),
                    new NotificationsRefreshUseCase(notificationRepositoryProvider.get(), schedulers),
                    new HasFriendsUseCase(userProfileRepositoryProvider.get(), schedulers),
                    new GetMyFriendsUseCase(userProfileRepositoryProvider.get(), eventSettingsRepositoryProvider.get(),
                            schedulers),
                    new GetEventByIdUseCase(schedulers, eventComponentRepositoryProvider.get()));
        };
    }

    /** A scoped binding: built once, on first use. */
    private static <T> nr.a_2<T> single(Provider<T> provider) {
        // DoubleCheck.provider caches the first result and returns it afterwards. get() is
        // synchronised, so concurrent first calls still see one instance. A binding that asks for
        // itself through the same provider while being built ends in an IllegalStateException.
        Provider<T> once = DoubleCheck.provider(provider);
        // The method reference adapts javax.inject.Provider to the field type. Every call still
        // goes through the cached provider.
        return once::get;
    }

    /**
     * The view models that MapViewModelFactory hands out, by class.
     */
    public Map<Class<? extends ViewModel>, nr.a_2<ViewModel>> viewModels() {
        // A new LinkedHashMap on every call. Each viewModelFactory() therefore gets its own map,
        // including its own local bindings such as authRepositoryProvider below. Keys are Class
        // objects, so classes with the same simple name in different packages get separate
        // entries.
        Map<Class<? extends ViewModel>, nr.a_2<ViewModel>> viewModels = new LinkedHashMap<>();
        // Field providers are put by reference, so nothing is built until the factory asks for
        // DashboardViewModel.
        viewModels.put(DashboardViewModel.class, dashboardViewModelProvider);
        // SaveEventUseCase and DeleteEventsByIdsUseCase each nest their own
        // SaveCurrentEventInfoUseCase or CreateEventUseCase instead of sharing one. The settings
        // passed last is the same AppPreferences.
        viewModels.put(JoinEventViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            EventSettingsRepository settings = eventSettingsRepositoryProvider.get();
            EventComponentRepository events = eventComponentRepositoryProvider.get();
            return new JoinEventViewModel(
                    new SaveEventUseCase(schedulers, events, new SaveCurrentEventInfoUseCase(schedulers, settings)),
                    new GetEventByIdUseCase(schedulers, events),
                    new DeleteEventsByIdsUseCase(schedulers, domainRepositoryProvider.get(), new CreateEventUseCase(schedulers, events)),
                    new RestPingUseCase(schedulers, domainRepositoryProvider.get()), sessionStoreProvider.get(),
                    new EventComponentsUseCase(schedulers, loadEventComponentsUseCaseProvider.get()),
                    new CheckBannerUseCase(componentRepositoryProvider.get(), schedulers),
                    new GetBannersUseCase(componentRepositoryProvider.get(), schedulers), settings,
                    new LoadComponentsScheduler(application));
        });
        // GetCurrentUserUseCase and GetProfileUseCase both read the one user repository.
        // schedulerProvider.get() runs four times and returns the one DispatcherProvider each
        // time.
        viewModels.put(eventtag.EventTagPickerViewModel.class, () -> new eventtag.EventTagPickerViewModel(eventSettingsRepositoryProvider.get(),
                new usecase.LoadEventUserTagsUseCase(eventApiProvider.get(), userRepositoryProvider.get(), schedulerProvider.get()),
                new com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase(new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulerProvider.get()),
                        new app.domain.usecase.GetProfileUseCase(userRepositoryProvider.get(), schedulerProvider.get()), schedulerProvider.get())));
        // The list screen reuses the REST fetch and sync use cases and the event observer, as
        // DashboardViewModel does, but with new instances.
        viewModels.put(EventListViewModel.class, () -> new EventListViewModel(application,
                new RestFetchUseCase(schedulerProvider.get(), domainRepositoryProvider.get()),
                new RestSyncUseCase(schedulerProvider.get(), domainRepositoryProvider.get()),
                new ObserveEventsUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get())));
        // One use case per kind of search result. Friends, attendees, check-in, component
        // attendees and RestSchedulerUseCase go to the REST repository; the others go to local
        // stores. Every store provider here is called when the view model is built.
        viewModels.put(SearchViewModel.class, () -> {
            // Each search uses only some of these stores; those not built yet fail only when used.
            SchedulerProvider schedulers = schedulerProvider.get();
            DomainRepository rest = domainRepositoryProvider.get();
            EventSettingsRepository settings = eventSettingsRepositoryProvider.get();
            AgendaSessionRepository sessions = agendaSessionRepositoryProvider.get();
            EventRepository jalveTec = eventRepositoryProvider.get();
            return new SearchViewModel(application, settings,
                    new RestSchedulerUseCase(schedulers, rest),
                    new EventsObserverUseCase(schedulers, eventComponentRepositoryProvider.get()),
                    new SearchFriendsUseCase(rest, schedulers), new SearchAttendeesUseCase(rest, schedulers),
                    new SessionsStorageSyncUseCase(settings, sessions, schedulers),
                    new StorageSessionsSyncUseCase(settings, sessions, schedulers),
                    new SearchJalveTecInComponentUseCase(jalveTec, schedulers),
                    new SearchJalveTecInCategoryUseCase(jalveTec, schedulers),
                    new SpeakersSearchUseCase(speakerRepositoryProvider.get(), schedulers),
                    new SearchVenuesUseCase(venueRepositoryProvider.get(), schedulers),
                    new SearchResourcesUseCase(resourceRepositoryProvider.get(), schedulers),
                    new BravanoDetailUseCase(quizRepositoryProvider.get(), schedulers),
                    new NorroVikSearchUseCase(attachmentRepositoryProvider.get(), schedulers),
                    new SearchTicketReservationsUseCase(ticketReservationRepositoryProvider.get(), schedulers), new RestCheckInUseCase(rest, schedulers),
                    new SearchComponentAttendeesUseCase(rest, schedulers), new SearchPartnersFromComponentUseCase(galleryRepositoryProvider.get(), schedulers));
        });
        // Reads the banner state from AppPreferences and the banners through a new
        // GetBannersUseCase.
        viewModels.put(BannerViewModel.class, () -> new BannerViewModel(bannerPreferencesRepositoryProvider.get(),
                new GetBannersUseCase(componentRepositoryProvider.get(), schedulerProvider.get())));
        // The same field as the constructor's, so the factory builds a new EventMainViewModel on
        // each request.
        viewModels.put(EventMainViewModel.class, eventMainViewModelProvider);
        // The speakers of a speaker component.
        viewModels.put(SpeakersViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // componentVisibilityUseCaseProvider.get() builds a new visibility use case and, on
            // first use, all fourteen stores it reads.
            return new SpeakersViewModel(application, new GetSpeakersUseCase(speakerRepositoryProvider.get(), schedulers),
                    new SpeakersSearchUseCase(speakerRepositoryProvider.get(), schedulers),
                    new ObserveBannersUseCase(componentRepositoryProvider.get(), schedulers), componentVisibilityUseCaseProvider.get());
        });
        // A speaker's profile with the speaker's sessions.
        viewModels.put(SpeakerProfileViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // handleAgendaSessionSelectionUseCase() builds a new selection use case on each call.
            // SpeakerProfile, GeneralSchedule, Agenda and Session view models each get their own.
            return new SpeakerProfileViewModel(new app.speakers.SessionsUseCase(agendaSessionRepositoryProvider.get(), schedulers),
                    new ObserveSpeakersUseCase(speakerRepositoryProvider.get(), schedulers),
                    new SpeakersStorageUseCase(speakerRepositoryProvider.get(), schedulers, eventSettingsRepositoryProvider.get()),
                    handleAgendaSessionSelectionUseCase());
        });
        // The general schedule: the event's agendas, the sessions by day, my schedule's changes.
        viewModels.put(GeneralScheduleViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // appPreferencesProvider.get() is passed twice: to AgendaPreferencesUseCase and to the
            // view model. Both receive the same AppPreferences.
            return new GeneralScheduleViewModel(eventSettingsRepositoryProvider.get(), componentVisibilityUseCaseProvider.get(),
                    new ScheduleAvailabilityUseCase(schedulers, componentListRepositoryProvider.get()),
                    new ScheduleTicketsUseCase(schedulers, componentListRepositoryProvider.get(),
                            ticketReservationRepositoryProvider.get()),
                    new GeneralScheduleUseCase(schedulers, componentListRepositoryProvider.get()),
                    handleAgendaSessionSelectionUseCase(),
                    new AgendaPreferencesUseCase(appPreferencesProvider.get(), schedulers),
                    new ObserveBannersUseCase(componentRepositoryProvider.get(), schedulers), appPreferencesProvider.get());
        });
        // The same field the constructor wired, so the factory and any other holder build equal,
        // separate instances.
        viewModels.put(EventPusherViewModel.class, eventPusherViewModelProvider);
        // The log-in flow: signing in by e-mail, Facebook or LinkedIn, registering, the consent,
        // the e-mail confirmation and the forgotten password.
        viewModels.put(AuthorizeViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            DomainRepository repository = domainRepositoryProvider.get();
            SessionStore session = sessionStoreProvider.get();
            // The one SessionStore goes to the view model and to the sign-up, login, session and
            // token interactors, so all of them work on the same stored session.
            // DeleteEventsByIdsUseCase nests its own CreateEventUseCase.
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
        // The validation use cases are built with no stores, and each view model gets new ones.
        viewModels.put(LoginViewModel.class, () -> new LoginViewModel(new EmailValidationUseCase(),
                new PasswordValidationUseCase(), new CredentialsValidationUseCase(), eventSettingsRepositoryProvider.get()));
        // Same validation classes as LoginViewModel, plus the not-empty and equality checks, all
        // new per view model.
        viewModels.put(RegisterViewModel.class, () -> new RegisterViewModel(eventSettingsRepositoryProvider.get(),
                new NotEmptyTextValidationUseCase(), new EmailValidationUseCase(), new PasswordValidationUseCase(),
                new PasswordsEqualityUseCase(), new CredentialsValidationUseCase()));
        // The consent form's validations need no store; only the settings come from the component.
        viewModels.put(GdprViewModel.class, () -> new GdprViewModel(eventSettingsRepositoryProvider.get(),
                new CredentialsValidationUseCase(), new TermsCheckBoxValidationUseCase(), new GdprCheckBoxValidationUseCase()));
        // ResendEmailConfirmationUseCase goes to the REST repository.
        viewModels.put(EmailConfirmationViewModel.class, () -> new EmailConfirmationViewModel(
                eventSettingsRepositoryProvider.get(),
                new ResendEmailConfirmationUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        // The forgotten password form validates the e-mail locally and sends it through
        // RemindPasswordUseCase over the REST repository.
        viewModels.put(RemindPasswordViewModel.class, () -> new RemindPasswordViewModel(eventSettingsRepositoryProvider.get(),
                new EmailValidationUseCase(), new RemindPasswordUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        // The whitelist check goes to the REST repository through RestRepositoryUseCase.
        viewModels.put(WhiteListViewModel.class, () -> new WhiteListViewModel(
                new RestRepositoryUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        // The admin check-in's store (app.user.UserRepository): its requests go to EventApi, its list
        // to Room; the QR reader's check-in and the check-in list read it.
        nr.a_2<AuthRepository> authRepositoryProvider = single(() -> new app.user.UserRepository(roomDbProvider.get(),
                eventApiProvider.get(), roomDbProvider.get().getContactsEntryDao()));
        // authRepositoryProvider is a local single(): one app.user.UserRepository per viewModels()
        // call. Within one map, CheckInUsersViewModel and TreasureHuntViewModel share it, but
        // separately injected screens get separate stores over the same database.
        viewModels.put(app.providers.CheckInUsersViewModel.class, () -> new app.providers.CheckInUsersViewModel(
                new CheckInUseCase(authRepositoryProvider.get(), schedulerProvider.get()),
                new CheckOutUseCase(authRepositoryProvider.get(), schedulerProvider.get()),
                new checkin.CheckInStatusUseCase(authRepositoryProvider.get(), schedulerProvider.get()),
                new checkin.CheckInListUseCase(authRepositoryProvider.get(), schedulerProvider.get())));
        // A constructor reference used as the provider, so AdminPanelViewModel must have a
        // no-argument constructor and gets nothing from the component. FilterViewModel and
        // SortViewModel are bound the same way.
        viewModels.put(app.adminpanel.AdminPanelViewModel.class, app.adminpanel.AdminPanelViewModel::new);
        // A session's check-in: the event's agendas, the chosen one's days and sessions.
        viewModels.put(app.checkin.agenda.AgendaCheckInViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // The same schedule use cases as GeneralScheduleViewModel, new instances over the same
            // PelraVanComponentRepository and ticket store.
            return new app.checkin.agenda.AgendaCheckInViewModel(eventSettingsRepositoryProvider.get(), componentVisibilityUseCaseProvider.get(),
                    new ScheduleAvailabilityUseCase(schedulers, componentListRepositoryProvider.get()),
                    new ScheduleTicketsUseCase(schedulers, componentListRepositoryProvider.get(), ticketReservationRepositoryProvider.get()),
                    new GeneralScheduleUseCase(schedulers, componentListRepositoryProvider.get()));
        });
        // CheckInUseCase and CheckOutUseCase here read the map's local authRepositoryProvider, the
        // same instance as in CheckInUsersViewModel.
        viewModels.put(TreasureHuntViewModel.class, () -> new TreasureHuntViewModel(application,
                new ValidateTreasureHuntQrCodeUseCase(domainRepositoryProvider.get(), schedulerProvider.get()),
                new CheckInUseCase(authRepositoryProvider.get(), schedulerProvider.get()),
                new CheckOutUseCase(authRepositoryProvider.get(), schedulerProvider.get())));
        // A different class with the same simple name. It takes the REST repository, schedulers,
        // settings and AppPreferences directly instead of use cases.
        viewModels.put(com.quaderel.app.ui.event.treasurehunt.TreasureHuntViewModel.class, () ->
                new com.quaderel.app.ui.event.treasurehunt.TreasureHuntViewModel(application, domainRepositoryProvider.get(),
                        schedulerProvider.get(), eventSettingsRepositoryProvider.get(), appPreferencesProvider.get()));
        // The cast to ViewModel is checked when get() runs: if ConstantProvider.INSTANCE.get()
        // returns something else, the factory throws ClassCastException.
        viewModels.put(di.providers.GamificationTimerViewModel.class, () -> (ViewModel) di.providers.ConstantProvider.INSTANCE.get());
        // GetUserByKeyUseCase and GetCurrentUserUseCase both read the one user repository.
        viewModels.put(gamification.GamificationViewModel.class, () -> new gamification.GamificationViewModel(appPreferencesProvider.get(),
                new app.domain.usecase.GetUserByKeyUseCase(userRepositoryProvider.get(), schedulerProvider.get()),
                new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulerProvider.get())));
        // SendUserGroupsQrCodeUseCase goes to the REST repository.
        viewModels.put(SendUserGroupsQrCodeViewModel.class, () -> new SendUserGroupsQrCodeViewModel(
                new SendUserGroupsQrCodeUseCase(domainRepositoryProvider.get(), schedulerProvider.get())));
        // The notifications screen: the list, its type filters, refresh, read and delete.
        viewModels.put(NotificationsViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            QuizResultRepository notifications = notificationRepositoryProvider.get();
            // The store goes to four use cases and, cast, to the view model. The cast throws
            // ClassCastException at creation if the store is ever built from a class that is not a
            // NotificationRepository.
            return new NotificationsViewModel(application, new NotificationsRefreshUseCase(notifications, schedulers),
                    new NotificationsClearUseCase(notifications, schedulers), new NotificationsFetchUseCase(notifications, schedulers),
                    new NotificationsMarkReadUseCase(notifications, schedulers), (NotificationRepository) notifications);
        });
        // FilterViewModel needs a no-argument constructor.
        viewModels.put(FilterViewModel.class, FilterViewModel::new);
        // The inbox: its threads (or the archived ones), archive and unarchive, a deep link's thread.
        viewModels.put(InboxViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            InboxRepository inbox = inboxRepositoryProvider.get();
            // The one inbox store goes to four use cases and, cast to PagedDataSource, to the view
            // model. The cast fails at creation if inboxRepositoryProvider returns a class other
            // than DefaultPagedRepository that is not a PagedDataSource.
            return new InboxViewModel(new GetInboxThreadsUseCase(inbox, schedulers), new ReadInboxThreadUseCase(inbox, schedulers),
                    new UnarchiveInboxThreadUseCase(inbox, schedulers), new CreateInboxMessageUseCase(inbox, schedulers),
                    (PagedDataSource) inbox);
        });
        // The quiz lists: load, filter, submit, reset and delete over the quiz store.
        viewModels.put(app.quiz.QuizViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            QuizAnswerRepository quizzes = quizAnswerRepositoryProvider.get();
            // Seven quiz use cases over one AppQuizRepository, plus a new visibility check that
            // builds every store on first use.
            return new app.quiz.QuizViewModel(application, new LoadQuizzesUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.ObserveQuizzesUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.SubmitQuizUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.GetQuizResultUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.ResetQuizProgressUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.DeleteLocalQuizUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.DeleteQuizzesFromComponentUseCase(quizzes, schedulers),
                    componentVisibilityUseCaseProvider.get());
        });
        // The social news: the component's channels as filters, its news paged from the database.
        viewModels.put(app.ui.channels.SocialMediaViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            FeedbackRepository news = feedbackRepositoryProvider.get();
            // The news store goes to three use cases and, cast to
            // app.data.mapping.VenueRepository, to the view model. The cast matches what
            // feedbackRepositoryProvider builds.
            return new app.ui.channels.SocialMediaViewModel(application, appPreferencesProvider.get(),
                    new LoadSocialMediaNewsUseCase(news, schedulers), new LoadSocialMediaChannelsUseCase(news, schedulers),
                    new socialmediadata.ObserveSocialMediaChannelsUseCase(news, schedulers), componentVisibilityUseCaseProvider.get(),
                    (app.data.mapping.VenueRepository) news);
        });
        // The feed wall: its channels and their threads paged from the store, refreshed and paged;
        // like, delete and the options of a thread.
        viewModels.put(app.telvidor.BralaVoViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            PollRepository feed = pollRepositoryProvider.get();
            // The feed store is cast to app.comment.sync.PartnerRepository, matching what
            // pollRepositoryProvider builds. GetUsersUseCase reads the user repository, the same
            // one the feed store was built with.
            return new app.telvidor.BralaVoViewModel(application, new app.domain.usecase.GetUsersUseCase(userRepositoryProvider.get(), schedulers),
                    new usecase.DeleteLocalFeedWallChannelUseCase(feed, schedulers), new usecase.UpdateFeedWallThreadsUseCase(feed, schedulers),
                    new usecase.LoadFeedWallThreadsPageUseCase(feed, schedulers), new usecase.UpdateFeedWallThreadIsLikedStatusUseCase(feed, schedulers),
                    new usecase.DeleteFeedWallThreadUseCase(feed, schedulers), new usecase.DeleteLocalFeedWallThreadUseCase(feed, schedulers),
                    new usecase.DeleteLocalFeedWallCommentUseCase(feed, schedulers), new usecase.GetLocalFeedWallThreadUseCase(feed, schedulers),
                    new usecase.ObserveFeedWallChannelsUseCase(feed, schedulers), new usecase.LoadFeedWallChannelsUseCase(feed, schedulers),
                    new usecase.IsFeedWallChannelDataLoadedUseCase(feed, schedulers), componentVisibilityUseCaseProvider.get(),
                    (app.comment.sync.PartnerRepository) feed);
        });
        // The photo booth: the wall of photos paged from the store, upload, report and delete; a photo
        // full-screen with its like; the camera and cropper that hand the new photo back.
        viewModels.put(app.attachments.PrivaRioViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            SessionRepository photos = sessionRepositoryProvider.get();
            // The photo store is cast to app.cache.PagedListProvider, matching
            // RoomPagedRepository. AttachmentCreateUseCase uploads through the REST repository.
            return new app.attachments.PrivaRioViewModel(new LoadPrivaRioUseCase(photos, schedulers),
                    new privario.ReportPhotoUseCase(photos, schedulers), new privario.DeletePhotoUseCase(photos, schedulers),
                    new privario.AddPhotoUseCase(photos, schedulers),
                    new attachment.AttachmentCreateUseCase(domainRepositoryProvider.get(), schedulers),
                    eventSettingsRepositoryProvider.get(), (app.cache.PagedListProvider) photos, appPreferencesProvider.get(),
                    componentVisibilityUseCaseProvider.get());
        });
        viewModels.put(com.quaderel.app.ui.event.privario.details.PhotoViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            SessionRepository photos = sessionRepositoryProvider.get();
            // Report and delete are new instances of the classes PrivaRioViewModel uses, over the
            // same photo store.
            return new com.quaderel.app.ui.event.privario.details.PhotoViewModel(new usecases.ObservePhotoBoothPhotoUseCase(photos, schedulers),
                    new usecases.UpdatePhotoIsLikedStatusUseCase(photos, schedulers), new privario.ReportPhotoUseCase(photos, schedulers),
                    new privario.DeletePhotoUseCase(photos, schedulers), eventSettingsRepositoryProvider.get());
        });
        // A feed wall thread: the thread and its comments paged from the store; comment, edit and delete
        // my comment, like, delete or edit the thread.
        viewModels.put(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            PollRepository feed = pollRepositoryProvider.get();
            // Nineteen use cases over one feed store, the users and the REST repository, and the
            // store itself cast to app.comment.sync.PartnerRepository. Argument order follows the
            // view model's constructor.
            return new com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel(application,
                    new usecase.ObserveFeedWallThreadUseCase(feed, schedulers), new usecase.LoadFeedWallThreadUseCase(feed, schedulers),
                    new usecase.UpdateFeedWallThreadIsLikedStatusUseCase(feed, schedulers),
                    new app.domain.usecase.GetUsersUseCase(userRepositoryProvider.get(), schedulers),
                    new attachment.AttachmentCreateUseCase(domainRepositoryProvider.get(), schedulers),
                    new usecase.PostFeedWallThreadUseCase(feed, schedulers), new usecase.LoadFeedWallCommentsPageUseCase(feed, schedulers),
                    new usecase.PostFeedWallCommentUseCase(feed, schedulers), new usecase.ResendFeedWallCommentUseCase(feed, schedulers),
                    new usecase.UpdateFeedWallCommentsUseCase(feed, schedulers), new usecase.DeleteFeedWallThreadUseCase(feed, schedulers),
                    new usecase.DeleteFeedWallCommentUseCase(feed, schedulers), new usecase.EditFeedWallThreadUseCase(feed, schedulers),
                    new usecase.EditFeedWallCommentUseCase(feed, schedulers), new validation.NotEmptyTextValidationUseCase(),
                    new usecase.GetLocalFeedWallCommentUseCase(feed, schedulers), new usecase.DeleteLocalFeedWallThreadUseCase(feed, schedulers),
                    new usecase.DeleteLocalFeedWallCommentUseCase(feed, schedulers), new usecase.DeleteLocalFeedWallChannelUseCase(feed, schedulers),
                    (app.comment.sync.PartnerRepository) feed);
        });
        // A quiz's questions: answer, move back and next, submit.
        viewModels.put(app.ui.quiz.QuizViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            QuizAnswerRepository quizzes = quizAnswerRepositoryProvider.get();
            // Four quiz use cases over the same AppQuizRepository that the quiz list view model
            // reads.
            return new app.ui.quiz.QuizViewModel(new com.quaderel.domain.quiz.usecase.ObserveQuizQuestionsUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.SaveQuizResponseUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.SubmitQuizUseCase(quizzes, schedulers),
                    new com.quaderel.domain.quiz.usecase.DeleteLocalQuizUseCase(quizzes, schedulers));
        });
        // The audio-visuals: the component's categories (loaded into the database first), a category's items.
        viewModels.put(app.jalvetec.JalveTecViewModel.class, () -> new app.jalvetec.JalveTecViewModel(appPreferencesProvider.get(),
                new ObserveJalveTecUseCase(eventRepositoryProvider.get(), schedulerProvider.get()),
                new GetJalveTecCategoriesFromDbUseCase(eventRepositoryProvider.get(), schedulerProvider.get())));
        // A different JalveTecViewModel, with the one use case that reads items from the database.
        viewModels.put(app.galritec.JalveTecViewModel.class, () -> new app.galritec.JalveTecViewModel(
                new GetJalveTecFromDbUseCase(eventRepositoryProvider.get(), schedulerProvider.get())));
        // The taxi: the user's orders and their cancelling, over the REST repository; the onboarding
        // flag in AppPreferences.
        // The partners by category, loaded into the database first.
        viewModels.put(app.component.rx.PartnersViewModel.class, () -> new app.component.rx.PartnersViewModel(
                new LoadPartnersUseCase(galleryRepositoryProvider.get(), schedulerProvider.get()),
                new partnerusecase.ObservePartnerCategoriesUseCase(galleryRepositoryProvider.get(), schedulerProvider.get()),
                componentVisibilityUseCaseProvider.get()));
        // The exhibitors: the component's list, loaded into the database first.
        viewModels.put(app.bravano.BravanoViewModel.class, () -> new app.bravano.BravanoViewModel(application,
                new BravanoFavouritesUseCase(quizRepositoryProvider.get(), schedulerProvider.get()),
                new app.usecase.exhibitor.BravanoCacheUseCase(quizRepositoryProvider.get(), schedulerProvider.get()),
                componentVisibilityUseCaseProvider.get()));
        // The web resources: the component's stored categories with their resources.
        viewModels.put(app.provider.ResourcesViewModel.class, () -> new app.provider.ResourcesViewModel(
                new LoadResourcesUseCase(resourceRepositoryProvider.get(), schedulerProvider.get()),
                new resourceusecase.ObserveResourcesUseCase(resourceRepositoryProvider.get(), schedulerProvider.get()),
                componentVisibilityUseCaseProvider.get()));
        // A partner's page: the stored partner and its contact persons.
        viewModels.put(app.partner.details.PartnerDetailsViewModel.class, () -> new app.partner.details.PartnerDetailsViewModel(
                new usecases.GetPartnerFromDatabaseUseCase(galleryRepositoryProvider.get(), schedulerProvider.get()),
                new usecases.GetContactPersonsForPartnerUseCase(galleryRepositoryProvider.get(), schedulerProvider.get())));
        // An exhibitor's page: the stored exhibitor, and the map component of the stand picked.
        viewModels.put(app.ui.exhibitor.ExhibitorViewModel.class, () -> new app.ui.exhibitor.ExhibitorViewModel(eventSettingsRepositoryProvider.get(),
                new app.usecase.exhibitor.BravanoLocalListUseCase(quizRepositoryProvider.get(), schedulerProvider.get()),
                new app.norrovik.NorroVikFetchUseCase(attachmentRepositoryProvider.get(), schedulerProvider.get()),
                new com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase(domainRepositoryProvider.get(), schedulerProvider.get())));
        // The interactive maps: the component's floor plans, their figures, a tapped stand's exhibitors.
        viewModels.put(jc.InteractiveMapViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // Two separate NorroVikFetchUseCase instances over the one attachment store go to two
            // parameters. They, the update use case and both map helpers share one
            // SchedulerProvider.
            return new jc.InteractiveMapViewModel(schedulers,
                    new app.norrovik.NorroVikFetchUseCase(attachmentRepositoryProvider.get(), schedulers),
                    new NorroVikUpdateUseCase(attachmentRepositoryProvider.get(), schedulers),
                    new app.map.InteractiveMapBoundsCalculator(schedulers), new app.map.InteractiveMapInitializer(schedulers),
                    new app.norrovik.NorroVikFetchUseCase(attachmentRepositoryProvider.get(), schedulers),
                    componentVisibilityUseCaseProvider.get());
        });
        // The venues: the component's categories (loaded into the database first).
        viewModels.put(dorderex.DordeRexViewModel.class, () -> new dorderex.DordeRexViewModel(application,
                componentVisibilityUseCaseProvider.get(), new LoadVenuesUseCase(venueRepositoryProvider.get(), schedulerProvider.get()),
                new venuesusecases.ObserveDordeRexUseCase(venueRepositoryProvider.get(), schedulerProvider.get())));
        // The venues map: the component's stored venues, filtered by category.
        viewModels.put(com.quaderel.app.ui.event.venues.VenuesMapViewModel.class, () -> new com.quaderel.app.ui.event.venues.VenuesMapViewModel(
                appPreferencesProvider.get(), new venues.GetVenuesFromDBUseCase(venueRepositoryProvider.get(), schedulerProvider.get()),
                new LoadVenuesUseCase(venueRepositoryProvider.get(), schedulerProvider.get())));
        // GalraToUpdateUseCase and GalraToLoadUseCase go to the REST repository, and the
        // onboarding flag is read from AppPreferences.
        viewModels.put(TaxiViewModel.class, () -> new TaxiViewModel(application,
                new GalraToUpdateUseCase(domainRepositoryProvider.get(), schedulerProvider.get()),
                new GalraToLoadUseCase(domainRepositoryProvider.get(), schedulerProvider.get()),
                appPreferencesProvider.get()));
        // The booking component's reservations: the accepted ones by day, the others, cancel.
        viewModels.put(app.booking.nav.BookingViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.ExhibitorRepository bookings = bookingRepositoryProvider.get();
            // LoadBookingReservationsUseCase gets the ReminderScheduler and a new
            // GetCurrentEventUseCase. Cancel and the two observers read the same booking store.
            return new app.booking.nav.BookingViewModel(application, eventSettingsRepositoryProvider.get(), appPreferencesProvider.get(),
                    new usecase.LoadBookingReservationsUseCase(bookings, reminderSchedulerProvider.get(), getCurrentEventUseCaseProvider.get(), schedulers),
                    new usecase.CancelBookingReservationUseCase(bookings, schedulers),
                    new usecase.ObserveAcceptedBookingReservationsUseCase(bookings, schedulers),
                    new usecase.ObservePendingBookingReservationsUseCase(bookings, schedulers));
        });
        // Deleting and saving an order both go to the REST repository.
        viewModels.put(taxi.order.TaxiOrderViewModel.class, () -> new taxi.order.TaxiOrderViewModel(application,
                new galrato.GalraToDeleteUseCase(domainRepositoryProvider.get(), schedulerProvider.get()),
                new galrato.GalraToSaveUseCase(domainRepositoryProvider.get(), schedulerProvider.get())));
        // The taxi order's summary: my phone number, then the order.
        viewModels.put(app.component.OrderTaxiViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // GetCurrentUserUseCase and GetProfileUseCase read the one user repository; the phone
            // check needs no store.
            return new app.component.OrderTaxiViewModel(application, schedulers,
                    new galrato.GalraToFetchUseCase(domainRepositoryProvider.get(), schedulers),
                    new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulers),
                    new validation.PhoneNumberValidationUseCase(), new credentials.CredentialsValidationUseCase(),
                    new app.domain.usecase.GetProfileUseCase(userRepositoryProvider.get(), schedulers));
        });
        // The booking form: the component's slots by day, my phone number, the reservation.
        viewModels.put(app.booking.BookingReservationViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.ExhibitorRepository bookings = bookingRepositoryProvider.get();
            // The booking form validates the phone and text fields locally, reads slots and
            // creates reservations through the booking store, and reads the user through the user
            // repository.
            return new app.booking.BookingReservationViewModel(application, schedulers, eventSettingsRepositoryProvider.get(),
                    new validation.PhoneNumberValidationUseCase(), new credentials.CredentialsValidationUseCase(),
                    new validation.NotEmptyTextValidationUseCase(), new usecase.GetBookingAvailableSlotsUseCase(bookings, schedulers),
                    new usecase.CreateBookingReservationUseCase(bookings, schedulers),
                    new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulers),
                    new app.domain.usecase.GetProfileUseCase(userRepositoryProvider.get(), schedulers));
        });
        // The business-matching meeting lists: the accepted meetings by day and the open invitations.
        viewModels.put(app.syveno.PelraVanViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            PelraVanMeetingRepository meetings = pelraVanMeetingRepositoryProvider.get();
            // Ten use cases over the meeting store, the ReminderScheduler, the current event and
            // the REST repository. CreateInboxThreadUseCase writes to the shared inbox store.
            return new app.syveno.PelraVanViewModel(application, eventSettingsRepositoryProvider.get(),
                    new LoadPelraVanMeetingSessionsUseCase(meetings, schedulers),
                    new LoadPelraVanMeetingsUseCase(meetings, businessMatchingReminderRepositoryProvider.get(),
                            getCurrentEventUseCaseProvider.get(), schedulers),
                    new app.ixlebex.PelraVanSettingsUseCase(meetings, schedulers), new app.ixlebex.PelraVanStatusUseCase(meetings, schedulers),
                    new app.ixlebex.PelraVanNotificationUseCase(meetings, schedulers),
                    new app.ixlebex.PelraVanReminderUseCase(meetings, businessMatchingReminderRepositoryProvider.get(), schedulers),
                    new app.ixlebex.PelraVanCurrentEventUseCase(meetings, businessMatchingReminderRepositoryProvider.get(),
                            getCurrentEventUseCaseProvider.get(), schedulers),
                    new app.ixlebex.GalraToSyncUseCase(domainRepositoryProvider.get(), schedulers),
                    new inbox.CreateInboxThreadUseCase(inboxRepositoryProvider.get(), schedulers), componentVisibilityUseCaseProvider.get());
        });
        // The meeting form: a free component's chosen time and place, a semi one's suggested slots.
        viewModels.put(app.schedule2.PelraVanMeetingViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            PelraVanMeetingRepository meetings = pelraVanMeetingRepositoryProvider.get();
            // EventQueryUseCase reads the event store; the other meeting use cases share one
            // meeting store and one SchedulerProvider.
            return new app.schedule2.PelraVanMeetingViewModel(application, eventSettingsRepositoryProvider.get(),
                    new app.event.usecase2.EventQueryUseCase(schedulers, eventComponentRepositoryProvider.get()),
                    new LoadPelraVanMeetingSessionsUseCase(meetings, schedulers), new app.ixlebex.PelraVanHistoryUseCase(meetings, schedulers),
                    new app.ixlebex.GalraToRequestUseCase(domainRepositoryProvider.get(), schedulers),
                    new app.ixlebex.PelraVanUseCase(meetings, schedulers), new app.ixlebex.PelraVanCheckUseCase(meetings, schedulers),
                    new app.ixlebex.PelraVanCurrentEventUseCase(meetings, businessMatchingReminderRepositoryProvider.get(),
                            getCurrentEventUseCaseProvider.get(), schedulers));
        });
        viewModels.put(com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            PelraVanMeetingRepository meetings = pelraVanMeetingRepositoryProvider.get();
            // getCurrentEventUseCaseProvider.get() runs twice: once nested in
            // PelraVanCurrentEventUseCase, once as the last argument. That gives two separate
            // instances.
            return new com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel(eventSettingsRepositoryProvider.get(),
                    new app.ixlebex.PelraVanUseCase(meetings, schedulers), new app.ixlebex.PelraVanCheckUseCase(meetings, schedulers),
                    new app.ixlebex.PelraVanCurrentEventUseCase(meetings, businessMatchingReminderRepositoryProvider.get(),
                            getCurrentEventUseCaseProvider.get(), schedulers),
                    new app.ixlebex.GalraToResponseUseCase(domainRepositoryProvider.get(), schedulers),
                    new LoadPelraVanMeetingSessionsUseCase(meetings, schedulers), getCurrentEventUseCaseProvider.get());
        });
        // My unavailable times per day in the event (the availability screen).
        viewModels.put(app.unavailability.UnavailabilityViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // Not single: each UnavailabilityViewModel gets its own UnavailabilityRepository over
            // the shared database and EventApi.
            unavailability.UnavailabilityRepository unavailability = new unavailability.UnavailabilityRepository(roomDbProvider.get(), eventApiProvider.get());
            return new app.unavailability.UnavailabilityViewModel(new unavailability.usecase.LoadUnavailabilityUseCase(unavailability, schedulers),
                    new unavailability.usecase.ObserveDaysWithUnavailabilityUseCase(unavailability, schedulers),
                    new unavailability.usecase.SendUnavailabilityUseCase(unavailability, schedulers),
                    new unavailability.usecase.TransformAvailabilityToUnavailabilityUseCase(schedulers),
                    new unavailability.usecase.TransformUnavailabilityToAvailabilityUseCase(schedulers), eventSettingsRepositoryProvider.get());
        });
        // The settings: whether signed in, and the deleting of the account.
        viewModels.put(DeleteAccountViewModel.class, () -> new DeleteAccountViewModel(application,
                new UserAuthorizedUseCase(schedulerProvider.get(), domainRepositoryProvider.get(),
                        sessionStoreProvider.get(), eventSettingsRepositoryProvider.get())));
        // My profile: the signed-in user, the tags of the current event, the availability button.
        viewModels.put(AttendeeProfileViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // StoredEventsUseCase and GetEventsUseCase both read the one event store;
            // GetUsersUseCase reads the user repository.
            return new AttendeeProfileViewModel(getCurrentEventUseCaseProvider.get(),
                    new app.domain.usecase.GetUsersUseCase(userRepositoryProvider.get(), schedulers),
                    eventSettingsRepositoryProvider.get(),
                    new app.event.usecase.StoredEventsUseCase(schedulers, eventSettingsRepositoryProvider.get(),
                            eventComponentRepositoryProvider.get()),
                    new app.event.usecase.GetEventsUseCase(schedulers, eventComponentRepositoryProvider.get()));
        });
        // My schedule: my sessions, accepted meetings and bookings by day, taken out, rescheduled or cancelled.
        viewModels.put(app.agenda4.AgendaViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            PelraVanMeetingRepository meetings = pelraVanMeetingRepositoryProvider.get();
            // My schedule combines sessions, meetings and bookings. PelraVanSyncUseCase reads the
            // agenda, meeting and booking stores and the session. LoadPelraVanMeetingsUseCase is
            // nested in PelraVanEventsUseCase.
            return new app.agenda4.AgendaViewModel(application,
                    new app.agenda.usecase.SessionReminderUseCase(agendaSessionRepositoryProvider.get(),
                            getCurrentEventUseCaseProvider.get(), agendaSessionReminderRepositoryProvider.get(), schedulers),
                    new app.agenda.usecase.PelraVanSyncUseCase(schedulers, agendaSessionRepositoryProvider.get(), meetings,
                            eventSettingsRepositoryProvider.get(), sessionStoreProvider.get(), bookingRepositoryProvider.get()),
                    handleAgendaSessionSelectionUseCase(), eventSettingsRepositoryProvider.get(),
                    new app.ixlebex.PelraVanReminderUseCase(meetings, businessMatchingReminderRepositoryProvider.get(), schedulers),
                    new inbox.CreateInboxThreadUseCase(inboxRepositoryProvider.get(), schedulers),
                    new app.ixlebex.PelraVanDetailsUseCase(meetings, schedulers),
                    new app.ixlebex.PelraVanEventsUseCase(eventComponentRepositoryProvider.get(), meetings,
                            new LoadPelraVanMeetingsUseCase(meetings, businessMatchingReminderRepositoryProvider.get(),
                                    getCurrentEventUseCaseProvider.get(), schedulers), schedulers),
                    new app.ixlebex.GalraToSyncUseCase(domainRepositoryProvider.get(), schedulers),
                    new usecase.CancelBookingReservationUseCase(bookingRepositoryProvider.get(), schedulers), sessionStoreProvider.get());
        });
        // A session: the session as stored and loaded, its attendees, attachments and rating, its
        // reminder and my attending it; its questions, asked, liked and deleted.
        viewModels.put(session.ui.SessionViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            AgendaSessionRepository sessions = agendaSessionRepositoryProvider.get();
            // Not single: each SessionViewModel builds its own agenda2.PelraVanRepositoryImpl for
            // ratings over the shared database. sessionrating.SessionViewModel builds another.
            app.repository3.AgendaRepository ratings = new agenda2.PelraVanRepositoryImpl(roomDbProvider.get(), eventApiProvider.get(),
                    roomDbProvider.get().getSessionItemsSource(), roomDbProvider.get().getAttendanceSource());
            app.repository3.PelraVanRepository attendees = attendeesRepositoryProvider.get();
            // The attendee store and the agenda store are the shared singles, while the reminder
            // goes to the ReminderScheduler through AgendaReminderUseCase.
            return new session.ui.SessionViewModel(eventSettingsRepositoryProvider.get(),
                    new app.agenda5.SessionsAndTicketsUseCase(schedulers, sessions, ticketReservationRepositoryProvider.get()),
                    new app.agenda5.SessionsUseCase(schedulers, sessions), new app.agenda5.SpeakersUseCase(speakerRepositoryProvider.get(), schedulers),
                    new brarerio.BrareRioUpdateUseCase(schedulers, ratings), new brarerio.BrareRioOrderUseCase(schedulers, ratings),
                    new brarerio.BrareRioLoadUseCase(schedulers, ratings),
                    new attendeeusecases.LoadAttendeesFromAgendaSessionUseCase(attendees, schedulers),
                    new attendeeusecases.ObserveAttendeesFromAgendaSessionUseCase(attendees, schedulers),
                    new app.agenda.usecase.AgendaReminderUseCase(reminderSchedulerProvider.get(), getCurrentEventUseCaseProvider.get(), schedulers),
                    getCurrentEventUseCaseProvider.get(), new attachments.ObserveAttachmentsFromAgendaSessionUseCase(sessions, schedulers),
                    handleAgendaSessionSelectionUseCase(), appPreferencesProvider.get());
        });
        // SortViewModel needs a no-argument constructor.
        viewModels.put(app.sort2.SortViewModel.class, app.sort2.SortViewModel::new);
        viewModels.put(sessionrating.SessionViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.AgendaRepository ratings = new agenda2.PelraVanRepositoryImpl(roomDbProvider.get(), eventApiProvider.get(),
                    roomDbProvider.get().getSessionItemsSource(), roomDbProvider.get().getAttendanceSource());
            // The rating screen takes the event store and the REST repository directly, next to
            // two rating use cases over its own ratings store.
            return new sessionrating.SessionViewModel(schedulers, eventComponentRepositoryProvider.get(),
                    new brarerio.BrareRioLoadUseCase(schedulers, ratings), new brarerio.BrareRioUseCase(schedulers, ratings),
                    domainRepositoryProvider.get());
        });
        viewModels.put(com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            AgendaSessionRepository sessions = agendaSessionRepositoryProvider.get();
            // The agenda store is cast to agenda2.PelraVanMeetingsSource for the view model. The
            // cast throws ClassCastException at creation if AgendaRepositoryImpl is not one.
            return new com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel(application,
                    (agenda2.PelraVanMeetingsSource) sessions, new app.domain.usecase.GetUsersUseCase(userRepositoryProvider.get(), schedulers),
                    new agendausecase.UpdateSessionDiscussionPostLikeStatusUseCase(sessions, schedulers),
                    new agendausecase.SendSessionDiscussionPostUseCase(sessions, schedulers),
                    new agendausecase.LoadSessionDiscussionPostsUseCase(sessions, schedulers),
                    new agendausecase.DeleteAgendaSessionQuestionUseCase(sessions, schedulers), new NotEmptyTextValidationUseCase(),
                    new app.agenda5.SessionsAndTicketsUseCase(schedulers, sessions, ticketReservationRepositoryProvider.get()));
        });
        // My tickets: loaded from the backend into the store, by event and by session.
        viewModels.put(app.callback2.UserTicketsViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // Three ticket use cases share the one ticket store; GetCurrentUserUseCase reads the
            // user repository.
            return new app.callback2.UserTicketsViewModel(new GetCurrentUserUseCase(userRepositoryProvider.get(), schedulers),
                    new tickets.LoadUserTicketsUseCase(schedulers, ticketReservationRepositoryProvider.get()),
                    new tickets.ObserveEventTicketsUseCase(schedulers, ticketReservationRepositoryProvider.get()),
                    new tickets.ObserveAgendaSessionTicketsUseCase(schedulers, ticketReservationRepositoryProvider.get()));
        });
        // The change of password and of e-mail: each form reads its own pair of field results.
        viewModels.put(changepassword.ChangePasswordViewModel.class, () -> new changepassword.ChangePasswordViewModel(
                new PasswordValidationUseCase(validation.CredentialsResult.Valid.INSTANCE, validation.CredentialsResult.Invalid.INSTANCE),
                new PasswordsEqualityUseCase(), new CredentialsValidationUseCase(),
                new changepassword.ChangePasswordUseCase(schedulerProvider.get(), domainRepositoryProvider.get())));
        // ChangeEmailUseCase gets the user repository and MeetingApi directly, not the REST
        // repository.
        viewModels.put(app.changeemail.ChangeEmailViewModel.class, () -> new app.changeemail.ChangeEmailViewModel(
                new PasswordValidationUseCase(validation.CredentialsResult.PasswordValid.INSTANCE,
                        validation.CredentialsResult.PasswordInvalid.INSTANCE),
                new EmailValidationUseCase(validation.CredentialsResult.EmailValid.INSTANCE, validation.CredentialsResult.EmailInvalid.INSTANCE),
                new CredentialsValidationUseCase(),
                new app.changeemail.response.ChangeEmailUseCase(schedulerProvider.get(), userRepositoryProvider.get(),
                        meetingApiProvider.get())));
        // The friends tabs: my friends with the people I may know, and the invitations both ways.
        viewModels.put(friends3.FriendsViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.UserProfileRepository friends = userProfileRepositoryProvider.get();
            // The friends store goes to two use cases and, cast to
            // app.dispatch.PrivaRioRepository, to the view model. FriendsRestUseCase goes to the
            // REST repository.
            return new friends3.FriendsViewModel(new app.friends4.FriendsRestUseCase(schedulers, domainRepositoryProvider.get()),
                    new app.friends4.GetPaginatedUsersUseCase(friends, schedulers),
                    new GetMyFriendsUseCase(friends, eventSettingsRepositoryProvider.get(), schedulers),
                    (app.dispatch.PrivaRioRepository) friends);
        });
        viewModels.put(friend.invitation.FriendInvitationViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.UserProfileRepository friends = userProfileRepositoryProvider.get();
            // All four invitation use cases read the one friends store.
            return new friend.invitation.FriendInvitationViewModel(application, new ObserveInvitationsUseCase(friends, schedulers),
                    new HasFriendsUseCase(friends, schedulers), new app.friends3.AcceptInvitationUseCase(friends, schedulers),
                    new app.friends3.CancelInvitationUseCase(friends, schedulers));
        });
        // A chat thread: its messages, reading, replying, the other user, a video call with them.
        viewModels.put(app.inbox2.InboxThreadViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            InboxRepository inbox = inboxRepositoryProvider.get();
            // Two separate CreateInboxMessageUseCase instances go to two parameters. The view
            // model also gets the inbox store itself, so its own reads and the use cases' writes
            // go to the same object.
            return new app.inbox2.InboxThreadViewModel(new inbox.GetInboxMessagesUseCase(inbox, schedulers), inbox,
                    new app.domain.usecase.GetUsersUseCase(userRepositoryProvider.get(), schedulers),
                    new app.domain.usecase.GetUserByKeyUseCase(userRepositoryProvider.get(), schedulers),
                    new CreateInboxMessageUseCase(inbox, schedulers), new CreateInboxMessageUseCase(inbox, schedulers),
                    new inbox.DeleteInboxMessageUseCase(inbox, schedulers), new inbox.MarkInboxThreadReadUseCase(inbox, schedulers),
                    new ReadInboxThreadUseCase(inbox, schedulers), new NotEmptyTextValidationUseCase(),
                    new com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase(domainRepositoryProvider.get(), schedulers));
        });
        // The event info (the current event as stored) and the help desk (its staff, a thread with one of them).
        viewModels.put(app.eventinfo.EventInfoViewModel.class, () -> new app.eventinfo.EventInfoViewModel(
                new ObserveEventsUseCase(schedulerProvider.get(), eventComponentRepositoryProvider.get())));
        // Looks the user up by key and opens a thread through the shared inbox store.
        viewModels.put(app.functions.UserInboxViewModel.class, () -> new app.functions.UserInboxViewModel(
                new app.domain.usecase.GetUserByKeyUseCase(userRepositoryProvider.get(), schedulerProvider.get()),
                new inbox.CreateInboxThreadUseCase(inboxRepositoryProvider.get(), schedulerProvider.get())));
        // The attendees of the event or of a session: the pages loaded into the store, the event's user tags as filters.
        viewModels.put(app.attendees2.AttendeesViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.PelraVanRepository attendees = attendeesRepositoryProvider.get();
            // Four attendee use cases over the one attendee store. The tag use cases read the
            // database directly, and the loader also reads EventApi.
            return new app.attendees2.AttendeesViewModel(new attendeeusecases.LoadAttendeesFromEventUseCase(attendees, schedulers),
                    new attendeeusecases.LoadAttendeesFromAgendaSessionUseCase(attendees, schedulers),
                    new attendeeusecases.ObserveAttendeesFromEventUseCase(attendees, schedulers),
                    new attendeeusecases.ObserveAttendeesFromAgendaSessionUseCase(attendees, schedulers),
                    new app.validation.ObserveUserTagsUseCase(roomDbProvider.get(), schedulers),
                    new app.validation.LoadEventUserTagsUseCase(eventApiProvider.get(), roomDbProvider.get(), schedulers));
        });
        // The people to propose a meeting to: the component's people loaded into the store, the event's user tags as filters.
        viewModels.put(app.pelravan.person.ChoosePersonViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.PelraVanRepository attendees = attendeesRepositoryProvider.get();
            // The same tag use cases as AttendeesViewModel, new instances, with the component's
            // attendee loader and observer.
            return new app.pelravan.person.ChoosePersonViewModel(new app.domain.attendee.LoadAttendeesFromComponentUseCase(attendees, schedulers),
                    new app.domain.attendee.ObserveAttendeesFromComponentUseCase(attendees, schedulers),
                    new app.validation.ObserveUserTagsUseCase(roomDbProvider.get(), schedulers),
                    new app.validation.LoadEventUserTagsUseCase(eventApiProvider.get(), roomDbProvider.get(), schedulers));
        });
        // Another user's profile: the user, our friendship, a thread with them, a video call, the meetings we can have.
        viewModels.put(userprofile.UserProfileViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            app.repository3.UserProfileRepository friends = userProfileRepositoryProvider.get();
            EventComponentRepository events = eventComponentRepositoryProvider.get();
            // The friends store is used by two invitation use cases and, cast to
            // app.dispatch.PrivaRioRepository, by the view model. GetEventUseCase and
            // GetEventsUseCase share the local event store.
            return new userprofile.UserProfileViewModel(application,
                    new app.domain.usecase.GetUserByKeyUseCase(userRepositoryProvider.get(), schedulers),
                    new RejectInvitationUseCase(friends, schedulers), new app.friends3.CancelInvitationUseCase(friends, schedulers),
                    new inbox.CreateInboxThreadUseCase(inboxRepositoryProvider.get(), schedulers), getCurrentEventUseCaseProvider.get(),
                    new app.event.usecase.GetEventUseCase(schedulers, events),
                    new usecases.GetCommonComponentListUseCase(domainRepositoryProvider.get(), schedulers),
                    new app.event.usecase.GetEventsUseCase(schedulers, events),
                    new com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase(domainRepositoryProvider.get(), schedulers),
                    new app.usecase.exhibitor.BravanoListUseCase(quizRepositoryProvider.get(), schedulers),
                    eventSettingsRepositoryProvider.get(), (app.dispatch.PrivaRioRepository) friends);
        });
        // A new conversation: my friends to choose from, the thread with the one chosen.
        viewModels.put(app.friends2.FriendsViewModel.class, () -> {
            app.repository3.UserProfileRepository friends = userProfileRepositoryProvider.get();
            // schedulerProvider.get() runs twice and returns the one DispatcherProvider. The
            // friends store is cast as in the other friends view models.
            return new app.friends2.FriendsViewModel(new app.friends4.GetPaginatedUsersUseCase(friends, schedulerProvider.get()),
                    new inbox.CreateInboxThreadUseCase(inboxRepositoryProvider.get(), schedulerProvider.get()),
                    (app.dispatch.PrivaRioRepository) friends);
        });
        // The change of password and of e-mail: each form reads its own pair of field results.
        // Editing my profile: the names and the country checked as typed, my events' tags, the photo.
        viewModels.put(editprofile.EditProfileViewModel.class, () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            UserRepository users = userRepositoryProvider.get();
            DomainRepository rest = domainRepositoryProvider.get();
            // Two separate NotEmptyTextValidationUseCase instances go to two parameters.
            // UserAttachmentDeleteUseCase nests an AttachmentRestUseCase over the REST repository.
            return new editprofile.EditProfileViewModel(application, new CredentialsValidationUseCase(),
                    new NotEmptyTextValidationUseCase(), new NotEmptyTextValidationUseCase(), new app.profile.CountryList(),
                    new app.profile.CommonDataViewModel(schedulers, new app.prefs.CountryCodeProvider()),
                    new com.quaderel.domain.settings.editprofile.AvailableUserTagsUseCase(eventComponentRepositoryProvider.get(), rest, schedulers),
                    new app.profile.ProfileTagList(), new app.domain.usecase.GetProfileUseCase(users, schedulers),
                    new app.domain.usecase.UserInfoUseCase(users, schedulers), new attachment.AttachmentCreateUseCase(rest, schedulers),
                    new app.domain.usecase.UserAttachmentDeleteUseCase(users, new attachment.AttachmentRestUseCase<>(rest, schedulers), schedulers));
        });
        // ImageViewModel gets only the application and the settings.
        viewModels.put(app.image.ImageViewModel.class, () -> new app.image.ImageViewModel(application, eventSettingsRepositoryProvider.get()));
        // The map is wrapped read-only, so the factory cannot add classes; put on it throws
        // UnsupportedOperationException. No one else keeps the map, so its entries stay as filled
        // here.
        return Collections.unmodifiableMap(viewModels);
    }

    /**
     * MeetingApi.geocodeLatLng names Google's geocoding host in full; its requests go to the
     * setting meetingapp.geocoding.url instead (DeviceIdModule.geocodingUrl), path and query kept.
     */
    private static okhttp3.Interceptor geocodingHost(String geocodingUrl) {
        // Parsed once per interceptor. HttpUrl.get throws IllegalArgumentException if the setting
        // is not an http or https URL.
        okhttp3.HttpUrl target = okhttp3.HttpUrl.get(geocodingUrl);
        return chain -> {
            okhttp3.Request request = chain.request();
            // Only an exact match of the request's host is rerouted; requests to any other host
            // pass through unchanged.
            if (!request.url().host().equals("maps.googleapis.com")) return chain.proceed(request);
            // encodedPath always starts with a slash, and substring(1) drops it. Example: with a
            // setting whose path is /geo or /geo/, a request for /api/json?latlng=1,2 goes to
            // /geo/api/json?latlng=1,2. OkHttp replaces a trailing empty segment, so a setting
            // with path / gives /api/json. A null query clears the setting's own query.
            okhttp3.HttpUrl url = target.newBuilder().addEncodedPathSegments(request.url().encodedPath().substring(1))
                    .encodedQuery(request.url().encodedQuery()).build();
            // The rebuilt request keeps the method, headers and body; only the URL changes, with
            // scheme, host and port taken from the setting.
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    /**
     * Builds a new map on each call, so each screen injected with it gets its own view model
     * bindings and its own local check-in store.
     */
    public MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModels());
    }

    /** Adds a session to my schedule or takes it out, buying or returning its free ticket. */
    private HandleAgendaSessionSelectionUseCase handleAgendaSessionSelectionUseCase() {
        // Called by each view model that needs it, so every caller gets a new selection use case
        // and new nested use cases.
        SchedulerProvider schedulers = schedulerProvider.get();
        AgendaSessionRepository sessions = agendaSessionRepositoryProvider.get();
        // SyncAttendancesUseCase nests its own UpdateRemindersUseCase over a new
        // GetCurrentEventUseCase and the one ReminderScheduler. Buying and returning a ticket both
        // go to the agenda store.
        return new HandleAgendaSessionSelectionUseCase(eventSettingsRepositoryProvider.get(), sessionStoreProvider.get(),
                new SyncAttendancesUseCase(schedulers, sessions, new UpdateRemindersUseCase(schedulers,
                        getCurrentEventUseCaseProvider.get(), agendaSessionReminderRepositoryProvider.get())),
                new BuyAgendaSessionTicketUseCase(sessions, schedulers),
                new DeleteAgendaSessionTicketUseCase(sessions, schedulers), schedulers);
    }

    /**
     * Maps each class that injects itself to the provider of its injector builder; activities,
     * fragments and services all resolve from this one map. Screens with a generated builder
     * (app/di2) get it, seeded with the screen and building the injector.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
        // Rebuilt on each call. DispatchingAndroidInjector looks the injected object up by its
        // exact class name and throws IllegalArgumentException when no entry matches, so every
        // class that injects itself, subclasses included, needs its own key here.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        // Constructor references as providers: every lookup makes a new builder. The Onboarding
        // and TaxiOnBoarding builders are static nested classes and hold no reference to the
        // component; the others are inner classes and read its providers.
        factories.put(OnboardingActivity.class, OnboardingActivityInjectorBuilder::new);
        factories.put(AuthorizeActivity.class, AuthorizeActivityInjectorBuilder::new);
        factories.put(LinkedInActivity.class, LinkedInActivityInjectorBuilder::new);
        factories.put(SearchActivity.class, SearchActivityInjectorBuilder::new);
        // The cast lets a lambda stand for AndroidInjector.Factory. Its create receives the
        // instance and returns an injector lambda, which ignores that instance and sets the field
        // on the object it injects. DispatchingAndroidInjector passes the same object to both.
        // viewModelFactory() runs only at injection time.
        factories.put(BannerActivity.class, () -> (AndroidInjector.Factory<BannerActivity>)
                instance -> activity -> activity.viewModelFactory = viewModelFactory());
        // MainActivity's builder also sets the navigation manager, the fragment injector and the
        // push handler.
        factories.put(MainActivity.class, MainActivityInjectorBuilder::new);
        factories.put(com.quaderel.app.ui.event.tag.EventTagPickerActivity.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.tag.EventTagPickerActivity>)
                instance -> activity -> activity.viewModelFactory = viewModelFactory());
        // fragmentInjector() is called inside the injector, when JoinEventActivity is injected,
        // not while this map is filled, so androidInjectorFactories() does not call itself here.
        factories.put(JoinEventActivity.class, () -> (AndroidInjector.Factory<JoinEventActivity>) instance -> activity -> {
            activity.viewModelFactory = viewModelFactory();
            activity.fragmentDispatchingAndroidInjector = fragmentInjector();
        });
        factories.put(DashboardFragment.class, DashboardFragmentInjectorBuilder::new);
        factories.put(SpeakersFragment.class, () -> (AndroidInjector.Factory<SpeakersFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // An anonymous subclass of a builder type: seedInstance keeps nothing, and build() returns
        // an injector that sets viewModelFactory on the fragment it is given. The other anonymous
        // builders below follow the same pattern.
        factories.put(SpeakerProfileFragment.class, () -> new app.di2.SpeakerProfileSubcomponentBuilder() {
            @Override public void seedInstance(SpeakerProfileFragment instance) { }
            @Override public AndroidInjector<SpeakerProfileFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(SeeAllEventsFragment.class, () -> (AndroidInjector.Factory<SeeAllEventsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(GeneralScheduleFragment.class, () -> (AndroidInjector.Factory<GeneralScheduleFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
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
        factories.put(GamificationFragment.class, () -> (AndroidInjector.Factory<GamificationFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(GamificationTimerFragment.class, () -> (AndroidInjector.Factory<GamificationTimerFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(GamificationFriendDialogFragment.class, () -> (AndroidInjector.Factory<GamificationFriendDialogFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // The popups that take nothing from the component.
        factories.put(com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog.class,
                () -> (AndroidInjector.Factory<Object>) instance -> dialog -> { });
        factories.put(com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog.class,
                () -> (AndroidInjector.Factory<Object>) instance -> dialog -> { });
        factories.put(com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment.class,
                () -> (AndroidInjector.Factory<Object>) instance -> dialog -> { });
        factories.put(TreasureHuntFragment.class, () -> (AndroidInjector.Factory<TreasureHuntFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(QrCodeDialogFragment.class, () -> (AndroidInjector.Factory<QrCodeDialogFragment>)
                instance -> dialog -> dialog.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.global.profile.avatar.AvatarDialogFragment.class, () -> new app.di2.AvatarDialogSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.global.profile.avatar.AvatarDialogFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.global.profile.avatar.AvatarDialogFragment> build() { return dialog -> { }; } });
        factories.put(QrCodeUserGroupsSuccessDialog.class, () -> (AndroidInjector.Factory<QrCodeUserGroupsSuccessDialog>)
                instance -> dialog -> { });
        factories.put(BookingOnBoardingDialogFragment.class, () -> (AndroidInjector.Factory<BookingOnBoardingDialogFragment>)
                instance -> dialog -> { });
        factories.put(com.quaderel.app.ui.event.booking.BookingFragment.class, () -> new app.di2.BookingFragmentSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.booking.BookingFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.booking.BookingFragment> build() { return instance -> { }; } });
        factories.put(com.quaderel.app.ui.event.booking.BookingAcceptedFragment.class, () -> new app.di2.BookingAcceptedFragmentSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.booking.BookingAcceptedFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.booking.BookingAcceptedFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment.class, () -> new app.di2.BookingReservationSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.booking.BookingPendingFragment.class, () -> new app.di2.BookingPendingSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.booking.BookingPendingFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.booking.BookingPendingFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(AboutApplicationFragment.class, () -> (AndroidInjector.Factory<AboutApplicationFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // A service in the same map as the screens. FCMService gets its own NotificationHelper,
        // not a view model factory.
        factories.put(FCMService.class, () -> (AndroidInjector.Factory<FCMService>)
                instance -> service -> service.pushNotificationHelper = notificationHelperProvider.get());
        factories.put(NotificationsFragment.class, () -> (AndroidInjector.Factory<NotificationsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(NotificationDetailsFragment.class, () -> (AndroidInjector.Factory<NotificationDetailsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(InboxFragment.class, () -> new app.di2.InboxSubcomponentBuilder() {
            @Override public void seedInstance(InboxFragment instance) { }
            @Override public AndroidInjector<InboxFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        // A Factory<Object> with an empty injector. QuizFragment is registered so that injecting
        // it does not throw, though nothing is set on it.
        factories.put(com.quaderel.app.ui.event.quiz.QuizFragment.class,
                () -> (AndroidInjector.Factory<Object>) instance -> fragment -> { });
        factories.put(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // UncompletedQuizFragment and, next, CompletedQuizFragment already have entries from just
        // above. put replaces the value but keeps the key's first position, so these builders are
        // the ones used; both versions set only viewModelFactory.
        factories.put(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment.class, () -> new app.di2.UncompletedQuizFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment.class, () -> new app.di2.CompletedQuizFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.socialmedia.SocialMediaFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.socialmedia.SocialMediaFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.widget.filter.FilterDialogFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.widget.filter.FilterDialogFragment>)
                instance -> dialog -> dialog.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.widget.sort.SortDialogFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.widget.sort.SortDialogFragment>)
                instance -> dialog -> dialog.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog.class,
                () -> (AndroidInjector.Factory<Object>) instance -> fragment -> { });
        factories.put(com.quaderel.app.ui.event.quiz.popup.SurveyCompletionDialog.class,
                () -> (AndroidInjector.Factory<Object>) instance -> fragment -> { });
        factories.put(com.quaderel.app.ui.event.bralavo.BralaVoFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.bralavo.BralaVoFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.privario.PrivaRioFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.privario.PrivaRioFragment>) instance -> fragment -> {
                    fragment.viewModelFactory = viewModelFactory();
                    // The cache is the single LruCache, so a photo left in it by CameraActivity is
                    // there for this fragment.
                    fragment.cameraCache = cameraCacheProvider.get();
                });
        factories.put(com.quaderel.app.ui.event.privario.details.PhotoFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.privario.details.PhotoFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment.class, () -> new app.di2.BralaVoThreadFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment.class, () -> new app.di2.PostBralaVoThreadFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment> build() {
                return fragment -> {
                    fragment.viewModelFactory = viewModelFactory();
                    fragment.cameraCache = cameraCacheProvider.get();
                };
            } });
        factories.put(com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment.class, () -> new app.di2.PrivaRioOnBoardingSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment> build() { return instance -> { }; } });
        factories.put(com.quaderel.app.ui.event.venues.DordeRexFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.venues.DordeRexFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.venues.map.VenuesMapFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.venues.map.VenuesMapFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment.class,
                () -> (AndroidInjector.Factory<Object>) instance -> fragment -> { });
        factories.put(TaxiFragment.class, () -> (AndroidInjector.Factory<TaxiFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // The taxi onboarding dialog injects nothing, and its builder is a static nested class.
        factories.put(TaxiOnBoardingDialogFragment.class, TaxiOnBoardingInjectorBuilder::new);
        factories.put(com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(MyProfileFragment.class, () -> (AndroidInjector.Factory<MyProfileFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.pelravan.PelraVanFragment.class, () -> (AndroidInjector.Factory<Object>) instance -> fragment -> { });
        factories.put(com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.availability.AvailabilityFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.availability.AvailabilityFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(SettingsFragment.class, () -> (AndroidInjector.Factory<SettingsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(JalveTecFragment.class, () -> (AndroidInjector.Factory<JalveTecFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(JalveTecCategoryFragment.class, () -> (AndroidInjector.Factory<JalveTecCategoryFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment>)
                        instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment.class, () -> new app.di2.SessionDescriptionSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment> build() {
                return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment.class, () -> new app.di2.SessionDiscussionSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment> build() {
                return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment.class, () -> new app.di2.AddDiscussionQuestionFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment> build() {
                return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionModerationDialog.class, () -> new app.di2.AddDiscussionQuestionModerationSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionModerationDialog instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionModerationDialog> build() { return dialog -> { }; } });
        factories.put(com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment.class, () -> new app.di2.SessionRatingSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment> build() {
                return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.tickets.event.EventTicketsFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.tickets.event.EventTicketsFragment>)
                        instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment.class, () -> new app.di2.SessionTicketsSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment> build() {
                return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.tickets.popup.TicketDialog.class, () -> new app.di2.TicketDialogBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.tickets.popup.TicketDialog instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.tickets.popup.TicketDialog> build() { return dialog -> { }; } });
        factories.put(com.quaderel.app.ui.event.bravano.BravanoFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.bravano.BravanoFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.resources.ResourcesFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.resources.ResourcesFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.resources.detail.ResourceDetailsWebViewFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.resources.detail.ResourceDetailsWebViewFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment.class, () -> new app.di2.InteractiveMapSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment> build() {
                return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.partners.PartnersFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.partners.PartnersFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.global.settings.password.ChangePasswordFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.settings.password.ChangePasswordFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.global.settings.email.ChangeEmailFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.settings.email.ChangeEmailFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment>) instance -> fragment -> {
                    fragment.viewModelFactory = viewModelFactory();
                    fragment.cameraCache = cameraCacheProvider.get();
                });
        factories.put(com.quaderel.app.ui.event.admin.AdminPanelFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.admin.AdminPanelFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.camera.CameraActivity.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.camera.CameraActivity>) instance -> activity -> {
                    activity.viewModelFactory = viewModelFactory();
                    activity.cameraCache = cameraCacheProvider.get();
                });
        factories.put(com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.global.friends.invitations.InvitationsFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.friends.invitations.InvitationsFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // The thread fragment gets its own NotificationHelper next to the view model factory.
        factories.put(com.quaderel.app.ui.global.inbox.thread.InboxThreadFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.inbox.thread.InboxThreadFragment>) instance -> fragment -> {
                    fragment.viewModelFactory = viewModelFactory();
                    fragment.pushNotificationHelper = notificationHelperProvider.get();
                });
        factories.put(com.quaderel.app.ui.event.info.EventInfoFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.info.EventInfoFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.event.helpdesk.HelpDeskFragment.class, () -> (AndroidInjector.Factory<com.quaderel.app.ui.event.helpdesk.HelpDeskFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        // From here several classes are put a second time: MyProfileFragment, the three PelraVan
        // fragments, SettingsFragment, both JalveTec fragments, MyFriendsFragment,
        // InvitationsFragment and HelpDeskFragment. Each put replaces the earlier value and keeps
        // the key's first position, so the builders below are used; each does what the entry it
        // replaces did.
        factories.put(MyProfileFragment.class, () -> new app.di2.MyProfileSubcomponentBuilder() {
            @Override public void seedInstance(MyProfileFragment instance) { }
            @Override public AndroidInjector<MyProfileFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.pelravan.PelraVanFragment.class, () -> new app.di2.PelraVanSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.pelravan.PelraVanFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.pelravan.PelraVanFragment> build() { return instance -> { }; } });
        factories.put(com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment.class, () -> new app.di2.PelraVanAcceptedSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment.class, () -> new app.di2.PelraVanPendingSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(SettingsFragment.class, () -> new app.di2.SettingsSubcomponentBuilder() {
            @Override public void seedInstance(SettingsFragment instance) { }
            @Override public AndroidInjector<SettingsFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(JalveTecFragment.class, () -> new app.di2.JalveTecFragmentSubcomponentBuilder() {
            @Override public void seedInstance(JalveTecFragment instance) { }
            @Override public AndroidInjector<JalveTecFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(JalveTecCategoryFragment.class, () -> new app.di2.JalveTecCategoryFragmentSubcomponentBuilder() {
            @Override public void seedInstance(JalveTecCategoryFragment instance) { }
            @Override public AndroidInjector<JalveTecCategoryFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment.class, () -> new app.di2.MyFriendsSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.global.friends.invitations.InvitationsFragment.class, () -> new app.di2.InvitationsSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.global.friends.invitations.InvitationsFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.global.friends.invitations.InvitationsFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.helpdesk.HelpDeskFragment.class, () -> new app.di2.HelpDeskSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.helpdesk.HelpDeskFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.helpdesk.HelpDeskFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.event.attendees.AttendeesFragment.class, () -> new app.di2.AttendeesFragmentSubcomponentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.event.attendees.AttendeesFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.event.attendees.AttendeesFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment.class,
                () -> (AndroidInjector.Factory<com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment>)
                instance -> fragment -> fragment.viewModelFactory = viewModelFactory());
        factories.put(com.quaderel.app.ui.global.profile.contactperson.ContactPersonFragment.class, () -> new app.di2.ContactPersonFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.global.profile.contactperson.ContactPersonFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.global.profile.contactperson.ContactPersonFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        factories.put(com.quaderel.app.ui.global.inbox.add_thread.AddInboxThreadFragment.class, () -> new app.di2.AddInboxThreadFragmentBuilder() {
            @Override public void seedInstance(com.quaderel.app.ui.global.inbox.add_thread.AddInboxThreadFragment instance) { }
            @Override public AndroidInjector<com.quaderel.app.ui.global.inbox.add_thread.AddInboxThreadFragment> build() { return fragment -> fragment.viewModelFactory = viewModelFactory(); } });
        // Read-only from here on. DispatchingAndroidInjector reads the entries, and a caller's put
        // throws UnsupportedOperationException.
        return Collections.unmodifiableMap(factories);
    }

    /**
     * The provider of the component loading worker's factory (LoadRemainingEventComponentsWorker),
     * which MainWorkerFactory hands its work to.
     */
    public Provider<ChildWorkerFactory> getSyncWorker() {
        // Each get() builds a new worker factory. loadEventComponentsUseCaseProvider.get() builds
        // the loaders and the visibility check, so the first call builds every store.
        return () -> {
            SchedulerProvider schedulers = schedulerProvider.get();
            // GetPartnersFromEventUseCase and GetResourcesFromEventUseCase take the schedulers
            // first, unlike the loaders, and read the event store and their component store.
            return new LoadRemainingEventComponentsWorker.Factory(eventSettingsRepositoryProvider.get(),
                    eventComponentRepositoryProvider.get(), loadEventComponentsUseCaseProvider.get(),
                    new GetPartnersFromEventUseCase(schedulers, eventComponentRepositoryProvider.get(),
                            galleryRepositoryProvider.get()),
                    new GetResourcesFromEventUseCase(schedulers, eventComponentRepositoryProvider.get(),
                            resourceRepositoryProvider.get()),
                    new NorroVikObserveUseCase(schedulers, attachmentRepositoryProvider.get()));
        };
    }

    /**
     * Static nested, so it cannot reach the component's providers.
     */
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

    /**
     * Each call makes a new DispatchingAndroidInjector over a freshly built map. The string-keyed
     * map is empty, so only the class keys count.
     */
    public DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // The factories map also holds activities and services; lookup by the fragment's class
        // name picks only the matching entry.
        return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
    }

    /**
     * An inner class, so the injector it builds reads this component's providers when MainActivity
     * is injected.
     */
    private final class MainActivityInjectorBuilder extends MainActivitySubcomponentBuilder {
        @Override
        public void seedInstance(MainActivity instance) {
        }

        @Override
        public AndroidInjector<MainActivity> build() {
            // The activity's menus, its view models (the factory map) and its fragments' injector.
            return instance -> {
                // The NavigationManager needs the activity for BottomNavigationHolder, so it is
                // made at injection, one per activity instance.
                instance.navigationManager = new NavigationManager(new BottomNavigationHolder(instance),
                        new SideNavigationManager(), eventSettingsRepositoryProvider.get());
                instance.viewModelFactory = viewModelFactory();
                instance.fragmentDispatchingAndroidInjector = fragmentInjector();
                instance.pushHandler = notificationHelperProvider.get();
            };
        }
    }

    /**
     * DashboardFragment's builder sets only the view model factory.
     */
    private final class DashboardFragmentInjectorBuilder extends DashboardFragmentBuilder {
        @Override
        public void seedInstance(DashboardFragment instance) {
        }

        @Override
        public AndroidInjector<DashboardFragment> build() {
            return instance -> instance.viewModelFactory = viewModelFactory();
        }
    }

    /**
     * Static nested, so it holds nothing from the component.
     */
    private static final class TaxiOnBoardingInjectorBuilder extends TaxiOnBoardingDialogFragmentBuilder {
        @Override
        public void seedInstance(TaxiOnBoardingDialogFragment instance) {
        }

        @Override
        public AndroidInjector<TaxiOnBoardingDialogFragment> build() {
            // The onboarding injects nothing: it shows what its arguments carry.
            return instance -> { };
        }
    }

    /**
     * Builds the same fragment injector as fragmentInjector(), inline. The log-in fragments
     * therefore need entries in this map, or their injection throws IllegalArgumentException.
     */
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

    /**
     * The LinkedIn activity gets a presenter with its own Retrofit, not the shared one.
     */
    private final class LinkedInActivityInjectorBuilder extends LinkedInActivitySubcomponentBuilder {
        @Override
        public void seedInstance(LinkedInActivity instance) {
        }

        /**
         * Each injection builds a new OkHttpClient and Retrofit, without the app's interceptors.
         * Retrofit.Builder.baseUrl throws IllegalArgumentException if linkedInBaseUrl has a path
         * not ending in a slash. The single Gson is used for conversion.
         */
        @Override
        public AndroidInjector<LinkedInActivity> build() {
            // LinkedIn's token service at the network module's address (LinkedInServiceRetrofitProvider).
            return instance -> instance.presenter = new LinkedInUseCase(schedulerProvider.get(),
                    new FormUrlEncodedRepository(new Retrofit.Builder()
                            .baseUrl(networkSettingsModule.linkedInBaseUrl)
                            .client(new OkHttpClient())
                            .addCallAdapterFactory(new xt.f_2())
                            .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                            .build().create(LinkedInAuthApi.class)));
        }
    }

    /**
     * The search activity gets only a view model factory and no fragment injector.
     */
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
