/*
 * Routes callbacks from many screens and components through one class. The int given at
 * construction picks the branch that runs, and the captured object is cast to the receiver that
 * branch expects. accept handles emitted values, many of them by pushing the value or a derived
 * state into a view model holder. apply turns an emitted value into a stream, a list or a result,
 * including the interactive map layout. d runs the refresh action of one of three fragments, while
 * c, b and e ignore the type and act straight on the captured object.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.lifecycle.s;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.agenda.model.ObserveAgendaComponentsBody;
import agendacheckin.AgendaCheckInStateMapper;
import app.checkin.agenda.AgendaCheckInViewModel;
import app.attendees2.AttendeesViewModel;
import attendeesearch.AttendeeSearchPresenter;
import app.jalvetec.JalveTecViewModel;
import app.booking.nav.BookingViewModel;
import booking.BookingDayWithReservationsDomainModel;
import pelravan.PelraVanMeetingType;
import app.pelravan.PelraVanTimeSlotDomainModel;
import calendar.CalendarItem;
import app.callbacks2.ActionHandler;
import app.callbacks2.CallbackDispatcher;
import app.pelravan.person.ChoosePersonViewModel;
import resource.Resource;
import dateformat.EventDates;
import app.domain.event.EventWithComponentsDomainModel;
import app.agenda5.EventDay;
import app.eventinfo.EventInfoViewModel;
import eventtag.EventTagPickerViewModel;
import app.bravano.BravanoViewModel;
import app.usecase.exhibitor.BravanoCacheUseCase;
import app.telvidor.BralaVoViewModel;
import app.schedule2.PelraVanMeetingViewModel;
import app.image.ImageViewModel;
import inbox.InboxThreadDomainModel;
import app.map.InteractiveMapBoundsCalculator;
import app.map.InteractiveMapInitializationResult;
import app.interactivemap.InitializeInteractiveMapShapesBody;
import livedata.LiveDataConverters;
import map.InteractiveMapLocationDomainModel;
import maplocations.MapShapeDomainModel;
import mapshapes.MapShape;
import app.network.error.NetworkErrorLiveData;
import app.paging.PagedUsersDomainModel;
import app.partner.details.PartnerDetailsViewModel;
import app.partners.PartnerDomainModel;
import quiz.QuizViewModel;
import quizsession.QuizSessionViewModel;
import app.ui.quiz.QuizState;
import app.provider.ResourcesEvent;
import app.provider.ResourcesViewModel;
import app.schedule.GeneralScheduleUseCase;
import search.SearchEventsDataSource;
import selectors.Selectors;
import app.ui.channels.SocialMediaViewModel;
import app.jalmeno.TimeSlotItem;
import unavailability.UnavailabilityFlatMapper;
import app.unavailability.UnavailabilityViewModel;
import app.functions.InboxThreadResult;
import app.functions.UserInboxViewModel;
import app.data.mapping.VenuePagedListProvider;

import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment;
import com.quaderel.app.ui.event.privario.PrivaRioFragment;
import com.quaderel.app.ui.event.privario.details.PhotoViewModel;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.exceptions.RestApiException;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.map.listener.o_2;

import pr.k_2;

import kotlin.jvm.functions.Function1;

/**
 * Shared callback whose behaviour is chosen by {@link #type}; {@link #target} is the captured receiver.
 */
public final class TaskRouter implements x3.a_2.a_3, n7.b_2, g8.a_2.a_3, CropImageView.b_2, uq.d, n.a_2, SwipeRefreshLayout.h, uq.e_2, l5.a_2.c_2 {
    /**
     * Chooses the branch in accept, apply and d. A value that a switch does not list falls to its
     * default, so a value meant for one method selects the default branch of the others.
     */
    public final int type;
    /**
     * Each branch casts this to the receiver it expects; a target of another class fails with a
     * ClassCastException at that cast.
     */
    public final Object target;

    @Override
    public final Object c() {
        // Delegates to e() of the captured w3.c_2, the same type EventUploader keeps as its event
        // store.
        return ((w3.c_2) this.target).e();
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 4:
                ImageViewModel imageViewModel = (ImageViewModel) this.target;
                Bitmap bitmap = (Bitmap) obj;
                zr.g_2.e(imageViewModel, "this$0");
                imageViewModel.bitmap.j(bitmap);
                return;
            case 6:
                AttendeeSearchPresenter attendeeSearchPresenter = (AttendeeSearchPresenter) this.target;
                Throwable th2 = (Throwable) obj;
                zr.g_2.e(attendeeSearchPresenter, "this$0");
                // The throwable is not handled here; it is forwarded unchanged to the presenter's
                // onError function.
                Function1 function1 = attendeeSearchPresenter.onError;
                zr.g_2.d(th2, "throwable");
                function1.invoke(th2);
                return;
            case 7:
                AttendeesViewModel attendeesViewModel = (AttendeesViewModel) this.target;
                PagedUsersDomainModel pagedUsersDomainModel = (PagedUsersDomainModel) obj;
                zr.g_2.e(attendeesViewModel, "this$0");
                zr.g_2.d(pagedUsersDomainModel, "it");
                // Paging logic stays in handleUsersPage; this branch only forwards the page.
                attendeesViewModel.handleUsersPage(pagedUsersDomainModel);
                return;
            case 8:
                JalveTecViewModel jalveTecViewModel = (JalveTecViewModel) this.target;
                List list = (List) obj;
                zr.g_2.e(jalveTecViewModel, "this$0");
                // The category list is published unchanged, whether it is empty or not.
                jalveTecViewModel.categories.j(list);
                return;
            case 14:
                ChoosePersonViewModel choosePersonViewModel = (ChoosePersonViewModel) this.target;
                PagedUsersDomainModel pagedUsersDomainModel2 = (PagedUsersDomainModel) obj;
                zr.g_2.e(choosePersonViewModel, "this$0");
                zr.g_2.d(pagedUsersDomainModel2, "it");
                // Unlike type 7, the page goes to emitRefreshSuccess rather than to a general page
                // handler.
                choosePersonViewModel.emitRefreshSuccess(pagedUsersDomainModel2);
                return;
            case 15:
                SearchEventsDataSource searchEventsDataSource = (SearchEventsDataSource) this.target;
                Throwable th3 = (Throwable) obj;
                zr.g_2.e(searchEventsDataSource, "this$0");
                // As in type 6, the error is only forwarded to the data source's own onError
                // function.
                Function1 function12 = searchEventsDataSource.onError;
                zr.g_2.d(th3, "throwable");
                function12.invoke(th3);
                return;
            case 17:
                ((BralaVoViewModel) this.target).handleError((Throwable) obj);
                return;
            case 18:
                UserInboxViewModel userInboxViewModel = (UserInboxViewModel) this.target;
                Resource resource = (Resource) obj;
                Objects.requireNonNull(userInboxViewModel);
                // Only the resource's data decides the outcome. Null yields
                // InboxThreadResult.Unknown, and any thread yields InboxThreadAlreadyExists
                // wrapping that thread.
                InboxThreadDomainModel inboxThreadDomainModel = (InboxThreadDomainModel) resource.data;
                if (inboxThreadDomainModel == null) {
                    userInboxViewModel.inboxThreadEvents.j(InboxThreadResult.Unknown.INSTANCE);
                    return;
                } else {
                    userInboxViewModel.inboxThreadEvents.j(new InboxThreadResult.InboxThreadAlreadyExists(inboxThreadDomainModel));
                    return;
                }
            case 19:
                EventInfoViewModel eventInfoViewModel = (EventInfoViewModel) this.target;
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) obj;
                zr.g_2.e(eventInfoViewModel, "this$0");
                // Only the event part of the emitted model is published; its components are not
                // forwarded here.
                eventInfoViewModel.event.j(eventWithComponentsDomainModel.event);
                return;
            case 21:
                PartnerDetailsViewModel partnerDetailsViewModel = (PartnerDetailsViewModel) this.target;
                PartnerDomainModel partnerDomainModel = (PartnerDomainModel) obj;
                partnerDetailsViewModel.partner.j(partnerDomainModel);
                return;
            case 23:
                PhotoViewModel photoViewModel = (PhotoViewModel) this.target;
                Throwable th4 = (Throwable) obj;
                zr.g_2.e(photoViewModel, "this$0");
                NetworkErrorLiveData networkErrorLiveData = photoViewModel.networkState;
                zr.g_2.d(th4, "throwable");
                // The throwable goes to the static postError with photoViewModel's networkState as
                // the holder to post into.
                NetworkErrorLiveData.postError(networkErrorLiveData, th4);
                return;
            case 24:
                QuizViewModel quizViewModel = (QuizViewModel) this.target;
                Throwable th5 = (Throwable) obj;
                Objects.requireNonNull(quizViewModel);
                // Request errors are handled elsewhere; only other failures are reported
                if (!(th5 instanceof RestApiException.RequestException)) {
                    NetworkErrorLiveData.postError(quizViewModel.submitState, th5);
                    return;
                }
                // A RequestException ends here with nothing posted.
                return;
            case 25:
                QuizSessionViewModel quizSessionViewModel = (QuizSessionViewModel) this.target;
                Boolean bool = (Boolean) obj;
                zr.g_2.e(quizSessionViewModel, "this$0");
                // The emitted Boolean is ignored: true and false both return the quiz to Idle.
                quizSessionViewModel.events.j(QuizState.Idle.INSTANCE);
                return;
            case 26:
                ResourcesViewModel resourcesViewModel = (ResourcesViewModel) this.target;
                Boolean bool2 = (Boolean) obj;
                zr.g_2.e(resourcesViewModel, "this$0");
                // As in type 25, any Boolean value leads to Success.
                resourcesViewModel.componentState.j(ResourcesEvent.Success.INSTANCE);
                return;
            default:
                // Reached for every value not listed above, including the values that belong to
                // apply or d.
                EventTagPickerViewModel eventTagPickerViewModel = (EventTagPickerViewModel) this.target;
                List list2 = (List) obj;
                zr.g_2.e(eventTagPickerViewModel, "this$0");
                eventTagPickerViewModel.tags.j(list2);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 5:
                AgendaCheckInViewModel agendaCheckInViewModel = (AgendaCheckInViewModel) this.target;
                Integer num = (Integer) obj;
                zr.g_2.e(agendaCheckInViewModel, "this$0");
                GeneralScheduleUseCase generalScheduleUseCase = agendaCheckInViewModel.observeAgendaComponentsUseCase;
                zr.g_2.d(num, "eventId");
                int intValue = num;
                // The boxed eventId is unboxed here, so the emitted Integer must be non-null; it
                // becomes the request body for the agenda components stream.
                ObserveAgendaComponentsBody observeAgendaComponentsBody = new ObserveAgendaComponentsBody(intValue);
                Objects.requireNonNull(generalScheduleUseCase);
                io.reactivex.Observable agendaFlow = generalScheduleUseCase.applySchedulers(generalScheduleUseCase.generalScheduleRepository.observeAgendaComponents(observeAgendaComponentsBody));
                Selectors keySelector = Selectors.AGENDA_COMPONENTS;
                Callable callable = Functions.createHashSet();
                Objects.requireNonNull(callable, "collectionSupplier is null");
                // The schedulered stream is wrapped in cr.b_2 with the AGENDA_COMPONENTS key
                // selector and a fresh HashSet supplier. It is then wrapped in cr.d with a mapper
                // bound to the view model.
                cr.b_2 distinctFlow = new cr.b_2<>(agendaFlow, keySelector, callable);
                AgendaCheckInStateMapper stateMapper = new AgendaCheckInStateMapper(agendaCheckInViewModel);
                // LATEST keeps only the newest undelivered value when the consumer lags behind.
                return LiveDataConverters.fromObservable(new cr.d<>(distinctFlow, stateMapper), BackpressureStrategy.LATEST);
            case 9:
                UnavailabilityViewModel unavailabilityViewModel = (UnavailabilityViewModel) this.target;
                List list = (List) obj;
                zr.g_2.e(unavailabilityViewModel, "this$0");
                // An ActionHandler of type 8 over the view model and the emitted list is the
                // source of a single. UnavailabilityFlatMapper flat-maps its value into another
                // single, whose outcome becomes live data.
                ActionHandler actionHandler = new ActionHandler(unavailabilityViewModel, list, 8);
                SingleCreate singleCreate = new SingleCreate<>(actionHandler);
                UnavailabilityFlatMapper flatMapper = new UnavailabilityFlatMapper(unavailabilityViewModel);
                return LiveDataConverters.fromSingle(new SingleFlatMap<>(singleCreate, flatMapper));
            case 10:
                BookingViewModel bookingViewModel = (BookingViewModel) this.target;
                Iterable iterable = (List) obj;
                zr.g_2.e(bookingViewModel, "this$0");
                zr.g_2.d(iterable, "daysWithMeetings");
                // Days with an empty reservations list are dropped first. For days A, B and C
                // where only B has none, A and C remain in order.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    if (!((BookingDayWithReservationsDomainModel) obj2).reservations.isEmpty()) {
                        arrayList.add(obj2);
                    }
                }
                ArrayList arrayList2 = new ArrayList(k_2.q(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Only the EventDay of each remaining entry is kept for the calendar.
                    arrayList2.add(((BookingDayWithReservationsDomainModel) it.next()).day);
                }
                // The currently selected day, if it is still among the days with reservations
                Object selectedDay = null;
                // Matching is by id against the day held in reservationsResult; when that holds no
                // day, nothing matches.
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    EventDay eventDay = (EventDay) next;
                    EventDay eventDay2 = (EventDay) bookingViewModel.getReservationsResult().data;
                    if (eventDay2 != null && eventDay.id == eventDay2.id) {
                        selectedDay = next;
                        break;
                    }
                }
                // There are three outcomes. If the held day is still present, it is left alone. If
                // it is gone while days remain, EventDates.selectDay picks one from the list using
                // the stored current date. If no days remain, reservationsResult is handed to
                // c_2.j with null.
                if ((EventDay) selectedDay == null && (!arrayList2.isEmpty())) {
                    String k10 = bookingViewModel.storageRepository.getCurrentDate();
                    zr.g_2.c(k10);
                    s<Resource<EventDay>> sVar = bookingViewModel.reservationsResult;
                    EventDates eventDates = EventDates.INSTANCE;
                    EventDay eventDay3 = EventDates.selectDay(arrayList2, k10, true);
                    sVar.m(new Resource<>(eventDay3));
                } else if (arrayList2.isEmpty()) {
                    android.support.v4.media.c_2.j(null, bookingViewModel.reservationsResult);
                }
                ArrayList arrayList3 = new ArrayList(k_2.q(arrayList2, 10));
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    EventDay eventDay4 = (EventDay) it3.next();
                    EventDay eventDay5 = (EventDay) bookingViewModel.getReservationsResult().data;
                    // Each day is compared with getReservationsResult() on every iteration; each
                    // day whose id matches becomes SelectedDay and every other day becomes
                    // RegularDay.
                    arrayList3.add((eventDay5 != null && eventDay4.id == eventDay5.id) ? new CalendarItem.SelectedDay(eventDay4) : new CalendarItem.RegularDay(eventDay4));
                }
                return arrayList3;
            case 12:
                PelraVanSemiMeetingViewModel pelraVanSemiMeetingViewModel = (PelraVanSemiMeetingViewModel) this.target;
                EventDay eventDay6 = (EventDay) obj;
                zr.g_2.e(pelraVanSemiMeetingViewModel, "this$0");
                zr.g_2.d(eventDay6, "currentDay");
                // With no slots for the day, the branch returns the shared empty list, even when
                // suggestions exist for that day.
                if (pelraVanSemiMeetingViewModel.getSlotsForDay(eventDay6).isEmpty()) {
                    return EmptyList.c;
                }
                Iterable suggestionsForDay = pelraVanSemiMeetingViewModel.getSuggestionsForDay(eventDay6);
                ArrayList arrayList4 = new ArrayList(k_2.q(suggestionsForDay, 10));
                Iterator it4 = suggestionsForDay.iterator();
                while (it4.hasNext()) {
                    PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel = (PelraVanTimeSlotDomainModel) it4.next();
                    // Suggestions keep their order. One that zr.g_2.a matches against
                    // selectedSuggestion is wrapped as selected, and each other one as unselected.
                    arrayList4.add(zr.g_2.a(pelraVanTimeSlotDomainModel, pelraVanSemiMeetingViewModel.selectedSuggestion) ? new TimeSlotItem.TimeSlotSelected(pelraVanTimeSlotDomainModel) : new TimeSlotItem.TimeSlotUnselected(pelraVanTimeSlotDomainModel));
                }
                return arrayList4;
            case 16:
                BravanoViewModel bravanoViewModel = (BravanoViewModel) this.target;
                CalviTiaModel calviTiaModel = (CalviTiaModel) obj;
                zr.g_2.e(bravanoViewModel, "this$0");
                // Only the id of the emitted component is used.
                int i12 = calviTiaModel.id;
                BravanoCacheUseCase bravanoCacheUseCase = bravanoViewModel.observeBravanoUseCase;
                // Observes the bravano for the id of the emitted component.
                io.reactivex.Observable bravanoFlow = bravanoCacheUseCase.applySchedulers(bravanoCacheUseCase.bravanoRepository.observeBravano(i12));
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(bravanoViewModel, 13);
                // Each bravano emission passes through cr.p with a CallbackDispatcher of type 13
                // before conversion; LATEST again drops older undelivered values.
                return LiveDataConverters.fromObservable(new cr.p<>(bravanoFlow, callbackDispatcher), BackpressureStrategy.LATEST);
            case 20:
                InteractiveMapBoundsCalculator interactiveMapBoundsCalculator = (InteractiveMapBoundsCalculator) this.target;
                InitializeInteractiveMapShapesBody initializeInteractiveMapShapesBody = (InitializeInteractiveMapShapesBody) obj;
                zr.g_2.e(interactiveMapBoundsCalculator, "this$0");
                zr.g_2.e(initializeInteractiveMapShapesBody, "argument");
                AttachmentDomainModel attachmentDomainModel = initializeInteractiveMapShapesBody.backgroundImage;
                Iterable iterable2 = initializeInteractiveMapShapesBody.locations;
                int i14 = initializeInteractiveMapShapesBody.viewPortWidth;
                int i15 = initializeInteractiveMapShapesBody.viewPortHeight;
                Integer num2 = initializeInteractiveMapShapesBody.locationIdToSelect;
                DisplayMetrics displayMetrics = initializeInteractiveMapShapesBody.displayMetrics;
                // A background is requested through Picasso only when an attachment exists.
                // Without one, copy stays null and null is what the bounds calls receive.
                Bitmap background = attachmentDomainModel != null ? Picasso.d().f(attachmentDomainModel.fileUrl).d() : null;
                // The copy is ARGB_8888 and not mutable; it, not the loaded bitmap, is used for
                // the bounds and as the drawn background.
                Bitmap copy = background != null ? background.copy(Bitmap.Config.ARGB_8888, false) : null;
                ArrayList arrayList5 = new ArrayList(k_2.q(iterable2, 10));
                Iterator it5 = iterable2.iterator();
                while (it5.hasNext()) {
                    arrayList5.add(((InteractiveMapLocationDomainModel) it5.next()).shape);
                }
                // Overall bounds are computed from all location shapes together with the
                // background copy.
                float minX = interactiveMapBoundsCalculator.getMinX(arrayList5, copy);
                float maxX = interactiveMapBoundsCalculator.getMaxX(arrayList5, copy);
                float minY = interactiveMapBoundsCalculator.getMinY(arrayList5, copy);
                float maxY = interactiveMapBoundsCalculator.getMaxY(arrayList5, copy);
                // A negative minimum becomes a positive shift and a non-negative one gives none.
                // For example, minX -50 gives a shift of 50 and minX 20 gives 0; minY works the
                // same way.
                float f10 = minX >= 0.0f ? 0.0f : Math.abs(minX);
                float abs = minY >= 0.0f ? 0.0f : Math.abs(minY);
                // Fit the whole map into the viewport, leaving a small margin
                float min = Math.min(i14 / (maxX - minX), i15 / (maxY - minY)) * 0.9f;
                Matrix matrix = new Matrix();
                // postTranslate followed by postScale applies the shift before the scale. With a
                // shift of 50 and a scale of 0.45, x = 100 maps to (100 + 50) × 0.45 = 67.5.
                matrix.postTranslate(f10, abs);
                matrix.postScale(min, min);
                ArrayList arrayList6 = new ArrayList(k_2.q(iterable2, 10));
                // arrayList7 starts as the shape list itself and is replaced by a copy only when a
                // background is added.
                List arrayList7 = arrayList6;
                Iterator it6 = iterable2.iterator();
                while (it6.hasNext()) {
                    InteractiveMapLocationDomainModel interactiveMapLocationDomainModel = (InteractiveMapLocationDomainModel) it6.next();
                    MapShapeDomainModel shape = interactiveMapLocationDomainModel.shape;
                    // Each shape's own bounds are computed with no background. The rect takes its
                    // left from the minimum x, top from the maximum y, right from the maximum x
                    // and bottom from the minimum y. It then goes through the same matrix, so it
                    // lines up with the background and the other shapes.
                    float d10 = interactiveMapBoundsCalculator.getMinX(o_2.f(shape), null);
                    float e10 = interactiveMapBoundsCalculator.getMaxY(o_2.f(shape), null);
                    float f11 = interactiveMapBoundsCalculator.getMaxX(o_2.f(shape), null);
                    float a2 = interactiveMapBoundsCalculator.getMinY(o_2.f(shape), null);
                    RectF rectF = new RectF(d10, e10, f11, a2);
                    matrix.mapRect(rectF);
                    MapShape mapShape;
                    if (shape instanceof MapShapeDomainModel.RectangleShape) {
                        float f12 = shape.strokeWidth;
                        String str = shape.color;
                        MapShapeDomainModel.RectangleShape rectangleShape = (MapShapeDomainModel.RectangleShape) shape;
                        float f13 = rectangleShape.cornerRadius;
                        int i16 = shape.id;
                        // A shape is marked selected only when locationIdToSelect is non-null and
                        // equals its id; a null id selects none.
                        boolean z10 = num2 != null && i16 == num2.intValue();
                        int i17 = shape.id;
                        String str2 = interactiveMapLocationDomainModel.name;
                        boolean z11 = shape.filled;
                        // Rectangles keep the mapped rect and add their corner radius.
                        mapShape = new MapShape.RectShape(rectF, i17, str2, z10, str, f12, displayMetrics, z11, f13);
                    } else if (shape instanceof MapShapeDomainModel.PolygonShape) {
                        Path path = new Path();
                        MapShapeDomainModel.PolygonShape polygonShape = (MapShapeDomainModel.PolygonShape) shape;
                        Iterator<Pair<Float, Float>> it7 = polygonShape.points.iterator();
                        // The first point starts the outline with moveTo and each later point
                        // extends it with lineTo. Points (0,0), (10,0) and (10,10) therefore give
                        // two segments before the closing line.
                        int i18 = 0;
                        while (it7.hasNext()) {
                            Pair<Float, Float> next2 = it7.next();
                            int i19 = i18 + 1;
                            if (i18 < 0) {
                                o_2.m();
                                throw null;
                            }
                            Pair<Float, Float> pair = next2;
                            if (i18 == 0) {
                                path.moveTo(pair.c.floatValue(), pair.s.floatValue());
                            } else {
                                path.lineTo(pair.c.floatValue(), pair.s.floatValue());
                            }
                            i18 = i19;
                        }
                        // Close the outline back to the last point
                        if (!polygonShape.points.isEmpty()) {
                            Pair<Float, Float> pair2 = (Pair) CollectionsKt.first(polygonShape.points);
                            path.lineTo(pair2.c.floatValue(), pair2.s.floatValue());
                        }
                        // The path is transformed by the same matrix as the rects, and the shape
                        // keeps both the mapped bounds rect and the path.
                        path.transform(matrix);
                        float f14 = shape.strokeWidth;
                        String str3 = shape.color;
                        int i20 = shape.id;
                        boolean z12 = num2 != null && i20 == num2.intValue();
                        int i21 = shape.id;
                        String str4 = interactiveMapLocationDomainModel.name;
                        boolean z13 = shape.filled;
                        mapShape = new MapShape.PathShape(rectF, i21, str4, z12, str3, f14, displayMetrics, z13, path, path);
                    } else if (shape instanceof MapShapeDomainModel.CircleShape) {
                        float f15 = shape.strokeWidth;
                        String str5 = shape.color;
                        int i22 = shape.id;
                        boolean z14 = num2 != null && i22 == num2.intValue();
                        int i23 = shape.id;
                        String str6 = interactiveMapLocationDomainModel.name;
                        float f16 = ((MapShapeDomainModel.CircleShape) shape).radius;
                        boolean z15 = shape.filled;
                        // The circle's radius is passed from the model unchanged; the bounds rect
                        // is the mapped one.
                        mapShape = new MapShape.OvalShape(rectF, i23, str6, z14, str5, f15, displayMetrics, z15, f16);
                    } else {
                        // Any other shape subclass stops the whole layout with an
                        // IllegalStateException.
                        throw new IllegalStateException("Unhandled interactive map shape");
                    }
                    arrayList6.add(mapShape);
                }
                if (copy != null) {
                    float f17 = -copy.getWidth();
                    float f18 = 2;
                    float height = copy.getHeight() / f18;
                    float width = copy.getWidth() / f18;
                    float height2 = -copy.getHeight();
                    float f19 = 2;
                    // The background rect has the bitmap's size and is centred on the origin. A
                    // 400 by 200 bitmap gives left -200, top 100, right 200 and bottom -100 before
                    // mapping.
                    RectF rectF2 = new RectF(f17 / f18, height, width, height2 / f19);
                    matrix.mapRect(rectF2);
                    // A mutable copy of the shape list is made so the background can be inserted
                    // at index 0.
                    List list2 = CollectionsKt.toMutableList(arrayList7);
                    // The background image is drawn below all shapes
                    list2.add(0, new MapShape.BitmapShape(rectF2, copy));
                    arrayList7 = list2;
                }
                // The result carries the shapes, with the background first when present, and the
                // scale factor used by the matrix.
                return new InteractiveMapInitializationResult(arrayList7, min);
            default:
                SocialMediaViewModel socialMediaViewModel = (SocialMediaViewModel) this.target;
                List list3 = (List) obj;
                zr.g_2.e(socialMediaViewModel, "this$0");
                VenuePagedListProvider venuePagedListProvider = socialMediaViewModel.socialMediaLiveDataProvider;
                CalviTiaModel calviTiaModel2 = socialMediaViewModel.component;
                // Without a component, the branch never reaches the provider and ends in a throw.
                if (calviTiaModel2 != null) {
                    int i24 = calviTiaModel2.id;
                    zr.g_2.d(list3, "filters");
                    ArrayList arrayList8 = new ArrayList();
                    for (Object obj4 : list3) {
                        // Only checked filters count, and each id is parsed as an int. Checked ids
                        // "3" and "8" with "5" unchecked give [3, 8]; a non-numeric id throws
                        // NumberFormatException.
                        if (((FilterItem) obj4).checked) {
                            arrayList8.add(obj4);
                        }
                    }
                    ArrayList arrayList9 = new ArrayList(k_2.q(arrayList8, 10));
                    Iterator it8 = arrayList8.iterator();
                    while (it8.hasNext()) {
                        arrayList9.add(Integer.valueOf(Integer.parseInt(((FilterItem) it8.next()).id)));
                    }
                    return venuePagedListProvider.getPagedVenues(i24, arrayList9);
                }
                zr.g_2.l("_component");
                throw null;
        }
    }

    @Override
    public final void b(g8.b_2 provider) {
        l7.c_2 deferredComponent = (l7.c_2) this.target;
        Objects.requireNonNull(deferredComponent);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provided value, cast to l7.a_2, is stored in the deferred component's b;
        // requireNonNull above makes a null target fail before any logging.
        deferredComponent.b.set((l7.a_2) provider.get());
    }

    @Override
    public final void d() {
        switch (this.type) {
            case 11:
                PelraVanMeetingFragment pelraVanMeetingFragment = (PelraVanMeetingFragment) this.target;
                int i = PelraVanMeetingFragment.defaultIndex;
                zr.g_2.e(pelraVanMeetingFragment, "this$0");
                // Semi meetings reload by component id. Any other type uses the free-meeting view
                // model, which requests suggestions once sessions are loaded and loads sessions
                // otherwise. In every case the swipe indicator is switched off right after these
                // calls.
                if (zr.g_2.a(pelraVanMeetingFragment.getComponentInfo().getType(), PelraVanMeetingType.Semi.INSTANCE)) {
                    pelraVanMeetingFragment.getSemiMeetingViewModel().loadMeetings(pelraVanMeetingFragment.getFragmentArgs().component.getId());
                } else {
                    PelraVanMeetingViewModel pelraVanMeetingViewModel = pelraVanMeetingFragment.getFreeMeetingViewModel();
                    if (pelraVanMeetingViewModel.isSessionsLoaded.get()) {
                        pelraVanMeetingViewModel.requestSuggestions();
                    } else {
                        pelraVanMeetingViewModel.loadMeetingSessions();
                    }
                }
                ((SwipeRefreshLayout) pelraVanMeetingFragment.findCachedView(com.quaderel.numeractive.R.id.bm_meeting_swipe_container)).setRefreshing(false);
                return;
            case 13:
                PelraVanChoosePersonFragment pelraVanChoosePersonFragment = (PelraVanChoosePersonFragment) this.target;
                int i10 = PelraVanChoosePersonFragment.defaultId;
                zr.g_2.e(pelraVanChoosePersonFragment, "this$0");
                // Pulling to refresh reloads the attendee list.
                pelraVanChoosePersonFragment.loadAttendees();
                return;
            default:
                // Reached for every value other than 11 and 13.
                PrivaRioFragment privaRioFragment = (PrivaRioFragment) this.target;
                int i11 = PrivaRioFragment.DEFAULT_ID;
                zr.g_2.e(privaRioFragment, "this$0");
                // Photos are reloaded with null and true as fixed arguments on every refresh.
                privaRioFragment.getPrivaRioViewModel().loadPhotos(null, true);
                return;
        }
    }

    @Override
    public final void e(n7.a_2 listener) {
        k7.a_2 component = (k7.a_2) this.target;
        // Both steps run under the component's monitor, so code locking the same object never sees
        // the listener between the two steps. It is added to c only while b is an n7.c_2, and it
        // is passed to b.e in every case.
        synchronized (component) {
            if (component.b instanceof n7.c_2) {
                component.c.add(listener);
            }
            component.b.e(listener);
        }
    }

    /**
     * Takes the target first and the type second, unlike BoundCallback, which takes the type last.
     */
    public TaskRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
