/*
 * Builds one of ten different objects (view models, use cases or a NavigationManager) from
 * injected providers, with an integer id chosen at construction selecting which one. The first
 * constructor stores four providers for ids 0 to 8. The second stores three providers plus a
 * ViewExtensionsKt module and fixes the id at 9. Each get() call asks the providers for their
 * values at that moment and constructs a new object, so nothing is cached here.
 */
package app.pelravan.person;

import android.content.Context;

import app.account.AccountSettingsUseCase;
import app.bravano.BravanoViewModel;
import app.attendee.usecase.GetAttendeesUseCase;
import app.attendee.usecase.SearchAttendeesUseCase;
import app.usecase.linkedin.UserAuthorizedUseCase;
import app.banners.BannerVisibilityUseCase;
import storage.BannerPreferencesRepository;
import app.pelravan.usecase.PelraVanRequestUseCase;
import app.ixlebex.PelraVanUseCase;
import app.event.usecase.ComponentVisibilityUseCase;
import app.domain.repository.DomainRepository;
import app.usecase.exhibitor.BravanoCacheUseCase;
import app.usecase.exhibitor.BravanoFavouritesUseCase;
import views.ViewExtensionsKt;
import friends3.FriendsViewModel;
import app.friends4.FriendsRestUseCase;
import app.friends4.GetMyFriendsUseCase;
import app.friends4.GetPaginatedUsersUseCase;
import app.login.LoginUseCase;
import login2.LoginInteractor;
import app.navigation.BottomNavigationManager;
import password.PasswordViewModel;
import app.password.usecase.ChangePasswordUseCase;
import app.password.usecase.ResetPasswordUseCase;
import app.dispatch.PrivaRioRepository;
import app.prefs.AppPreferences;
import app.ui.quiz.QuizViewModel;
import app.quiz.usecase.GetQuizQuestionsUseCase;
import app.quiz.usecase.GetQuizResultsUseCase;
import app.quiz.usecase.GetQuizUseCase;
import app.quiz.usecase.SendQuizAnswersUseCase;
import app.repository3.ComponentRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.SessionStore;
import app.repository3.UserRepository;
import app.rx.SchedulerProvider;
import app.callback2.UserTicketsViewModel;
import app.tickets.usecase.GetUserTicketsUseCase;
import app.tickets.usecase.RefreshUserTicketsUseCase;
import app.tickets.usecase.UserTicketDetailsUseCase;
import app.domain.usecase.GetCurrentUserUseCase;
import app.domain.usecase.GetProfileUseCase;
import app.validation.CredentialsValidationUseCase;

import com.quaderel.app.menu.NavigationManager;
import com.quaderel.app.menu.SideNavigationManager;

import nr.a_2;

import zr.g_2;

public final class ComponentFactory implements a_2 {
    public final a_2 firstProvider;
    public final a_2 secondProvider;
    public final a_2 thirdProvider;
    // Either a fourth provider or, for the navigation case, the module instance
    public final Object fourthDependency;
    /**
     * Selects the branch in get(). Values 0 to 8 each map to their own case, and every other
     * value, including the 9 set by the module constructor, reaches the default navigation branch.
     */
    public final int id;

    /**
     * Use this constructor only with ids 0 to 8. Any other id falls to the default branch, which
     * casts fourthDependency to ViewExtensionsKt and throws ClassCastException when the field
     * holds a provider instead.
     */
    public ComponentFactory(
        final a_2 firstProvider,
        final a_2 secondProvider,
        final a_2 thirdProvider,
        final a_2 fourthProvider,
        final int id
    ) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        // The fourth provider is stored as Object so the same field can also hold the module
        // instance; branches 0 to 8 cast it back to a_2 before calling get().
        this.fourthDependency = fourthProvider;
    }

    public ComponentFactory(
        final ViewExtensionsKt viewExtensions,
        final a_2 provider,
        final a_2 provider2,
        final a_2 provider3
    ) {
        // Pinning the id to 9 guarantees the default branch, where fourthDependency is read as the
        // module rather than as a provider.
        this.id = 9;
        this.fourthDependency = viewExtensions;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    /**
     * Argument order matters in every branch: firstProvider through fourthDependency feed the
     * constructor parameters in order, and each provider is queried once per call. For example, id
     * 3 yields a UserTicketsViewModel built from the current-user, user-tickets, refresh and
     * ticket-details use cases in that order.
     */
    public final Object get() {
        switch (this.id) {
            case 0:{
                return new ChoosePersonViewModel(
                    (GetAttendeesUseCase)this.firstProvider.get(),
                    (SearchAttendeesUseCase)this.secondProvider.get(),
                    (PelraVanUseCase)this.thirdProvider.get(),
                    (PelraVanRequestUseCase)((a_2)this.fourthDependency).get()
                );
            }
            case 1:{
                return new BravanoViewModel(
                    (Context)this.firstProvider.get(),
                    (BravanoFavouritesUseCase)this.secondProvider.get(),
                    (BravanoCacheUseCase)this.thirdProvider.get(),
                    (ComponentVisibilityUseCase)((a_2)this.fourthDependency).get()
                );
            }
            case 2:{
                return new QuizViewModel(
                    (GetQuizUseCase)this.firstProvider.get(),
                    (GetQuizQuestionsUseCase)this.secondProvider.get(),
                    (SendQuizAnswersUseCase)this.thirdProvider.get(),
                    (GetQuizResultsUseCase)((a_2)this.fourthDependency).get()
                );
            }
            case 3:{
                return new UserTicketsViewModel(
                    (GetCurrentUserUseCase)this.firstProvider.get(),
                    (GetUserTicketsUseCase)this.secondProvider.get(),
                    (RefreshUserTicketsUseCase)this.thirdProvider.get(),
                    (UserTicketDetailsUseCase)((a_2)this.fourthDependency).get()
                );
            }
            case 4:{
                return new FriendsViewModel(
                    (FriendsRestUseCase)this.firstProvider.get(),
                    (GetPaginatedUsersUseCase)this.secondProvider.get(),
                    (GetMyFriendsUseCase)this.thirdProvider.get(),
                    (PrivaRioRepository)((a_2)this.fourthDependency).get()
                );
            }
            case 5:{
                return new PasswordViewModel(
                    (ChangePasswordUseCase)this.firstProvider.get(),
                    (ResetPasswordUseCase)this.secondProvider.get(),
                    (CredentialsValidationUseCase)this.thirdProvider.get(),
                    (AccountSettingsUseCase)((a_2)this.fourthDependency).get()
                );
            }
            case 6:{
                return new UserAuthorizedUseCase(
                    (SchedulerProvider)this.firstProvider.get(),
                    (DomainRepository)this.secondProvider.get(),
                    (SessionStore)this.thirdProvider.get(),
                    (EventSettingsRepository)((a_2)this.fourthDependency).get()
                );
            }
            case 7:{
                return new BannerVisibilityUseCase(
                    (EventSettingsRepository)this.firstProvider.get(),
                    (ComponentRepository)this.secondProvider.get(),
                    (BannerPreferencesRepository)this.thirdProvider.get(),
                    (SchedulerProvider)((a_2)this.fourthDependency).get()
                );
            }
            case 8:{
                return new LoginUseCase(
                    (UserRepository)this.firstProvider.get(),
                    (GetProfileUseCase)this.secondProvider.get(),
                    (LoginInteractor)this.thirdProvider.get(),
                    (SchedulerProvider)((a_2)this.fourthDependency).get()
                );
            }
            default:{
                final ViewExtensionsKt viewExtensionsKt = (ViewExtensionsKt)this.fourthDependency;
                // The three providers are queried before the module is touched, so their values
                // are already obtained even if the module then turns out to be null.
                final BottomNavigationManager bottomNavigationManager = (BottomNavigationManager)this.firstProvider.get();
                final SideNavigationManager sideNavigationManager = (SideNavigationManager)this.secondProvider.get();
                final AppPreferences storageManager = (AppPreferences)this.thirdProvider.get();
                // getClass() is called only for its side effect: on a null module it throws
                // NullPointerException before NavigationManager is built. The module itself is
                // never passed on.
                viewExtensionsKt.getClass();
                g_2.e(bottomNavigationManager, "bottomNavigationManager");
                g_2.e(sideNavigationManager, "sideNavigationManager");
                g_2.e(storageManager, "storageManager");
                // The bottom navigation, side navigation and preferences values each go through
                // g_2.e with their parameter name before NavigationManager is created from them in
                // that order.
                return new NavigationManager(bottomNavigationManager, sideNavigationManager, storageManager);
            }
        }
    }
}
