/*
 * Builds one of eleven object types on each get call, chosen by kind, from three stored sources
 * whose get results are cast to the constructor's parameter types. Kinds 0 to 9 come from the
 * four-argument constructor and treat third as one more provider. The default branch expects the
 * module constructor, which stores an ApplicationModule in third instead. Every call invokes the
 * providers' get again and constructs a new object with new.
 */
package app.wiring;

import android.content.Context;

import app.event.usecase.GetEventDetailsUseCase;

import app.event.usecase2.CheckAndSyncEventsUseCase;
import app.event.usecase2.SaveCurrentEventInfoUseCase;
import app.event.usecase2.SaveEventUseCase;

import app.prefs.AppPreferences;

import app.rx.SchedulerProvider;

import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.ExhibitorRepository;
import app.repository3.ResourceRepository;
import app.repository3.SessionStore;
import app.repository3.SurveyRepository;
import app.repository3.UserRepository;

import app.domain.repository.DomainRepository;

import app.domain.usecase.UserAttachmentDeleteUseCase;

import brarerio.BrareRioUseCase;
import brarerio.GalraToUseCase;

import attachment.AttachmentRestUseCase;

import app.validation.EventTagValidator;

import com.quaderel.data.database.RoomDB;
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase;

import app.module.ApplicationModule;

import eventtag.EventTagPickerViewModel;

import exhibitordata.ExhibitorDataSource;

import bravano.ExhibitorUseCase;

import login2.LoginInteractor;
import login2.SessionInteractor;

import java.util.Objects;

import survey.SurveyUseCase;

import timepicker.GetResourcesFromEventUseCase;

import zr.g_2;

public final class ProviderFactory implements nr.a_2 {
    public final int kind;
    public final nr.a_2 first;
    public final nr.a_2 second;
    /**
     * Typed Object because it holds either a third provider, which kinds 0 to 9 cast back before
     * calling get, or the ApplicationModule read by the default branch.
     */
    public final Object third;

    /**
     * Providers must be passed in the order the chosen branch reads them. A kind outside 0 to 9
     * reaches the default branch, whose cast of third to ApplicationModule fails unless provider3
     * is one.
     */
    public ProviderFactory(nr.a_2 provider, nr.a_2 provider2, nr.a_2 provider3, int kind) {
        this.kind = kind;
        this.first = provider;
        this.second = provider2;
        this.third = provider3;
    }

    @Override
    public final Object get() {
        // The position of each dependency differs by kind: SchedulerProvider comes from first for
        // kinds 5 to 7 but from third for kinds 2, 3, 4, 8 and 9. A provider that yields a
        // different type fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return new SpeakersRecyclerAdapter((GalraToUseCase) this.first.get(), (GetEventDetailsUseCase) this.second.get(), (BrareRioUseCase) ((nr.a_2) this.third).get());

            case 1:
                return new EventTagPickerViewModel((EventSettingsRepository) this.first.get(), (EventTagValidator) this.second.get(), (UpdateUserEventTagsUseCase) ((nr.a_2) this.third).get());

            case 2:
                return new LoginInteractor((DomainRepository) this.first.get(), (SessionStore) this.second.get(), (SchedulerProvider) ((nr.a_2) this.third).get());

            case 3:
                return new SessionInteractor((DomainRepository) this.first.get(), (SessionStore) this.second.get(), (SchedulerProvider) ((nr.a_2) this.third).get());

            case 4:
                return new ExhibitorUseCase((ExhibitorRepository) this.first.get(), (ExhibitorDataSource) this.second.get(), (SchedulerProvider) ((nr.a_2) this.third).get());

            case 5:
                return new CheckAndSyncEventsUseCase((SchedulerProvider) this.first.get(), (EventSettingsRepository) this.second.get(), (EventComponentRepository) ((nr.a_2) this.third).get());

            case 6:
                return new SaveEventUseCase((SchedulerProvider) this.first.get(), (EventComponentRepository) this.second.get(), (SaveCurrentEventInfoUseCase) ((nr.a_2) this.third).get());

            case 7:
                return new GetResourcesFromEventUseCase((SchedulerProvider) this.first.get(), (EventComponentRepository) this.second.get(), (ResourceRepository) ((nr.a_2) this.third).get());

            case 8:
                return new SurveyUseCase((SurveyRepository) this.first.get(), (EventComponentRepository) this.second.get(), (SchedulerProvider) ((nr.a_2) this.third).get());

            case 9:
                return new UserAttachmentDeleteUseCase((UserRepository) this.first.get(), (AttachmentRestUseCase) this.second.get(), (SchedulerProvider) ((nr.a_2) this.third).get());

            // Context and RoomDB are both resolved before the module is checked. The module is
            // only checked for null and plays no other part in building AppPreferences.
            default:
                ApplicationModule applicationModule = (ApplicationModule) this.third;
                Context context = (Context) this.first.get();
                RoomDB roomDB = (RoomDB) this.second.get();
                Objects.requireNonNull(applicationModule);
                g_2.e(context, "context");
                g_2.e(roomDB, "roomDB");
                return new AppPreferences(context, roomDB);
        }
    }

    /**
     * Fixes kind at 10 so that get always takes the default branch. Unlike the other constructor,
     * the module comes first and the two providers follow.
     */
    public ProviderFactory(ApplicationModule applicationModule, nr.a_2 first, nr.a_2 second) {
        this.kind = 10;
        this.third = applicationModule;
        this.first = first;
        this.second = second;
    }
}
