/*
 * Builds one object per get call from two wrapped providers, picking the constructor by the kind
 * fixed at construction. Each case uses new and calls get on both providers again, so this class
 * caches nothing. The providers must yield the types the chosen case casts to, and their order
 * matters.
 */
package app.functions;

import ak.GetAgendaUseCase;
import al.CreateBookingReservationUseCase;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import app.ixlebex.PelraVanHistoryUseCase;
import app.ixlebex.GalraToResponseUseCase;
import app.rx.SchedulerProvider;
import im.PartnerCacheRepository;
import im.PartnerRepository;
import brarerio.BrareRioUpdateUseCase;
import app.agenda.ticket.BuyAgendaSessionTicketUseCase;
import app.event.usecase.EventComponentsUseCase;
import app.event.usecase.GetEventsUseCase;
import app.event.usecase2.EventsObserverUseCase;
import app.event.usecase2.GetEventByIdUseCase;
import app.event.usecase2.GetEventDetailsUseCase;
import app.event.usecase2.RestPingUseCase;
import app.event.usecase2.RestRepositoryUseCase;
import app.event.usecase2.StorageUseCase;
import ok.AuthRequestUseCase;
import ok.AuthSessionUseCase;
import app.partner.details.PartnerDetailsViewModel;
import domain.jalvetec.GetJalveTecFromDbUseCase;
import app.usecase.exhibitor.BravanoCacheUseCase;
import rm.AgendaPreferencesRepository;
import app.domain.repository.DomainRepository;
import app.domain.usecase.UserRepository;
import app.repository3.AgendaRepository;
import app.repository3.AgendaSessionRepository;
import app.repository3.JalveTecRepository;
import app.repository3.AuthRepository;
import app.repository3.BannersRepository;
import app.repository3.BookingRepository;
import app.repository3.PelraVanRepository;
import app.repository3.CheckInRepository;
import app.repository3.EventRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.ExhibitorRepository;
import app.repository3.InboxRepository;
import checkin.CheckInStatusUseCase;
import ul.DeleteInboxThreadUseCase;
import ul.GetInboxThreadUseCase;
import inbox.GetInboxThreadsUseCase;
import inbox.MarkInboxThreadReadUseCase;
import ul.SendInboxMessageUseCase;
import app.agenda5.AgendaPreferencesUseCase;
import app.agenda5.SessionsUseCase;
import vl.DomainDataUseCase;
import app.banners.GetBannersUseCase;
import inbox.CreateInboxThreadUseCase;

// Builds the object selected by kind from the two wrapped providers.
public final class UseCaseFactory implements nr.a_2{public final int kind;public final nr.a_2 first;public final nr.a_2 second;

/**
 * Argument order depends on kind. Kinds 2, 4, 7 to 14 and 23 expect the repository from first and
 * the SchedulerProvider from second. Kinds 3, 5, 6, 15 to 22, 24 to 28 and the default expect the
 * SchedulerProvider from first. A swapped pair throws ClassCastException when get runs, not when
 * the factory is built.
 */
@Override
public final Object get(){switch(this.kind)
{
// Kinds 0 and 1 take no SchedulerProvider: kind 0 pairs a UserRepository with a
// CreateInboxThreadUseCase, and kind 1 takes a partner repository and a partner cache repository.
case 0:return new UserInboxViewModel((UserRepository)this.first.get(),(CreateInboxThreadUseCase)this.second.get());
case 1:return new PartnerDetailsViewModel((PartnerRepository)this.first.get(),(PartnerCacheRepository)this.second.get());
case 2:return new CheckInStatusUseCase((CheckInRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 3:return new SessionsUseCase((SchedulerProvider)this.first.get(),(AgendaRepository)this.second.get());
case 4:return new AgendaPreferencesUseCase((AgendaPreferencesRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 5:return new GetAgendaUseCase((SchedulerProvider)this.first.get(),(AgendaRepository)this.second.get());
case 6:return new BrareRioUpdateUseCase((SchedulerProvider)this.first.get(),(AgendaSessionRepository)this.second.get());
case 7:return new BuyAgendaSessionTicketUseCase((AgendaRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 8:return new AuthRequestUseCase((AuthRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 9:return new AuthSessionUseCase((AuthRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 10:return new GetJalveTecFromDbUseCase((JalveTecRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 11:return new GetBannersUseCase((BannersRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 12:return new CreateBookingReservationUseCase((BookingRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 13:return new GalraToResponseUseCase((DomainRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 14:return new PelraVanHistoryUseCase((PelraVanRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 15:return new GetEventsUseCase((SchedulerProvider)this.first.get(),(EventRepository)this.second.get());
// Here second supplies another use case, LoadEventComponentsUseCase, rather than a repository, and
// second.get() is called for it on every build.
case 16:return new EventComponentsUseCase((SchedulerProvider)this.first.get(),(LoadEventComponentsUseCase)this.second.get());
case 17:return new StorageUseCase((SchedulerProvider)this.first.get(),(EventSettingsRepository)this.second.get());
case 18:return new GetEventDetailsUseCase((SchedulerProvider)this.first.get(),(EventRepository)this.second.get());
case 19:return new GetEventByIdUseCase((SchedulerProvider)this.first.get(),(EventRepository)this.second.get());
case 20:return new EventsObserverUseCase((SchedulerProvider)this.first.get(),(EventRepository)this.second.get());
case 21:return new RestRepositoryUseCase((SchedulerProvider)this.first.get(),(DomainRepository)this.second.get());
case 22:return new RestPingUseCase((SchedulerProvider)this.first.get(),(DomainRepository)this.second.get());
case 23:return new BravanoCacheUseCase((ExhibitorRepository)this.first.get(),(SchedulerProvider)this.second.get());
case 24:return new GetInboxThreadsUseCase((SchedulerProvider)this.first.get(),(InboxRepository)this.second.get());
case 25:return new GetInboxThreadUseCase((SchedulerProvider)this.first.get(),(InboxRepository)this.second.get());
case 26:return new SendInboxMessageUseCase((SchedulerProvider)this.first.get(),(InboxRepository)this.second.get());
case 27:return new MarkInboxThreadReadUseCase((SchedulerProvider)this.first.get(),(InboxRepository)this.second.get());
case 28:return new DeleteInboxThreadUseCase((SchedulerProvider)this.first.get(),(InboxRepository)this.second.get());
// Kind 29 and any value outside 0 to 28 build a DomainDataUseCase, so an out-of-range kind still
// yields an object rather than an error.
default:return new DomainDataUseCase((SchedulerProvider)this.first.get(),(DomainRepository)this.second.get());
}}

/**
 * Parameter order is first provider, second provider, then kind. Kind is not checked, and neither
 * provider is called here, so nothing is built until get.
 */
public UseCaseFactory(nr.a_2 provider,nr.a_2 provider2,int i)
{this.kind=i;this.first=provider;this.second=provider2;}}
