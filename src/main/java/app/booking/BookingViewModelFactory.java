/*
 * Builds a BookingReservationViewModel from ten dependency sources held in fields. Seven sources
 * come from the constructor, and three validation sources are taken from static shared instances,
 * so every factory uses the same three. Each get() call asks all ten sources for a value, in field
 * order, and passes the results to a newly created view model.
 */
package app.booking;

import android.content.Context;

import credentials.CredentialsValidationProvider;
import credentials.CredentialsValidationUseCase;
import app.repository3.EventSettingsRepository;
import app.rx.SchedulerProvider;
import usecase.CreateBookingReservationUseCase;
import usecase.GetBookingAvailableSlotsUseCase;
import app.domain.usecase.GetCurrentUserUseCase;
import app.domain.usecase.GetProfileUseCase;
import validation.NotEmptyTextValidationProvider;
import validation.NotEmptyTextValidationUseCase;
import validation.PhoneNumberValidationProvider;
import validation.PhoneNumberValidationUseCase;

public final class BookingViewModelFactory implements nr.a_2 {
    public final nr.a_2<Context> contextProvider;
    public final nr.a_2<SchedulerProvider> configProvider;
    public final nr.a_2<EventSettingsRepository> sessionProvider;
    public final nr.a_2<PhoneNumberValidationUseCase> phoneNumberValidationProvider;
    public final nr.a_2<CredentialsValidationUseCase> credentialsValidationProvider;
    public final nr.a_2<NotEmptyTextValidationUseCase> notEmptyTextValidationProvider;
    public final nr.a_2<GetBookingAvailableSlotsUseCase> availableSlotsUseCaseProvider;
    public final nr.a_2<CreateBookingReservationUseCase> createReservationUseCaseProvider;
    public final nr.a_2<GetCurrentUserUseCase> currentUserUseCaseProvider;
    public final nr.a_2<GetProfileUseCase> profileUseCaseProvider;

    /**
     * Parameters are bound by position. provider goes to the Context source, provider2 to the
     * SchedulerProvider source and provider3 to the EventSettingsRepository source. provider4 to
     * provider7 go to the available-slots, create-reservation, current-user and profile use case
     * sources, in that order.
     */
    public BookingViewModelFactory(nr.a_2 provider, nr.a_2 provider2, nr.a_2 provider3, nr.a_2 provider4, nr.a_2 provider5, nr.a_2 provider6, nr.a_2 provider7) {
        // These three are not parameters. Because they are stored in fields typed nr.a_2, each of
        // these classes must be assignable to that type.
        PhoneNumberValidationProvider phoneNumberValidation = PhoneNumberValidationProvider.instance;
        CredentialsValidationProvider credentialsValidation = CredentialsValidationProvider.instance;
        NotEmptyTextValidationProvider notEmptyTextValidation = NotEmptyTextValidationProvider.instance;
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.sessionProvider = provider3;
        this.phoneNumberValidationProvider = phoneNumberValidation;
        this.credentialsValidationProvider = credentialsValidation;
        this.notEmptyTextValidationProvider = notEmptyTextValidation;
        this.availableSlotsUseCaseProvider = provider4;
        this.createReservationUseCaseProvider = provider5;
        this.currentUserUseCaseProvider = provider6;
        this.profileUseCaseProvider = provider7;
    }

    @Override
    public final Object get() {
        // Argument order must match the view model constructor's parameter order. The sources are
        // queried left to right, once each per call.
        return new BookingReservationViewModel(this.contextProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.phoneNumberValidationProvider.get(), this.credentialsValidationProvider.get(), this.notEmptyTextValidationProvider.get(), this.availableSlotsUseCaseProvider.get(), this.createReservationUseCaseProvider.get(), this.currentUserUseCaseProvider.get(), this.profileUseCaseProvider.get());
    }
}
