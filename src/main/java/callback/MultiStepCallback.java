/*
 * Bundles many small callbacks into one class, where the constructor's target object and type code
 * pick the behaviour. accept covers side effects such as forwarding errors, writing to DAOs or
 * databases, storing session data and clearing a loading flag; apply covers transformations such
 * as building answer bodies, grouping meeting suggestions by day, converting responses to database
 * rows, filtering exhibitors, combining or chaining reactive streams and checking country input; a
 * handles in-app update info for MainActivity and ignores the type. The type codes used by accept
 * and apply do not overlap, so each code is meant for one of them, and the target's runtime class
 * must match the branch or the cast throws ClassCastException.
 */
package callback;

import agenda2.PelraVanRepositoryImpl;

import androidx.fragment.app.BaseDao;

import answer.model.TextAnswerBody;

import app.agenda.usecase.PelraVanSyncUseCase;
import app.agenda5.AgendaSessionModel;
import app.agenda5.EventDay;
import app.pelravan.PelraVanDayWithMeetingsDomainModel;
import app.pelravan.PelraVanDayWithTimeslotsDomainModel;
import app.pelravan.PelraVanTimeSlotDomainModel;
import app.pelravan.data.PelraVanRepository;
import app.pelravan.data.MeetingsWithUsersTransaction;
import app.pelravan.entity.PelraVanMeetingSessionDB;
import app.pelravan.entity.PelraVanMeetingsWithUsersDB;
import app.pelravan.model.GetPelraVanMeetingSemiRideSuggestionBody;
import app.pelravan.model.GetPelraVanMeetingSessionsBody;
import app.pelravan.model.ObservePelraVanMeetingsBody;
import app.ixlebex.PelraVanUseCase;
import app.ixlebex.LoadPelraVanMeetingsUseCase;
import app.comment.sync.DispatchingCallback;
import app.comment.sync.PartnerRepositoryImpl;
import app.data.repository2.AppQuizRepository;
import app.exhibitor.db.ExhibitorCategoryWithBravanoDB;
import app.exhibitor.db.ExhibitorWithPeopleDB;
import app.exhibitor.person.ExhibitorPersonDB;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import app.friends4.GetMyFriendsUseCase;
import app.friends4.UpdateMyFriendsDomainBody;
import app.privario.body.PrivaRioPhotoBody;
import app.privario.photo.PrivaRioPhotoDB;
import app.privario.photo.PrivaRioPhotoWithUserDB;
import app.profile.CountryList;
import app.profile.CountrySearchState;
import app.repository.DefaultPagedRepository;
import app.repository3.ObservePelraVanMeetingsUseCase;
import app.repository3.ObserveScheduleUseCase;
import app.repository3.SessionStore;
import app.storage2.TagDB;
import app.tasks.BackgroundTask;
import app.usecase.linkedin.UserAuthorizedUseCase;
import app.user.dao.UserDao;
import app.user.repository.UserRepositoryImpl;

import attendees.AttendeeSearchPresenter;

import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse;
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostRatingResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionResponse;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingSuggestionsResponse;
import com.quaderel.data.rest.model.pelravan.MeetingSessionResponse;
import com.quaderel.data.rest.model.privario.PrivaRioResponse;
import com.quaderel.data.rest.model.tag.TagResponse;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;

import validation.CredentialsResult;

import day.DayDB;

import days.DaysUpdateCallback;

import exhibitor.search.ExhibitorSearchDomainBody;

import inbox.InboxThread;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import loading.LoadingController;

import login2.LoginDomainModel;
import login2.TokenInteractor;

import mapper.DayMapper;

import meeting.data.MeetingRepositoryImpl;
import meeting.data.SwitchingCallback;

import org.joda.time.DateTime;

import partners.GetPartnersFromEventUseCase;
import partners.body.PartnersDomainBody;

import io.reactivex.Single;

import quiz.answer.QuizAnswerTextView;

import quizdb.QuizResultDB;

import rating.RatingFunction;

import register.RegisterInteractor;
import register.RegisterResultDomainModel;

import resource.Resource;

import schedule.body.ScheduleBody;
import schedule.model.ScheduleItemDomainModel;

import userstore.UserDB;
import userstore.UserWithUserDetailsDB;

import utils.DateUtils;

public final class MultiStepCallback implements uq.d, v5.e_2, uq.e_2 {
   /**
    * Selects the branch inside accept and apply; a ignores it.
    */
   public final int type;
   /**
    * Cast to a different class in each branch, so it has no single type.
    */
   public final Object target;

   public MultiStepCallback(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void accept(Object o) {
      // Types without their own case here, including those used by apply, fall through to the
      // LoadingController default.
      switch (this.type) {
         case 0: {
            AttendeeSearchPresenter presenter = (AttendeeSearchPresenter) this.target;
            // The throwable is forwarded as is; the presenter's onError function decides what to
            // show.
            Throwable throwable = (Throwable) o;
            kotlin.jvm.functions.Function1 onError = presenter.onError;
            onError.invoke(throwable);
            return;
         }
         case 7: {
            PelraVanRepositoryImpl repository = (PelraVanRepositoryImpl) this.target;
            List list = (List) o;
            BaseDao dao = repository.dao;
            // The whole list is passed to the DAO in one call rather than item by item.
            dao.R(list);
            return;
         }
         case 8: {
            PelraVanRepository repository = (PelraVanRepository) this.target;
            PelraVanMeetingsWithUsersDB meetings = (PelraVanMeetingsWithUsersDB) o;
            // The meetings are not written directly; they travel in a MeetingsWithUsersTransaction
            // that also holds the repository and is handed to the database.
            repository.database.l(new MeetingsWithUsersTransaction(repository, meetings, 1));
            return;
         }
         case 9: {
            MeetingRepositoryImpl repository = (MeetingRepositoryImpl) this.target;
            List myEvents = (List) o;
            // The event list is wrapped with the repository in a DaysUpdateCallback and handed to
            // the database rather than written here.
            repository.database.l(new DaysUpdateCallback(repository, myEvents, 7));
            return;
         }
         case 10: {
            PartnerRepositoryImpl repository = (PartnerRepositoryImpl) this.target;
            BralaVoThreadWithUserAndCommentDB thread = (BralaVoThreadWithUserAndCommentDB) o;
            repository.saveBralaVoThread(thread);
            return;
         }
         case 11: {
            DefaultPagedRepository repository = (DefaultPagedRepository) this.target;
            Resource resource = (Resource) o;
            Object data = resource.data;
            // A Resource whose data is null is ignored, so only results that carry a thread are
            // stored.
            if (data != null) {
               InboxThread thread = (InboxThread) data;
               repository.database.l(new BackgroundTask(repository, thread, 11));
            }
            return;
         }
         case 13: {
            AppQuizRepository repository = (AppQuizRepository) this.target;
            QuizResultDB quizResult = (QuizResultDB) o;
            BaseDao quizDao = repository.quizDao;
            quizDao.Q(quizResult);
            return;
         }
         case 14: {
            UserRepositoryImpl repository = (UserRepositoryImpl) this.target;
            UserWithUserDetailsDB user = (UserWithUserDetailsDB) o;
            UserDao userDao = repository.userDao;
            userDao.insertUserWithDetails(user);
            // The session's user id is set only after the insert call returns, so if the insert
            // throws the session keeps its previous id.
            repository.userSession.setUserId(user.user.id);
            return;
         }
         case 16: {
            UserAuthorizedUseCase useCase = (UserAuthorizedUseCase) this.target;
            // The incoming value is ignored; any emission clears the session.
            useCase.sessionManager.clearSession();
            return;
         }
         case 17: {
            TokenInteractor interactor = (TokenInteractor) this.target;
            LoginDomainModel login = (LoginDomainModel) o;
            SessionStore sessionStore = interactor.sessionStore;
            // Token, refresh token and user are all taken from the same login result, keeping the
            // stored session consistent.
            sessionStore.setToken(login.token);
            sessionStore.setRefreshToken(login.refreshToken);
            sessionStore.setUser(login.user);
            return;
         }
         case 18: {
            RegisterInteractor interactor = (RegisterInteractor) this.target;
            RegisterResultDomainModel registerResult = (RegisterResultDomainModel) o;
            // Stores the same three values as the login branch, in the reverse order.
            interactor.sessionStore.setUser(registerResult.user);
            interactor.sessionStore.setRefreshToken(registerResult.refreshToken);
            interactor.sessionStore.setToken(registerResult.token);
            return;
         }
         // Reached by every type without its own accept case, so a mismatched type here fails as a
         // cast to LoadingController.
         default: {
            LoadingController controller = (LoadingController) this.target;
            controller.isLoading = false;
            return;
         }
      }
   }

   @Override
   public final void a(Object o) {
      MainActivity activity = (MainActivity) this.target;
      z6.a_2 updateInfo = (z6.a_2) o;
      // The b check takes priority: when b is 11 the activity is told the update is downloaded and
      // a is not looked at; otherwise the update flow starts only when a is 3, with 1 and the
      // activity as the other arguments.
      if (updateInfo.b == 11) {
         activity.onUpdateDownloaded();
      } else if (updateInfo.a == 3) {
         activity.getInAppUpdateHelper().startUpdateFlow(updateInfo, 1, activity);
      }
   }

   @Override
   public final Object apply(Object o) {
      switch (this.type) {
         case 2: {
            QuizAnswerTextView answerView = (QuizAnswerTextView) this.target;
            h9.c_2 textEvent = (h9.c_2) o;
            int questionId = answerView.questionId;
            // The text is read from the view at the moment apply runs, not when the event was
            // created.
            String text = textEvent.b().getText().toString();
            return new TextAnswerBody(questionId, text);
         }
         case 3: {
            GetPelraVanMeetingSemiRideSuggestionBody body = (GetPelraVanMeetingSemiRideSuggestionBody) this.target;
            PelraVanMeetingSuggestionsResponse response = (PelraVanMeetingSuggestionsResponse) o;
            EventDomainModel event = body.event;
            DateTime time = DateUtils.parseDateTimeInTimezone(event.startDate, event.timezone);
            DateTime endTime = DateUtils.parseDateTimeInTimezone(event.endDate, event.timezone);
            // one entry per day of the event
            ArrayList<EventDay> days = new ArrayList<>();
            // Each day gets its number and a display string derived from the same date-time.
            for (; time.P(endTime); time = time.a0()) {
               int dayNumber = time.T();
               String dayString = DateUtils.parseDateTimeToDayString(time);
               days.add(new EventDay(dayNumber, dayString));
            }
            ArrayList<PelraVanDayWithTimeslotsDomainModel> daysWithTimeslots = new ArrayList<>(pr.k_2.q(days, 10));
            for (EventDay day : days) {
               ArrayList<PelraVanMeetingSuggestionResponse> commonOfDay = new ArrayList<>();
               // Every day scans the whole common list, so work grows with days times suggestions,
               // and a suggestion whose start falls on no event day is dropped.
               for (PelraVanMeetingSuggestionResponse suggestion : (Iterable<PelraVanMeetingSuggestionResponse>) response.getCommonPart()) {
                  if (DateUtils.isSameDay(day, DateUtils.parseDateTimeToMillis(suggestion.getTimeStart()), event.timezone)) {
                     commonOfDay.add(suggestion);
                  }
               }
               ArrayList<PelraVanTimeSlotDomainModel> commonTimeSlots = new ArrayList<>(pr.k_2.q(commonOfDay, 10));
               for (PelraVanMeetingSuggestionResponse suggestion : commonOfDay) {
                  commonTimeSlots.add(RestModelMapper.INSTANCE.toTimeSlotDomain(suggestion));
               }
               ArrayList<PelraVanMeetingSuggestionResponse> mismatchedOfDay = new ArrayList<>();
               // The mismatched list is grouped the same way as the common list, keeping the
               // response order within each day.
               for (PelraVanMeetingSuggestionResponse suggestion : (Iterable<PelraVanMeetingSuggestionResponse>) response.getMismatchedList()) {
                  if (DateUtils.isSameDay(day, DateUtils.parseDateTimeToMillis(suggestion.getTimeStart()), event.timezone)) {
                     mismatchedOfDay.add(suggestion);
                  }
               }
               ArrayList<PelraVanTimeSlotDomainModel> mismatchedTimeSlots = new ArrayList<>(pr.k_2.q(mismatchedOfDay, 10));
               for (PelraVanMeetingSuggestionResponse suggestion : mismatchedOfDay) {
                  mismatchedTimeSlots.add(RestModelMapper.INSTANCE.toTimeSlotDomain(suggestion));
               }
               daysWithTimeslots.add(new PelraVanDayWithTimeslotsDomainModel(day, commonTimeSlots, mismatchedTimeSlots));
            }
            // days without any time slot are left out
            ArrayList nonEmptyDays = new ArrayList<>();
            for (PelraVanDayWithTimeslotsDomainModel dayWithTimeslots : daysWithTimeslots) {
               if (!dayWithTimeslots.commonTimeSlots.isEmpty() || !dayWithTimeslots.mismatchedTimeSlots.isEmpty()) {
                  nonEmptyDays.add(dayWithTimeslots);
               }
            }
            // For an event with days A, B and C where common slots fall only on A and mismatched
            // slots only on C, the result holds A and C, and B is left out.
            return nonEmptyDays;
         }
         case 4: {
            GetPelraVanMeetingSessionsBody body = (GetPelraVanMeetingSessionsBody) this.target;
            Iterable sessions = (List) o;
            // Every DayDB built below uses this one event id from the request body, not a value
            // from the response.
            int eventId = body.eventId;
            ArrayList list = new ArrayList<>(pr.k_2.q(sessions, 10));
            for (MeetingSessionResponse session : (Iterable<MeetingSessionResponse>) sessions) {
               int id = session.getId();
               int componentId = session.getComponentId();
               String title = session.getTitle();
               int order = session.getOrder();
               long timeStart = DateUtils.parseDateTimeToMillis(session.getTimeStart());
               long timeEnd = DateUtils.parseDateTimeToMillis(session.getTimeEnd());
               // minutes to milliseconds
               long timePeriod = session.getTimePeriod() * 60L * 1000L;
               Iterable places = session.getPlaces();
               ArrayList<TagDB> tags = new ArrayList<>(pr.k_2.q(places, 10));
               for (TagResponse place : (Iterable<TagResponse>) places) {
                  int placeId = place.getId();
                  String hex = place.getHex();
                  String value = place.getValue();
                  // Each place becomes a TagDB with 0 passed as its third argument.
                  tags.add(new TagDB(placeId, value, 0, hex));
               }
               AgendaSessionDayResponse sessionDay = session.getSessionDay();
               int dayId = sessionDay.getId();
               String date = sessionDay.getDate();
               DayDB dayDB = new DayDB(dayId, eventId, date);
               list.add(new PelraVanMeetingSessionDB(id, componentId, timeStart, timeEnd, timePeriod, title, order, tags, dayDB));
            }
            return list;
         }
         case 5: {
            PrivaRioPhotoBody body = (PrivaRioPhotoBody) this.target;
            PrivaRioResponse response = (PrivaRioResponse) o;
            RestModelMapper mapper = RestModelMapper.INSTANCE;
            // The photo row takes its event id from the request body, and the user is converted
            // separately so both can be stored together.
            PrivaRioPhotoDB photo = mapper.toPrivaRioPhotoDb(response, body.eventId);
            UserDB user = mapper.toUserDb(response.getUser());
            return new PrivaRioPhotoWithUserDB(photo, user);
         }
         case 6: {
            kotlin.jvm.functions.Function1 ratingFunction = (RatingFunction) this.target;
            SessionDiscussionPostRatingResponse response = (SessionDiscussionPostRatingResponse) o;
            // The rating function's result is cast to Integer, so it must return one.
            return (Integer) ratingFunction.invoke(response);
         }
         case 12: {
            ExhibitorSearchDomainBody body = (ExhibitorSearchDomainBody) this.target;
            Iterable categories = (List) o;
            ArrayList bravano = new ArrayList<>();
            for (ExhibitorCategoryWithBravanoDB category : (Iterable<ExhibitorCategoryWithBravanoDB>) categories) {
               // Categories are flattened first, so an exhibitor listed under two categories
               // appears, and can match, twice.
               bravano.addAll(category.bravano);
            }
            // matches on the exhibitor's name or on the first or last name of one of its people
            ArrayList matching = new ArrayList<>();
            for (Object item : bravano) {
               ExhibitorWithPeopleDB exhibitor = (ExhibitorWithPeopleDB) item;
               boolean matches;
               if (kotlin.text.b_2.G0(exhibitor.exhibitor.name, body.query, true)) {
                  matches = true;
               } else {
                  matches = false;
                  List<ExhibitorPersonDB> people = exhibitor.people;
                  // People are checked only when the exhibitor's own name does not match, and the
                  // loop stops at the first matching person.
                  for (ExhibitorPersonDB person : people) {
                     if (kotlin.text.b_2.G0(person.firstName, body.query, true)
                           || kotlin.text.b_2.G0(person.lastName, body.query, true)) {
                        matches = true;
                        break;
                     }
                  }
               }
               if (matches) {
                  matching.add(item);
               }
            }
            DataModelMapper mapper = DataModelMapper.INSTANCE;
            ArrayList list = new ArrayList<>(pr.k_2.q(matching, 10));
            // Matches keep the order they had in the flattened list.
            for (ExhibitorWithPeopleDB exhibitor : (ArrayList<ExhibitorWithPeopleDB>) matching) {
               list.add(mapper.toExhibitorDomain(exhibitor));
            }
            return list;
         }
         case 15: {
            PelraVanSyncUseCase useCase = (PelraVanSyncUseCase) this.target;
            Integer currentEventId = (Integer) o;
            io.reactivex.Observable<List<AgendaSessionModel>> sessions = useCase.agendaRepository.observeAgendaSessions(currentEventId);
            ObservePelraVanMeetingsUseCase observeMeetings = useCase.observePelraVanMeetingsUseCase;
            // Meetings are observed with 0 and true as extra arguments and the schedule with -1,
            // all for the same current event id.
            io.reactivex.Observable<List<PelraVanDayWithMeetingsDomainModel>> meetings = observeMeetings.execute(new ObservePelraVanMeetingsBody(currentEventId, 0, true));
            ObserveScheduleUseCase observeSchedule = useCase.observeScheduleUseCase;
            io.reactivex.Observable<List<ScheduleItemDomainModel>> schedule = observeSchedule.execute(new ScheduleBody(currentEventId, -1));
            DayMapper dayMapper = new DayMapper(useCase, 17);
            // Each null source fails fast with a NullPointerException naming its position, before
            // any stream is combined.
            Objects.requireNonNull(sessions, "source1 is null");
            Objects.requireNonNull(meetings, "source2 is null");
            Objects.requireNonNull(schedule, "source3 is null");
            Functions.b_2 combiner = new Functions.b_2<>(dayMapper);
            int bufferSize = qq.c_2.c;
            // combineLatest emits only after all three sources have emitted at least once, then
            // again on every later emission, passing the latest value of each to the DayMapper.
            return io.reactivex.Observable.combineLatest(new qq.k_2[]{sessions, meetings, schedule}, combiner, bufferSize);
         }
         case 19: {
            LoadPelraVanMeetingsUseCase useCase = (LoadPelraVanMeetingsUseCase) this.target;
            PelraVanMeetingDomainModel meeting = (PelraVanMeetingDomainModel) o;
            Single currentEvent = useCase.eventRepository.getCurrentEvent();
            DispatchingCallback mapper = new DispatchingCallback(useCase, meeting, 12);
            // The current event lookup is paired with a DispatchingCallback that carries the
            // incoming meeting, so each meeting starts its own lookup.
            return new io.reactivex.internal.operators.single.a_2<>(currentEvent, mapper);
         }
         case 20: {
            PelraVanUseCase useCase = (PelraVanUseCase) this.target;
            List meetingUpdates = (List) o;
            Single currentEvent = useCase.eventRepository.getCurrentEvent();
            SwitchingCallback mapper = new SwitchingCallback(useCase, meetingUpdates, 11);
            // Works like the single meeting case, but the callback carries the whole list of
            // meeting updates.
            return new io.reactivex.internal.operators.single.a_2<>(currentEvent, mapper);
         }
         case 21: {
            GetMyFriendsUseCase useCase = (GetMyFriendsUseCase) this.target;
            UpdateMyFriendsDomainBody domainBody = (UpdateMyFriendsDomainBody) o;
            // Returns whatever the friends repository returns for the update, so the caller
            // subscribes to that result.
            return useCase.friendsRepository.updateMyFriends(domainBody);
         }
         case 23: {
            GetPartnersFromEventUseCase useCase = (GetPartnersFromEventUseCase) this.target;
            List list = (List) o;
            return useCase.partnersRepository.updatePartners(new PartnersDomainBody(list));
         }
         case 24: {
            CountryList countryList = (CountryList) this.target;
            String input = (String) o;
            ArrayList countries = countryList._countriesList;
            CountrySearchState state;
            // An exact match, using String equality, is valid straight away and skips the prefix
            // checks.
            if (countries.contains(input)) {
               state = CountrySearchState.Valid.INSTANCE;
            } else if (countryList.hasCountryStartingWith(input)) {
               ArrayList matching = new ArrayList<>();
               for (String country : countryList.getCountries()) {
                  if (is.h.E0(country, input, true)) {
                     matching.add(country);
                  }
               }
               // a single candidate is offered as completion
               if (matching.size() == 1) {
                  String completion = "";
                  for (String country : countryList.getCountries()) {
                     if (is.h.E0(country, input, true)) {
                        completion = country;
                        break;
                     }
                  }
                  return new CountrySearchState.Autocomplete(completion);
               }
               state = CountrySearchState.Valid.INSTANCE;
            } else {
               // drop trailing characters until some country starts with the input
               while (!countryList.hasCountryStartingWith(input) && input.length() > 0) {
                  input = input.substring(0, input.length() - 1);
               }
               state = new CountrySearchState.Corrected(input);
            }
            return state;
         }
         default: {
            // Reached by every type without its own apply case, such as 22.
            kotlin.jvm.functions.Function1 onValidationResult = (kotlin.jvm.functions.Function1) this.target;
            CredentialsResult result = (CredentialsResult) o;
            onValidationResult.invoke(result);
            // The callback sees every result, but only a Valid result maps to true.
            return result instanceof CredentialsResult.Valid;
         }
      }
   }
}
