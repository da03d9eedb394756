/*
 * Converts REST responses into database or domain models, choosing the conversion by the integer
 * `kind` fixed at construction. `apply` casts its single argument for that kind and either
 * delegates to `RestModelMapper` or builds the model itself. Several kinds share a conversion: 1
 * and 4 map one taxi order, 2 and 5 build check-in users, and 8 and 10 build login models. List
 * kinds keep the input order. The banner conversion rejects unknown placements by throwing, and
 * the two private helpers hold the mappings that are reused.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostResponse;
import com.quaderel.data.rest.model.auth.LoginResponse;
import com.quaderel.data.rest.model.banner.BannerResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse;
import com.quaderel.data.rest.model.speakers.SpeakerResponse;
import com.quaderel.data.rest.model.taxi.TaxiOrderResponse;
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketReservationResponse;
import com.quaderel.data.rest.model.tickets.EventTicketReservationResponse;
import com.quaderel.data.rest.model.tickets.UserTicketReservationsResponse;
import com.quaderel.data.rest.model.treasurehunt.TreasureHuntTreasureResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;

import bannerdomain.BannerPlacement;
import banner.BannerDB;
import checkin.CheckInUserDB;
import login2.LoginDomainModel;
import app.database.reservation.AgendaSessionTicketReservationDB;
import app.database.reservation.EventTicketReservationDB;
import app.database.reservation.UserTicketReservationsDB;

import java.util.ArrayList;
import java.util.List;


/**
 * Each instance always performs the conversion picked by `kind`, so one instance can be reused for
 * many responses of one type.
 */
public final class ResponseMappingFunction implements uq.e_2 {

    public final int kind;

    public ResponseMappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object t) {
        // A value of `t` that is not of the type the kind expects fails with `ClassCastException`.
        // Any kind above 14, or below 0, falls to the single-speaker default.
        switch (this.kind) {
            case 0: {
                RestModelMapper mapper = RestModelMapper.INSTANCE;
                List responses = (List) t;
                // Null entries are dropped before mapping. For example, three responses with one
                // null give two taxi orders in the remaining order.
                Iterable<TaxiOrderResponse> orders = kotlin.collections.CollectionsKt.filterNotNull(responses);
                ArrayList<Object> mapped = new ArrayList<>(pr.k_2.q(orders, 10));
                for (TaxiOrderResponse order : orders) {
                    mapped.add(mapper.mapTaxiOrder(order));
                }
                return mapped;
            }
            case 1:
                return RestModelMapper.INSTANCE.mapTaxiOrder((TaxiOrderResponse) t);
            case 2:
                return checkInUserMapping((UserSummaryResponse) t);
            case 3:
                return RestModelMapper.INSTANCE.mapEventDomain((EventResponse) t);
            case 4:
                return RestModelMapper.INSTANCE.mapTaxiOrder((TaxiOrderResponse) t);
            case 5:
                return checkInUserMapping((UserSummaryResponse) t);
            case 6:
                return RestModelMapper.INSTANCE.mapSessionDiscussionPost((SessionDiscussionPostResponse) t);
            case 7:
                return RestModelMapper.INSTANCE.mapEventSummary((EventResponse) t);
            case 8:
                return loginResponseMapping((LoginResponse) t);
            case 9:
                return RestModelMapper.INSTANCE.mapTreasureHuntTreasure((TreasureHuntTreasureResponse) t);
            case 10:
                return loginResponseMapping((LoginResponse) t);
            case 11:
                return RestModelMapper.INSTANCE.mapPendingInvitations((PendingInvitationsResponse) t);
            case 12: {
                RestModelMapper mapper = RestModelMapper.INSTANCE;
                // Unlike kind 0, no null filtering is done here, so every list element must be a
                // real banner response.
                Iterable<BannerResponse> responses = (List) t;
                ArrayList<BannerDB> banners = new ArrayList<>(pr.k_2.q(responses, 10));
                for (BannerResponse response : responses) {
                    String title = response.getTitle();
                    // A missing title becomes an empty string, so BannerDB never receives a null
                    // title.
                    if (title == null) {
                        title = "";
                    }
                    BannerPlacement placement;
                    // The placement text must equal "popup", "top" or "bottom" exactly, with case
                    // counting. A null placement makes the string switch throw
                    // `NullPointerException`.
                    switch (response.getPlacement()) {
                        case "popup":
                            placement = BannerPlacement.Popup.INSTANCE;
                            break;
                        case "top":
                            placement = BannerPlacement.Top.INSTANCE;
                            break;
                        case "bottom":
                            placement = BannerPlacement.Bottom.INSTANCE;
                            break;
                        default:
                            // One unknown placement stops the whole list conversion, so none of
                            // the banners are returned.
                            throw new IllegalStateException("Unknown Banner placement type.");
                    }
                    banners.add(new BannerDB(response.getId(), response.getComponentId(), response.getEventId(),
                            response.getTargetComponentId(), response.getOrder(), title, placement,
                            response.getRedirectUrl(), mapper.mapAttachment(response.getImage())));
                }
                return banners;
            }
            case 13: {
                RestModelMapper mapper = RestModelMapper.INSTANCE;
                UserTicketReservationsResponse response = (UserTicketReservationsResponse) t;
                Iterable<EventTicketReservationResponse> eventReservations = response.getEventTicketReservations();
                // Each event reservation is built here from its id, display data, ticket name and
                // token. Session reservations are passed whole to the mapper.
                ArrayList<EventTicketReservationDB> eventTickets = new ArrayList<>(pr.k_2.q(eventReservations, 10));
                for (EventTicketReservationResponse reservation : eventReservations) {
                    eventTickets.add(new EventTicketReservationDB(reservation.getReservationId(),
                            mapper.mapEventDisplayData(reservation.getEventDisplayData()),
                            reservation.getEventTicket().getName(), reservation.getReservationToken()));
                }
                Iterable<AgendaSessionTicketReservationResponse> sessionReservations = response.getAgendaSessionTickets();
                ArrayList<AgendaSessionTicketReservationDB> sessionTickets = new ArrayList<>(pr.k_2.q(sessionReservations, 10));
                for (AgendaSessionTicketReservationResponse reservation : sessionReservations) {
                    sessionTickets.add(mapper.mapAgendaSessionTicketReservation(reservation));
                }
                // The two lists are converted independently, so either one may be empty while the
                // other is not.
                return new UserTicketReservationsDB(eventTickets, sessionTickets);
            }
            case 14: {
                Iterable<SpeakerResponse> speakersResponse = (List) t;
                ArrayList<Object> speakers = new ArrayList<>(pr.k_2.q(speakersResponse, 10));
                for (SpeakerResponse speaker : speakersResponse) {
                    speakers.add(RestModelMapper.INSTANCE.mapSpeaker(speaker));
                }
                return speakers;
            }
            // Kinds 15 and above map a single speaker, while kind 14 maps a whole list with the
            // same mapper call.
            default:
                return RestModelMapper.INSTANCE.mapSpeaker((SpeakerResponse) t);
        }
    }

    /**
     * Copies the summary's identity, contact and picture fields into a check-in row.
     */
    private static CheckInUserDB checkInUserMapping(UserSummaryResponse userSummary) {
        Boolean checkedIn = userSummary.getCheckedIn();
        return new CheckInUserDB(userSummary.getId(), userSummary.getFirstName(), userSummary.getLastName(),
                userSummary.getQrCode(), userSummary.getPosition(), userSummary.getCompany(),
                RestModelMapper.INSTANCE.mapAttachment(userSummary.getPicture()),
                checkedIn != null ? checkedIn.booleanValue() : false);
    }

    /**
     * Copies the token, refresh token and expiry date as they are. It is shared by kinds 8 and 10.
     */
    private static LoginDomainModel loginResponseMapping(LoginResponse loginResponse) {
        return new LoginDomainModel(loginResponse.getToken(), loginResponse.getRefreshToken(),
                loginResponse.getExpirationDate());
    }
}
