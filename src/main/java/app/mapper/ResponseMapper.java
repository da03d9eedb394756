/*
 * Converts REST response objects into domain and database models. Each instance is bound to one
 * conversion, chosen by the integer passed to its constructor. Callers hand a response to apply,
 * which casts it to the type that conversion expects and returns the result as an Object, so an
 * input of the wrong type fails with a ClassCastException. Several conversions delegate wholly to
 * the shared RestModelMapper instance, while others build the target models field by field here
 * and fill defaults where the response leaves a value null. The quiz conversion is the most
 * involved: it turns each quiz, with its questions and answers, into nested database models.
 */
package app.mapper;

import app.socialmedia.SocialMediaChannelDB;
import checkin.CheckInUserDB;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attachment.AttachmentResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.auth.LoginResponse;
import com.quaderel.data.rest.model.auth.RegisterResponse;
import com.quaderel.data.rest.model.component.RestComponent;
import com.quaderel.data.rest.model.event.EventListResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse;
import com.quaderel.data.rest.model.inbox.InboxThreadResponse;
import com.quaderel.data.rest.model.quiz.QuizAnswerResponse;
import com.quaderel.data.rest.model.quiz.QuizQuestionResponse;
import com.quaderel.data.rest.model.quiz.QuizResponse;
import com.quaderel.data.rest.model.socialmedia.SocialMediaChannelResponse;
import com.quaderel.data.rest.model.taxi.TaxiDestinationResponse;
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse;
import com.quaderel.data.rest.model.user.UserResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel;
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel;
import dateformat.EventDatesKt;
import login2.LoginDomainModel;
import quizdb.QuizAnswerDB;
import quizdb.QuizDB;
import quizdb.QuizQuestionDB;
import quizdb.QuizQuestionsWithAnswersDB;
import quizdb.QuizWithQuestionsDB;
import register.RegisterResultDomainModel;
import userstore.FullUserWithIsFriendDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements apply from uq.e_2; the selector is fixed at construction, so an instance performs the
 * same conversion on every call.
 */
public final class ResponseMapper implements uq.e_2 {

    /**
     * Selects the conversion in apply; values 0 to 18 have their own cases, and any other value,
     * negatives included, falls to the login conversion.
     */
    private final int type;

    public ResponseMapper(final int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object r) {
        // Some selectors share a conversion: 1 and 5 both build check-in users, 7 and 9 both map
        // paginated user searches, and 8 and 10 both map pending invitations.
        switch (type) {
            case 0: {
                return mapEvents(r);
            }
            case 1: {
                return mapUserSummary(r);
            }
            case 2: {
                return mapTaxiDestinations(r);
            }
            case 3: {
                return mapTreasureHunt(r);
            }
            case 4: {
                return mapEventComponents(r);
            }
            case 5: {
                return mapUserSummary(r);
            }
            case 6: {
                return mapFriend(r);
            }
            case 7: {
                return mapPersonSearch((PaginatedUsersResponse) r);
            }
            case 8: {
                return mapPendingInvitations((PendingInvitationsResponse) r);
            }
            case 9: {
                return mapPersonSearch((PaginatedUsersResponse) r);
            }
            case 10: {
                return mapPendingInvitations((PendingInvitationsResponse) r);
            }
            case 11: {
                return mapAttachment(r);
            }
            case 12: {
                return mapUser(r);
            }
            case 13: {
                return mapEventSummary(r);
            }
            case 14: {
                return mapInbox(r);
            }
            case 15: {
                return mapRegister(r);
            }
            case 16: {
                return mapSocialMedia(r);
            }
            case 17: {
                return mapAttendeesPage(r);
            }
            case 18: {
                return mapEventQuizzesWithAnswers(r);
            }
            // Reached for every selector outside 0 to 18, so a value of 19 or -1 produces a
            // LoginDomainModel and needs a LoginResponse as input.
            default: {
                return mapLogin(r);
            }

        }

    }

    /**
     * Copies attachment fields and file metadata into an AttachmentDomainModel; getMeta is read
     * four times and must return a non-null value, or a NullPointerException results.
     */
    private Object mapAttachment(Object r) {
        AttachmentResponse response = (AttachmentResponse) r;
        int id = response.getId();

        String fileUrl = response.getFileUrl();
        String thumbSmall = response.getThumbnail200Url();

        // A missing small thumbnail falls back to the full file URL, so a response with fileUrl
        // "a.jpg" and no thumbnails yields "a.jpg" for the file and for both thumbnails.
        if (thumbSmall == null) {
            thumbSmall = response.getFileUrl();
        }

        String thumbMedium = response.getThumbnail750Url();

        // The medium thumbnail uses the same fallback, applied on its own, so one thumbnail can be
        // present while the other borrows the file URL.
        if (thumbMedium == null) {
            thumbMedium = response.getFileUrl();
        }

        String fileType = response.getMeta().getContentType();
        int fileHeight = response.getMeta().getHeight();
        int fileWidth = response.getMeta().getWidth();
        double size = response.getMeta().getSize();

        return new AttachmentDomainModel(
                id,
                fileUrl,
                thumbSmall,
                thumbMedium,
                fileType,
                fileHeight,
                fileWidth,
                size);
    }

    /**
     * Token, refresh token and expiration date pass through unchanged as strings; the expiration
     * date is not parsed here.
     */
    private Object mapLogin(Object r) {
        LoginResponse response = (LoginResponse) r;
        String token = response.getToken();
        String refreshToken = response.getRefreshToken();
        String expirationDate = response.getExpirationDate();
        return new LoginDomainModel(token, refreshToken, expirationDate);
    }

    /**
     * Same three values as mapLogin, but wrapped in a RegisterResultDomainModel for selector 15.
     */
    private Object mapRegister(Object r) {
        RegisterResponse response = (RegisterResponse) r;
        String token = response.getToken();
        String refreshToken = response.getRefreshToken();
        String expirationDate = response.getExpirationDate();
        return new RegisterResultDomainModel(token, refreshToken, expirationDate);
    }

    /**
     * Pairs the shared user mapping with the response's isFriend flag in one
     * FullUserWithIsFriendDB.
     */
    private Object mapFriend(Object r) {
        UserResponse userResponse = (UserResponse) r;
        return new FullUserWithIsFriendDB(
                RestModelMapper.INSTANCE.mapUser(userResponse),
                userResponse.isFriend()
        );
    }

    /**
     * Builds a CheckInUserDB whose picture goes through the shared attachment mapping.
     */
    private Object mapUserSummary(Object r) {
        UserSummaryResponse response = (UserSummaryResponse) r;
        // The flag is boxed and may be null; a null value becomes false in the constructor call
        // instead of being unboxed, which would throw.
        Boolean checkedIn = response.getCheckedIn();
        return new CheckInUserDB(
                response.getId(),
                response.getFirstName(),
                response.getLastName(),
                response.getQrCode(),
                response.getPosition(),
                response.getCompany(),
                RestModelMapper.INSTANCE.mapAttachment(response.getPicture()),
                checkedIn != null ? checkedIn : false
        );
    }

    /**
     * The cast to a list of channel responses is unchecked, so element types are checked only when
     * the loop reads each one. Each channel keeps its id, component id, type and name, in input
     * order.
     */
    private Object mapSocialMedia(Object r) {
        List<SocialMediaChannelResponse> response = (List<SocialMediaChannelResponse>) r;
        List<SocialMediaChannelDB> channels = new ArrayList<>(response.size());
        for (SocialMediaChannelResponse socialMediaChannelResponse : response) {
            channels.add(new SocialMediaChannelDB(
                    socialMediaChannelResponse.getId(),
                    socialMediaChannelResponse.getComponentId(),
                    socialMediaChannelResponse.getChannelType(),
                    socialMediaChannelResponse.getName()
            ));
        }
        return channels;
    }

    /**
     * The whole event list goes to the shared mapper in one call.
     */
    private Object mapEvents(Object r) {
        EventListResponse eventListResponse = (EventListResponse) r;
        return RestModelMapper.INSTANCE.mapEvents(eventListResponse);
    }

    /**
     * Maps each event to a summary one at a time, keeping input order; the result list holds
     * whatever mapEventSummary returns for each element.
     */
    private Object mapEventSummary(Object r) {
        List<EventResponse> eventListResponse = (List<EventResponse>) r;
        List<Object> events = new ArrayList<>(eventListResponse.size());
        for (EventResponse eventResponse : eventListResponse) {
            events.add(RestModelMapper.INSTANCE.mapEventSummary(eventResponse));
        }
        return events;
    }

    /**
     * Builds one CalviTiaModel per component, in order. The icon's uuid and url are copied into a
     * new ComponentIconDomainModel, so each component needs a non-null icon.
     */
    private Object mapEventComponents(Object r) {
        List<RestComponent> components = (List<RestComponent>) r;
        List<CalviTiaModel> models = new ArrayList<>(components.size());
        for (RestComponent component : components) {
            models.add(new CalviTiaModel(
                    component.getId(),
                    component.getEventId(),
                    component.getLabel(),
                    component.getComponentName(),
                    component.getOrder(),
                    component.isDefault(),
                    component.isVisibleInApp(),
                    component.getUuid(),
                    new ComponentIconDomainModel(component.getIcon().getUuid(),
                            component.getIcon().getUrl()),
                    component.getAdditionalInfo()
            ));
        }
        return models;
    }

    /**
     * Copies each destination's id, name, address and coordinates without conversion, keeping list
     * order.
     */
    private Object mapTaxiDestinations(Object r) {
        List<TaxiDestinationResponse> responses = (List<TaxiDestinationResponse>) r;
        List<TaxiDestinationDomainModel> destinations = new ArrayList<>(responses.size());
        for (TaxiDestinationResponse response : responses) {
            destinations.add(new TaxiDestinationDomainModel(
                    response.getId(),
                    response.getName(),
                    response.getAddress(),
                    response.getLat(),
                    response.getLon()
            ));
        }
        return destinations;
    }

    /**
     * Each treasure goes through the shared mapper; the output list matches the input in size and
     * order.
     */
    private Object mapTreasureHunt(Object r) {
        List<TreasureHuntTreasureResponse> responses = (List<TreasureHuntTreasureResponse>) r;
        List<Object> treasures = new ArrayList<>(responses.size());
        for (TreasureHuntTreasureResponse response : responses) {
            treasures.add(RestModelMapper.INSTANCE.mapTreasureHuntTreasure(response));
        }
        return treasures;
    }

    private Object mapInbox(Object r) {
        return RestModelMapper.INSTANCE.mapInboxThread((InboxThreadResponse) r);
    }

    /**
     * Turns each quiz response into a QuizWithQuestionsDB: a quiz row, plus its questions and all
     * their answers, with mode codes decoded and null fields given defaults.
     */
    private Object mapEventQuizzesWithAnswers(Object r) {
        List<QuizResponse> responses = (List<QuizResponse>) r;
        List<QuizWithQuestionsDB> quizzes = new ArrayList<>(responses.size());
        for (QuizResponse response : responses) {
            // A null visibleResults defaults to false, but a null loginRequired defaults to true,
            // so a response lacking both shows no results and still requires login; updatedAt is
            // turned into milliseconds by parseMillis.
            QuizDB quizDB = new QuizDB(
                    response.getId(),
                    response.getEventComponentId(),
                    response.getOrder(),
                    response.getName(),
                    response.getMode(),
                    response.getVisibleResults() != null ? response.getVisibleResults() : false,
                    response.getQuestionsCount(),
                    response.isCompletedByMe(),
                    response.isLoginRequired() != null ? response.isLoginRequired() : true,
                    false,
                    EventDatesKt.parseMillis(response.getUpdatedAt())
            );
            List<QuizQuestionDB> quizQuestionDbs = new ArrayList<>();
            // Answers of all questions of the quiz are collected in one flat list.
            List<QuizAnswerDB> answerList = new ArrayList<>();

            // Questions are handled in response order; each question's and answer's position comes
            // from its own order field, not from its place in the list.
            for (QuizQuestionResponse quizQuestionResponse : response.getQuizQuestions()) {

                QuizQuestionModeDomainModel mode;
                // Mode codes map 0 to RADIO, 1 to CHECKBOX and 2 to TEXT. Any other code throws
                // IllegalStateException, which ends the whole call and discards the quizzes
                // already built.
                switch (quizQuestionResponse.getMode()) {
                    case 0:
                        mode = QuizQuestionModeDomainModel.RADIO;
                        break;
                    case 1:
                        mode = QuizQuestionModeDomainModel.CHECKBOX;
                        break;
                    case 2:
                        mode = QuizQuestionModeDomainModel.TEXT;
                        break;
                    default:
                        throw new IllegalStateException("Unknown quizQuestion question mode.");
                }

                QuizQuestionDB question = new QuizQuestionDB(
                        quizQuestionResponse.getId(),
                        quizQuestionResponse.getSurveyQuizId(),
                        quizQuestionResponse.getQuestion(),
                        mode,
                        quizQuestionResponse.getOrder()
                );

                quizQuestionDbs.add(question);
                List<QuizAnswerResponse> answers = quizQuestionResponse.getAnswers();
                List<QuizAnswerDB> questionAnswers = new ArrayList<>(answers.size());
                for (QuizAnswerResponse quizAnswerResponse : answers) {
                    QuizQuestionModeDomainModel answerMode;
                    // Answers carry their own mode code, decoded with the same table as questions,
                    // so an answer's mode is not taken from its question.
                    switch (quizAnswerResponse.getMode()) {
                        case 0:
                            answerMode = QuizQuestionModeDomainModel.RADIO;
                            break;
                        case 1:
                            answerMode = QuizQuestionModeDomainModel.CHECKBOX;
                            break;
                        case 2:
                            answerMode = QuizQuestionModeDomainModel.TEXT;
                            break;
                        default:
                            throw new IllegalStateException("Unknown quizQuestion question mode.");
                    }

                    // A null answer text becomes an empty string and a null correct flag becomes
                    // false, so a TEXT answer with no text stores "" rather than null.
                    questionAnswers.add(new QuizAnswerDB(
                            quizAnswerResponse.getId(),
                            quizAnswerResponse.getSurveyQuizQuestionId(),
                            quizAnswerResponse.getAnswer() != null ? quizAnswerResponse.getAnswer() : "",
                            quizAnswerResponse.getCorrect() != null ? quizAnswerResponse.getCorrect() : false,
                            answerMode,
                            quizAnswerResponse.getOrder()
                    ));

                }
                // Appending once per question keeps answers grouped by question, in question
                // order: questions A with 2 answers and B with 3 give five entries, A's first.
                // Each answer stays linked to its question only through its stored
                // surveyQuizQuestionId.
                answerList.addAll(questionAnswers);

            }
            // The questions and the flat answer list are bundled, then joined with the quiz row,
            // giving one QuizWithQuestionsDB per QuizResponse.
            QuizQuestionsWithAnswersDB quizQuestionsWithAnswersDB = new QuizQuestionsWithAnswersDB(quizQuestionDbs, answerList);
            QuizWithQuestionsDB quizWithQuestionsDB = new QuizWithQuestionsDB(quizDB, quizQuestionsWithAnswersDB);
            quizzes.add(quizWithQuestionsDB);
        }
        return quizzes;
    }

    /**
     * Selector 12 returns the shared user mapping alone, without the friend flag that mapFriend
     * adds.
     */
    private Object mapUser(Object response) {
        return RestModelMapper.INSTANCE.mapUser((UserResponse) response);
    }

    /**
     * Used by selectors 7 and 9; the argument is already cast in apply and is cast again here.
     */
    private Object mapPersonSearch(Object r) {
        PaginatedUsersResponse response = (PaginatedUsersResponse) r;
        return RestModelMapper.INSTANCE.mapPersonSearch(response);
    }

    /**
     * Used by selectors 8 and 10; the whole conversion happens in the shared mapper.
     */
    private Object mapPendingInvitations(Object r) {
        PendingInvitationsResponse response = (PendingInvitationsResponse) r;
        return RestModelMapper.INSTANCE.mapPendingInvitations(response);
    }

    /**
     * Takes the same PaginatedUsersResponse type as mapPersonSearch but calls mapUsersPage, so
     * which output model is built depends on the selector, 17 here.
     */
    private Object mapAttendeesPage(Object attendeesPage) {
        return RestModelMapper.INSTANCE.mapUsersPage((PaginatedUsersResponse) attendeesPage);
    }
}
