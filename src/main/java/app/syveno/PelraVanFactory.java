/*
 * Creates a view model on demand from twelve injected providers and an int chosen at construction.
 * get() calls every provider's get() once and casts each value to the constructor parameter at the
 * same position. Each provider must therefore yield the type that the chosen branch expects in its
 * slot. Every call to get() constructs a new view model object.
 */
package app.syveno;

import android.content.Context;

import app.ixlebex.PelraVanCurrentEventUseCase;
import app.ixlebex.PelraVanNotificationUseCase;
import app.ixlebex.PelraVanReminderUseCase;
import app.ixlebex.PelraVanSettingsUseCase;
import app.ixlebex.PelraVanStatusUseCase;
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase;
import app.ixlebex.LoadPelraVanMeetingsUseCase;
import app.ixlebex.GalraToSyncUseCase;

import app.event.usecase.ComponentVisibilityUseCase;

import app.repository3.EventSettingsRepository;

import app.profile.CommonDataViewModel;
import app.profile.CountryList;
import app.profile.ProfileTagList;

import app.domain.usecase.GetProfileUseCase;
import app.domain.usecase.UserAttachmentDeleteUseCase;
import app.domain.usecase.UserInfoUseCase;

import attachment.AttachmentCreateUseCase;

import inbox.CreateInboxThreadUseCase;

import com.quaderel.domain.settings.editprofile.EditProfileSettings;

import credentials.CredentialsValidationUseCase;

import editprofile.EditProfileViewModel;

import validation.FirstNameValidationUseCase;
import validation.LastNameValidationUseCase;

/**
 * One provider class serves two view models. kind 0 builds PelraVanViewModel, and any
 * other value builds EditProfileViewModel. The provider field names do not match what each slot
 * supplies; the casts in get() define each slot's type for each kind.
 */
public final class PelraVanFactory
  implements nr.a_2
{
  /**
   * Only 0 is tested, so every other value, negative ones included, falls to the default branch.
   */
  public final int kind;
  public final nr.a_2 serviceProvider;
  public final nr.a_2 repositoryProvider;
  public final nr.a_2 useCaseProvider;
  public final nr.a_2 managerProvider;
  public final nr.a_2 settingsProvider;
  public final nr.a_2 editProfileProvider;
  public final nr.a_2 configProvider;
  public final nr.a_2 sessionProvider;
  public final nr.a_2 tokenProvider;
  public final nr.a_2 clientProvider;
  public final nr.a_2 storageProvider;
  /**
   * Supplies the Context in both branches, the one slot whose type does not change with kind.
   */
  public final nr.a_2 contextProvider;
  
  /**
   * The provider parameters are stored under matching field names and kind arrives last; no types
   * are checked here, so a miswired provider fails with ClassCastException only when get() runs.
   */
  public PelraVanFactory(nr.a_2 contextProvider, nr.a_2 serviceProvider, nr.a_2 repositoryProvider, nr.a_2 useCaseProvider, nr.a_2 managerProvider,  nr.a_2 settingsProvider, nr.a_2 editProfileProvider, nr.a_2 configProvider, nr.a_2 sessionProvider, nr.a_2 tokenProvider, nr.a_2 clientProvider, nr.a_2 storageProvider, int type)
  {
    this.kind = type;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.editProfileProvider = editProfileProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
  }
  
  @Override
  public final Object get()
  {
    // Casts run left to right as arguments are evaluated, so the first mismatched slot raises the
    // exception and later providers are not called.
    switch (kind)
    {
    case 0: 
        // Example: kind 0 reads serviceProvider as an EventSettingsRepository and storageProvider
        // as a ComponentVisibilityUseCase.
        return new PelraVanViewModel((Context)contextProvider.get(), (EventSettingsRepository)serviceProvider.get(), (LoadPelraVanMeetingSessionsUseCase)repositoryProvider.get(), (LoadPelraVanMeetingsUseCase)useCaseProvider.get(), (PelraVanSettingsUseCase)managerProvider.get(), (PelraVanStatusUseCase)settingsProvider.get(), (PelraVanNotificationUseCase)editProfileProvider.get(), (PelraVanReminderUseCase)configProvider.get(), (PelraVanCurrentEventUseCase)sessionProvider.get(), (GalraToSyncUseCase)tokenProvider.get(), (CreateInboxThreadUseCase)clientProvider.get(), (ComponentVisibilityUseCase)storageProvider.get());
    default: 
        // Same slots, other types: serviceProvider must now yield a CredentialsValidationUseCase
        // and storageProvider a UserAttachmentDeleteUseCase.
        return new EditProfileViewModel((Context)contextProvider.get(), (CredentialsValidationUseCase)serviceProvider.get(), (FirstNameValidationUseCase)repositoryProvider.get(), (LastNameValidationUseCase)useCaseProvider.get(), (CountryList)managerProvider.get(), (CommonDataViewModel)settingsProvider.get(), (EditProfileSettings)editProfileProvider.get(), (ProfileTagList)configProvider.get(), (GetProfileUseCase)sessionProvider.get(), (UserInfoUseCase)tokenProvider.get(), (AttachmentCreateUseCase)clientProvider.get(), (UserAttachmentDeleteUseCase)storageProvider.get());
    }
  }
}
