/*
 * Builds an AuthorizeViewModel from thirteen injected providers, one per constructor argument. The
 * constructor only stores the providers, and nothing is resolved until get runs. Each get call
 * asks every provider again, so whether the view model gets shared or fresh dependencies depends
 * on how each provider is bound.
 */
package app.authorize;

import javax.inject.Provider;

import app.domain.usecase.UserDataUseCase;
import app.event.usecase2.DeleteEventsByIdsUseCase;
import app.event.usecase2.EventDataUseCase;
import app.event.usecase2.EventsUseCase;
import app.event.usecase2.GetCurrentEventUseCase;
import app.repository3.EventSettingsRepository;
import app.repository3.SessionStore;
import app.sessions.SessionsStorageSyncUseCase;
import login2.LoginInteractor;
import login2.SessionInteractor;
import login2.TokenInteractor;
import push.PushTokenUseCase;
import signup.SignUpUseCase;

/**
 * Implements the raw Provider, so get is declared to return Object rather than AuthorizeViewModel.
 */
public final class OwnerProvider implements Provider {
 public final Provider<LoginInteractor> accountProvider;

 public final Provider<SignUpUseCase> authProvider;

 public final Provider<UserDataUseCase> configProvider;

 public final Provider<SessionsStorageSyncUseCase> eventProvider;

 public final Provider<EventsUseCase> profileProvider;

 public final Provider<DeleteEventsByIdsUseCase> registrationProvider;

 public final Provider<EventDataUseCase> sessionProvider;

 public final Provider<GetCurrentEventUseCase> syncProvider;

 public final Provider<SessionStore> sessionStoreProvider;

 public final Provider<SessionInteractor> tokenProvider;

 public final Provider<TokenInteractor> tokenStore;

 public final Provider<PushTokenUseCase> userProvider;

 public final Provider<EventSettingsRepository> settingsProvider;

 /**
  * Parameters arrive in the view model's constructor order, which differs from the field
  * declaration order. When changing the wiring, match each provider by its generic type, not by
  * its field name; for example, accountProvider holds the LoginInteractor provider.
  */
 public OwnerProvider(Provider<EventSettingsRepository> provider, Provider<SessionStore> provider2, Provider<SignUpUseCase> provider3, Provider<LoginInteractor> provider4, Provider<SessionInteractor> provider5, Provider<TokenInteractor> provider6, Provider<SessionsStorageSyncUseCase> provider7, Provider<PushTokenUseCase> provider8, Provider<EventsUseCase> provider9, Provider<EventDataUseCase> provider10, Provider<UserDataUseCase> provider11, Provider<DeleteEventsByIdsUseCase> provider12, Provider<GetCurrentEventUseCase> provider13) {
  this.settingsProvider = provider;
  this.sessionStoreProvider = provider2;
  this.authProvider = provider3;
  this.accountProvider = provider4;
  this.tokenProvider = provider5;
  this.tokenStore = provider6;
  this.eventProvider = provider7;
  this.userProvider = provider8;
  this.profileProvider = provider9;
  this.sessionProvider = provider10;
  this.configProvider = provider11;
  this.registrationProvider = provider12;
  this.syncProvider = provider13;
 }

 @Override
 public final Object get() {
  // Dependencies are resolved in the view model's argument order, so any side effects of creating
  // them happen in that order.
  EventSettingsRepository eventSettingsRepository = this.settingsProvider.get();
  SessionStore sessionStore = this.sessionStoreProvider.get();
  SignUpUseCase signUpUseCase = this.authProvider.get();
  LoginInteractor loginInteractor = this.accountProvider.get();
  SessionInteractor sessionInteractor = this.tokenProvider.get();
  TokenInteractor tokenInteractor = this.tokenStore.get();
  SessionsStorageSyncUseCase sessionsStorageSyncUseCase = this.eventProvider.get();
  PushTokenUseCase pushTokenUseCase = this.userProvider.get();
  EventsUseCase eventsUseCase = this.profileProvider.get();
  EventDataUseCase eventDataUseCase = this.sessionProvider.get();
  // The last three providers are resolved inline; Java evaluates arguments left to right, so the
  // get calls still follow the argument list.
  return new AuthorizeViewModel(eventSettingsRepository, sessionStore, signUpUseCase, loginInteractor, sessionInteractor, tokenInteractor, sessionsStorageSyncUseCase, pushTokenUseCase, eventsUseCase, eventDataUseCase, this.configProvider.get(), this.registrationProvider.get(), this.syncProvider.get());
 }
}
