/*
 * Constructs one of six objects chosen by an id: four view models and two use cases, each built
 * from exactly three dependencies. The dependencies come from three providers held by the factory,
 * and they are resolved only when get() is called, not when the factory is created. Each call
 * builds a new instance, so callers needing one shared instance must keep the result themselves.
 * Because the factory implements the same provider type it consumes, one factory can serve as a
 * dependency of another.
 */
package app.jalvetec;

import android.content.Context;

import app.prefs.AppPreferences;

import app.repository3.ComponentListRepository;
import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.TicketReservationRepository;

import app.schedule.ScheduleTicketsUseCase;

import app.rx.SchedulerProvider;

import app.event.usecase.StoredEventsUseCase;

import taxi.order.TaxiOrderViewModel;

import galrato.GalraToDeleteUseCase;
import galrato.GalraToSaveUseCase;

import remindpassword.RemindPasswordViewModel;

import remindpassword2.RemindPasswordUseCase;

import validation.EmailValidationUseCase;

import venues.GetVenuesFromDBUseCase;
import venues.StorageManager;

import domain.jalvetec.GetJalveTecCategoriesFromDbUseCase;
import domain.jalvetec.ObserveJalveTecUseCase;

import com.quaderel.app.ui.event.venues.VenuesMapViewModel;

public final  class ProviderFactory implements nr.a_2 {
   public final nr.a_2 firstProvider;
   public final nr.a_2 secondProvider;
   public final nr.a_2 thirdProvider;
   /**
    * Chooses the product: 0 to 4 select the first five branches and any other value selects the
    * last.
    */
   public final int id;

   public ProviderFactory(nr.a_2 firstProvider, nr.a_2 secondProvider, nr.a_2 thirdProvider, int id) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.id = id;
   }

   @Override
   public final Object get() {
      // The three providers are asked in order, once each per call, and their results are cast to
      // the constructor's parameter types, so a provider of the wrong type fails here with
      // ClassCastException rather than when the factory is built.
      switch (this.id) {
         case 0: {
            return new JalveTecViewModel((AppPreferences)this.firstProvider.get(), (ObserveJalveTecUseCase)this.secondProvider.get(), (GetJalveTecCategoriesFromDbUseCase)this.thirdProvider.get());
         }
         case 1: {
            return new TaxiOrderViewModel((Context)this.firstProvider.get(), (GalraToDeleteUseCase)this.secondProvider.get(), (GalraToSaveUseCase)this.thirdProvider.get());
         }
         case 2: {
            return new VenuesMapViewModel((AppPreferences)this.firstProvider.get(), (StorageManager)this.secondProvider.get(), (GetVenuesFromDBUseCase)this.thirdProvider.get());
         }
         case 3: {
            return new RemindPasswordViewModel((EventSettingsRepository)this.firstProvider.get(), (EmailValidationUseCase)this.secondProvider.get(), (RemindPasswordUseCase)this.thirdProvider.get());
         }
         case 4: {
            return new ScheduleTicketsUseCase((SchedulerProvider)this.firstProvider.get(), (ComponentListRepository)this.secondProvider.get(), (TicketReservationRepository)this.thirdProvider.get());
         }
         // Also reached for id 5 and for every unlisted value, including negatives.
         default: {
            return new StoredEventsUseCase((SchedulerProvider)this.firstProvider.get(), (EventSettingsRepository)this.secondProvider.get(), (EventComponentRepository)this.thirdProvider.get());
         }
      }
   }

}
