/*
 * Converts REST response objects into app domain or database models, with one conversion per
 * variant chosen at construction. apply casts the input to the type that the variant expects. It
 * then either forwards the input to a RestModelMapper method or builds the target objects itself,
 * calling RestModelMapper for attachments, phone numbers, tags or nested items. List inputs are
 * walked in order, and outputs keep that order. The larger cases flatten nested responses into
 * several parallel lists, wrapped in one container for insertion. No state is kept between calls
 * apart from the variant.
 */
package app.mapper;

import android.util.Log;

import app.agenda5.EventDay;
import app.telberia.AudioVisualDB;
import app.telberia.JalveTecCategoriesWithJalveTecDB;
import app.telberia.JalveTecCategoryDB;
import checkin.CheckInUserDB;
import entity.ComponentIcon;
import eventdb.DbComponent;
import app.domain.event.DeleteEventsDomainBody;
import app.domain.event.EventSearchDomainModel;
import app.exhibitor.db.ExhibitorAttachmentDB;
import app.exhibitor.db.ExhibitorContactPersonDB;
import app.exhibitor.db.ExhibitorContactUserDB;
import app.exhibitor.db.BravanoDBInsertModel;
import app.qrcode.QrCode;
import app.socialmedia.PagedSocialMediaNewsDB;
import app.socialmedia.SocialMediaNewsDB;
import app.storage2.AttachmentDB;
import booking.BookingFilterDomainModel;
import booking.BookingPlaceDomainModel;
import booking.BookingSlotDomainModel;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attachment.AttachmentResponse;
import com.quaderel.data.rest.model.attendees.AttendEventResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.jalvetec.AudioVisualResponse;
import com.quaderel.data.rest.model.jalvetec.JalveTecCategoryResponse;
import com.quaderel.data.rest.model.booking.BookingBuildingResponse;
import com.quaderel.data.rest.model.booking.BookingFilterResponse;
import com.quaderel.data.rest.model.booking.BookingReservationResponse;
import com.quaderel.data.rest.model.booking.BookingSlotResponse;
import com.quaderel.data.rest.model.component.RestComponent;
import com.quaderel.data.rest.model.event.EventListResponse;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.event.SearchEventsResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorContactPersonResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorContactUserResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorResponse;
import com.quaderel.data.rest.model.inbox.InboxThreadResponse;
import com.quaderel.data.rest.model.partners.PartnerContactPersonResponse;
import com.quaderel.data.rest.model.partners.PartnerResponse;
import com.quaderel.data.rest.model.partners.PartnersCategoryResponse;
import com.quaderel.data.rest.model.qrcode.QrCodeResponse;
import com.quaderel.data.rest.model.socialmedia.SocialMediaNewsResponse;
import com.quaderel.data.rest.model.socialmedia.SocialMediaResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import dateformat.EventDatesKt;
import partners.db.PartnerContactPersonDB;
import partners.db.PartnerDB;
import partners.db.PartnersCategoriesWithPartnersAndContactPersonsDB;
import partners.db.PartnersCategoryDB;
import userstore.UserTagDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RestResponseMapper2 implements uq.e_2 {

    /** Selects which mapping {@link #apply} performs. */
    public final int variant;

    /**
     * There is no range check: values 0 to 17 select their own case, and any other int, negative
     * or larger, runs the partners-category mapping in default.
     */
    public RestResponseMapper2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object input) {
        // Each case assumes one input type, either a single response or a List of responses. A
        // mismatched input fails with ClassCastException at the cast, or for lists when an element
        // is cast inside the loop.
        switch (this.variant) {
            case 0: {
                QrCodeResponse qrCodeResponse = (QrCodeResponse) input;
                zr.g_2.e(qrCodeResponse, "qrCodeResponse");
                int qrCodeId = qrCodeResponse.getId();
                String deepLink = qrCodeResponse.getDeepLink();
                String text = qrCodeResponse.getText();
                // QrCode is given text first, then the deep link, then the id, the reverse of the
                // order in which they are read.
                return new QrCode(text, deepLink, qrCodeId);
            }
            case 1:
                // Variants 1, 2, 5, 6, 7, 8, 12 and 15 only cast the input and forward it to one
                // RestModelMapper method, so their mapping rules live in that method.
                return RestModelMapper.INSTANCE.mapUsersPage((PaginatedUsersResponse) input);
            case 2:
                return RestModelMapper.INSTANCE.mapEvents((EventListResponse) input);
            case 3: {
                // Each BookingSlotResponse becomes one BookingSlotDomainModel in the same order.
                // The day, place, room and filters are read through nested getters, so a slot with
                // any of them null throws NullPointerException.
                List<BookingSlotResponse> slotResponses = (List) input;
                zr.g_2.e(slotResponses, "responses");
                ArrayList slots = new ArrayList(pr.k_2.q(slotResponses, 10));
                for (BookingSlotResponse bookingSlotResponse : slotResponses) {
                    int bookingSessionId = bookingSlotResponse.getBookingSessionId();
                    // EventDay is built from just the day's id and its getOnlyDate value.
                    EventDay eventDay = new EventDay(bookingSlotResponse.getDay().getId(), bookingSlotResponse.getDay().getOnlyDate());
                    String timeStart = bookingSlotResponse.getTimeStart();
                    String timeEnd = bookingSlotResponse.getTimeEnd();
                    BookingBuildingResponse place = bookingSlotResponse.getPlace();
                    // The place model is given the room id, the building name and the room name,
                    // in that order.
                    BookingPlaceDomainModel bookingPlaceDomainModel = new BookingPlaceDomainModel(place.getRoom().getId(), place.getName(), place.getRoom().getName());
                    List<BookingFilterResponse> filters = bookingSlotResponse.getFilters();
                    // Filters are mapped per slot into id and name pairs in response order, and an
                    // empty filter list gives that slot an empty list.
                    ArrayList filterModels = new ArrayList(pr.k_2.q(filters, 10));
                    for (BookingFilterResponse bookingFilterResponse : filters) {
                        filterModels.add(new BookingFilterDomainModel(bookingFilterResponse.getId(), bookingFilterResponse.getName()));
                    }
                    slots.add(new BookingSlotDomainModel(bookingSessionId, eventDay, timeStart, timeEnd, bookingPlaceDomainModel, filterModels));
                }
                return slots;
            }
            case 4: {
                // The mapper is held in a local here only to map the user's picture attachment.
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                UserSummaryResponse userSummaryResponse = (UserSummaryResponse) input;
                zr.g_2.e(userSummaryResponse, "userSummary");
                String userId = userSummaryResponse.getId();
                String firstName = userSummaryResponse.getFirstName();
                String lastName = userSummaryResponse.getLastName();
                String qrCode = userSummaryResponse.getQrCode();
                // checkedIn is a nullable Boolean, and null is stored as false, so an unknown
                // check-in state reads as not checked in.
                return new CheckInUserDB(userId, firstName, lastName, qrCode, userSummaryResponse.getPosition(), userSummaryResponse.getCompany(), restModelMapper.mapAttachment(userSummaryResponse.getPicture()), userSummaryResponse.getCheckedIn() != null ? userSummaryResponse.getCheckedIn().booleanValue() : false);
            }
            case 5:
                return RestModelMapper.INSTANCE.mapAttendeesPage((PaginatedUsersResponse) input);
            case 6:
                return RestModelMapper.INSTANCE.mapPersonSearch((PaginatedUsersResponse) input);
            case 7:
                return RestModelMapper.INSTANCE.mapUsersPage((PaginatedUsersResponse) input);
            case 8:
                return RestModelMapper.INSTANCE.mapBookingReservation((BookingReservationResponse) input);
            case 9: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                List<BookingReservationResponse> reservationResponses = (List) input;
                zr.g_2.e(reservationResponses, "responses");
                // Produces one mapped reservation per response, in order, using the same
                // mapBookingReservation call that variant 8 applies to a single reservation.
                ArrayList reservations = new ArrayList(pr.k_2.q(reservationResponses, 10));
                Iterator iterator = reservationResponses.iterator();
                while (iterator.hasNext()) {
                    reservations.add(restModelMapper.mapBookingReservation((BookingReservationResponse) iterator.next()));
                }
                return reservations;
            }
            case 10: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                SearchEventsResponse searchEventsResponse = (SearchEventsResponse) input;
                zr.g_2.e(searchEventsResponse, "searchEventsResponse");
                // This list starts unsized, and its final length can be smaller than the number of
                // events, because events that fail to map are left out.
                ArrayList events = new ArrayList();
                Iterator<EventResponse> iterator = searchEventsResponse.getEvents().iterator();
                while (iterator.hasNext()) {
                    EventResponse next = iterator.next();
                    EventDomainModel eventDomainModel;
                    // When mapEventDomain throws IllegalArgumentException, the exception and the
                    // event are logged under the EVENTS MAPPER tag and the event is skipped, so
                    // one bad event does not fail the search. Other exception types still
                    // propagate. For example, 5 events with one failing give an
                    // EventSearchDomainModel holding 4.
                    try {
                        eventDomainModel = restModelMapper.mapEventDomain(next);
                    } catch (IllegalArgumentException e) {
                        Log.e("EVENTS MAPPER", e + " " + next);
                        eventDomainModel = null;
                    }
                    // Besides events whose mapping threw, a null returned by mapEventDomain is
                    // skipped here as well.
                    if (eventDomainModel != null) {
                        events.add(eventDomainModel);
                    }
                }
                return new EventSearchDomainModel(events);
            }
            case 11: {
                List<JalveTecCategoryResponse> categoryResponses = (List) input;
                // The ArrayList returned by android.support.v4.media.c_2.h is the list that then
                // receives one JalveTecCategoryDB per category response. The audio-visual items of
                // all categories go into the single audioVisualItems list.
                ArrayList categories = android.support.v4.media.c_2.h(categoryResponses, "jalveTecCategoryResponses");
                ArrayList audioVisualItems = new ArrayList();
                for (JalveTecCategoryResponse jalveTecCategoryResponse : categoryResponses) {
                    categories.add(new JalveTecCategoryDB(jalveTecCategoryResponse.getId(), jalveTecCategoryResponse.getComponentId(), jalveTecCategoryResponse.getName()));
                    List<AudioVisualResponse> jalveTec = jalveTecCategoryResponse.getJalveTec();
                    // Each category's items are mapped into their own list first and then
                    // appended, so all items of the first category come before those of the
                    // second.
                    ArrayList categoryJalveTec = new ArrayList(pr.k_2.q(jalveTec, 10));
                    Iterator iterator = jalveTec.iterator();
                    while (iterator.hasNext()) {
                        AudioVisualResponse audioVisualResponse = (AudioVisualResponse) iterator.next();
                        RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                        // Each AudioVisualDB records the id of its enclosing category from the
                        // outer loop, which is its only link back to that category once the lists
                        // are flattened.
                        categoryJalveTec.add(new AudioVisualDB(audioVisualResponse.getId(), jalveTecCategoryResponse.getId(), audioVisualResponse.getTitle(), audioVisualResponse.getType(), audioVisualResponse.getLinkUrl(), restModelMapper.mapAttachment(audioVisualResponse.getAttachment())));
                    }
                    audioVisualItems.addAll(categoryJalveTec);
                }
                // For example, two categories with 3 and 0 items give 2 category rows and 3
                // audio-visual rows.
                return new JalveTecCategoriesWithJalveTecDB(categories, audioVisualItems);
            }
            case 12:
                return RestModelMapper.INSTANCE.mapUsersPage((PaginatedUsersResponse) input);
            case 13: {
                List<RestComponent> restComponents = (List) input;
                zr.g_2.e(restComponents, "components");
                ArrayList components = new ArrayList(pr.k_2.q(restComponents, 10));
                for (RestComponent restComponent : restComponents) {
                    // Icon uuid and url are read from getIcon, so a component without an icon
                    // throws NullPointerException. getAdditionalInfo is passed on as returned.
                    components.add(new DbComponent(restComponent.getId(), restComponent.getEventId(), restComponent.getLabel(), restComponent.getComponentName(), restComponent.getOrder(), restComponent.isDefault(), restComponent.isVisibleInApp(), restComponent.getUuid(), new ComponentIcon(restComponent.getIcon().getUuid(), restComponent.getIcon().getUrl()), restComponent.getAdditionalInfo()));
                }
                return components;
            }
            case 14: {
                SocialMediaResponse socialMediaResponse = (SocialMediaResponse) input;
                zr.g_2.e(socialMediaResponse, "response");
                List<SocialMediaNewsResponse> news = socialMediaResponse.getNews();
                ArrayList newsItems = new ArrayList(pr.k_2.q(news, 10));
                for (SocialMediaNewsResponse socialMediaNewsResponse : news) {
                    int newsId = socialMediaNewsResponse.getId();
                    String title = socialMediaNewsResponse.getTitle();
                    // A null title or message becomes an empty string, while a null uuid or type
                    // is stored as given.
                    String nonNullTitle = title == null ? "" : title;
                    String type = socialMediaNewsResponse.getType();
                    // createdAt is turned into a long by EventDatesKt.parseMillis before storage.
                    long createdAtMillis = EventDatesKt.parseMillis(socialMediaNewsResponse.getCreatedAt());
                    String uuid = socialMediaNewsResponse.getUuid();
                    String message = socialMediaNewsResponse.getMessage();
                    String nonNullMessage = message == null ? "" : message;
                    int mediumId = socialMediaNewsResponse.getMediumId();
                    String remoteUrl = socialMediaNewsResponse.getRemoteUrl();
                    // The remote URL is stored as null when it is null or blank.
                    // Otherwise it is read again from the response.
                    newsItems.add(new SocialMediaNewsDB(newsId, nonNullTitle, nonNullMessage, uuid, type, createdAtMillis, (remoteUrl == null || kotlin.text.StringsKt.isBlank(remoteUrl)) ? null : socialMediaNewsResponse.getRemoteUrl(), mediumId, RestModelMapper.INSTANCE.mapAttachment(socialMediaNewsResponse.getImage())));
                }
                // The page pairs the mapped news with the meta's isMore flag, so getMeta must be
                // non-null.
                return new PagedSocialMediaNewsDB(newsItems, socialMediaResponse.getMeta().isMore());
            }
            case 15:
                return RestModelMapper.INSTANCE.mapInboxThread((InboxThreadResponse) input);
            case 16: {
                List<AttendEventResponse> attendResponses = (List) input;
                // failedResponses is the ArrayList returned by c_2.h. It collects each response
                // for which zr.g_2.a(status, "error") is true, and all other responses are
                // ignored.
                ArrayList failedResponses = android.support.v4.media.c_2.h(attendResponses, "response");
                for (Object attendResponse : attendResponses) {
                    if (zr.g_2.a(((AttendEventResponse) attendResponse).getStatus(), "error")) {
                        failedResponses.add(attendResponse);
                    }
                }
                ArrayList failedEventIds = new ArrayList(pr.k_2.q(failedResponses, 10));
                Iterator iterator = failedResponses.iterator();
                while (iterator.hasNext()) {
                    // Only the event ids of those responses are kept, boxed as Integer and in
                    // response order. For example, if the second and third of three responses, for
                    // events 7 and 9, pass the check, the body holds [7, 9].
                    failedEventIds.add(Integer.valueOf(((AttendEventResponse) iterator.next()).getEventId()));
                }
                return new DeleteEventsDomainBody(failedEventIds);
            }
            case 17: {
                // Flattens bravano into four lists for one insert model: bravano, contact
                // persons, contact users and attachments. Child rows are linked only by exhibitor
                // id.
                List<ExhibitorResponse> exhibitorResponses = (List) input;
                // The bravano list is the ArrayList returned by c_2.h and gets one mapExhibitor
                // result per response. The other three lists gather the children of every
                // exhibitor together.
                ArrayList bravano = android.support.v4.media.c_2.h(exhibitorResponses, "exhibitorResponses");
                ArrayList contactPersons = new ArrayList();
                ArrayList contactUsers = new ArrayList();
                ArrayList exhibitorAttachments = new ArrayList();
                for (ExhibitorResponse exhibitorResponse : exhibitorResponses) {
                    RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                    bravano.add(restModelMapper.mapExhibitor(exhibitorResponse));
                    List<ExhibitorContactPersonResponse> contactPersonResponses = exhibitorResponse.getContactPersons();
                    ArrayList exhibitorContactPersons = new ArrayList(pr.k_2.q(contactPersonResponses, 10));
                    for (ExhibitorContactPersonResponse exhibitorContactPersonResponse : contactPersonResponses) {
                        int contactPersonId = exhibitorContactPersonResponse.getId();
                        // Contact persons take their exhibitor id from the person response itself,
                        // while contact users and attachments below take it from the enclosing
                        // exhibitor.
                        int exhibitorId = exhibitorContactPersonResponse.getExhibitorId();
                        // buildPhoneNumber is given the country code and the phone, and a null
                        // result is stored as an empty string. Email and description get the same
                        // default, while the four social profiles stay nullable.
                        String phoneNumber = restModelMapper.buildPhoneNumber(exhibitorContactPersonResponse.getPhoneCountryCode(), exhibitorContactPersonResponse.getPhone());
                        String nonNullPhoneNumber = phoneNumber == null ? "" : phoneNumber;
                        String twitterProfile = exhibitorContactPersonResponse.getTwitterProfile();
                        String googleProfile = exhibitorContactPersonResponse.getGoogleProfile();
                        String linkedProfile = exhibitorContactPersonResponse.getLinkedProfile();
                        String facebookProfile = exhibitorContactPersonResponse.getFacebookProfile();
                        String email = exhibitorContactPersonResponse.getEmail();
                        String nonNullEmail = email == null ? "" : email;
                        AttachmentDB picture = restModelMapper.mapAttachment(exhibitorContactPersonResponse.getPicture());
                        String description = exhibitorContactPersonResponse.getDescription();
                        exhibitorContactPersons.add(new ExhibitorContactPersonDB(contactPersonId, exhibitorId, exhibitorContactPersonResponse.getOrder(), exhibitorContactPersonResponse.getFirstName(), exhibitorContactPersonResponse.getLastName(), description == null ? "" : description, nonNullPhoneNumber, nonNullEmail, facebookProfile, twitterProfile, googleProfile, linkedProfile, picture));
                    }
                    // As with the other children, each exhibitor's rows are built into their own
                    // list and then appended, so one exhibitor's rows stay together in the
                    // flattened list.
                    contactPersons.addAll(exhibitorContactPersons);
                    List<ExhibitorContactUserResponse> contactUserResponses = exhibitorResponse.getContactUsers();
                    ArrayList exhibitorContactUsers = new ArrayList(pr.k_2.q(contactUserResponses, 10));
                    Iterator contactUserIterator = contactUserResponses.iterator();
                    while (contactUserIterator.hasNext()) {
                        ExhibitorContactUserResponse exhibitorContactUserResponse = (ExhibitorContactUserResponse) contactUserIterator.next();
                        RestModelMapper userMapper = RestModelMapper.INSTANCE;
                        // The id comes from the parent exhibitor response, linking this user row
                        // to it.
                        int exhibitorId = exhibitorResponse.getId();
                        zr.g_2.e(exhibitorContactUserResponse, "response");
                        String userId = exhibitorContactUserResponse.getId();
                        String firstName = exhibitorContactUserResponse.getFirstName();
                        String lastName = exhibitorContactUserResponse.getLastName();
                        String position = exhibitorContactUserResponse.getPosition();
                        String company = exhibitorContactUserResponse.getCompany();
                        AttachmentDB picture = userMapper.mapAttachment(exhibitorContactUserResponse.getPicture());
                        // Tags go through mapEventTags and the picture through mapAttachment.
                        // Every other field is passed as read, so nulls stay null.
                        List<UserTagDB> tags = userMapper.mapEventTags(exhibitorContactUserResponse.getTags());
                        String country = exhibitorContactUserResponse.getCountry();
                        String biography = exhibitorContactUserResponse.getBiography();
                        String email = exhibitorContactUserResponse.getEmail();
                        String phoneNumber = exhibitorContactUserResponse.getPhoneNumber();
                        String whatINeed = exhibitorContactUserResponse.getWhatINeed();
                        String whatIOffer = exhibitorContactUserResponse.getWhatIOffer();
                        String facebookUrl = exhibitorContactUserResponse.getFacebookUrl();
                        String twitterUrl = exhibitorContactUserResponse.getTwitterUrl();
                        String linkedInUrl = exhibitorContactUserResponse.getLinkedInUrl();
                        String instagramUrl = exhibitorContactUserResponse.getInstagramUrl();
                        String youtubeUrl = exhibitorContactUserResponse.getYoutubeUrl();
                        // The arguments follow a different order than the reads above, for example
                        // company before position and whatIOffer before whatINeed.
                        exhibitorContactUsers.add(new ExhibitorContactUserDB(userId, exhibitorId, firstName, lastName, company, position, biography, phoneNumber, email, country, whatIOffer, whatINeed, facebookUrl, twitterUrl, linkedInUrl, youtubeUrl, instagramUrl, exhibitorContactUserResponse.getShowContactDetails(), picture, tags));
                    }
                    contactUsers.addAll(exhibitorContactUsers);
                    List<AttachmentResponse> attachments = exhibitorResponse.getAttachments();
                    // A null attachment list means that exhibitor contributes no attachment rows.
                    if (attachments != null) {
                        ArrayList attachmentItems = new ArrayList(pr.k_2.q(attachments, 10));
                        Iterator attachmentIterator = attachments.iterator();
                        while (attachmentIterator.hasNext()) {
                            AttachmentResponse attachmentResponse = (AttachmentResponse) attachmentIterator.next();
                            int exhibitorId = exhibitorResponse.getId();
                            zr.g_2.e(attachmentResponse, "response");
                            String fileName = attachmentResponse.getFileName();
                            // A null file name is stored as an empty string. Content type and size
                            // come from getMeta, which must be non-null.
                            if (fileName == null) {
                                fileName = "";
                            }
                            attachmentItems.add(new ExhibitorAttachmentDB(attachmentResponse.getId(), exhibitorId, fileName, attachmentResponse.getFileUrl(), attachmentResponse.getMeta().getContentType(), attachmentResponse.getMeta().getSize()));
                        }
                        exhibitorAttachments.addAll(attachmentItems);
                    }
                }
                // For example, two bravano with 2 and 1 contact persons give 2 bravano rows and 3
                // contact person rows in one model.
                return new BravanoDBInsertModel(bravano, contactPersons, contactUsers, exhibitorAttachments);
            }
            default: {
                List<PartnersCategoryResponse> categoryResponses = (List) input;
                // categories is the ArrayList returned by c_2.h. The partners and contact people
                // of every category are flattened into the partners and contactPersons lists.
                ArrayList categories = android.support.v4.media.c_2.h(categoryResponses, "response");
                ArrayList<PartnerDB> partners = new ArrayList<>();
                ArrayList<PartnerContactPersonDB> contactPersons = new ArrayList<>();
                for (PartnersCategoryResponse partnersCategoryResponse : categoryResponses) {
                    int categoryId = partnersCategoryResponse.getId();
                    String name = partnersCategoryResponse.getName();
                    // A null category name is stored as an empty string, while level, order and
                    // partnersComponentId are copied as read.
                    String categoryName = name == null ? "" : name;
                    int level = partnersCategoryResponse.getLevel();
                    int categoryOrder = partnersCategoryResponse.getOrder();
                    int partnersComponentId = partnersCategoryResponse.getPartnersComponentId();
                    categories.add(new PartnersCategoryDB(categoryId, partnersComponentId, level, categoryOrder, categoryName));
                    for (PartnerResponse partnerResponse : partnersCategoryResponse.getPartners()) {
                        RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                        int partnerId = partnerResponse.getId();
                        int partnerOrder = partnerResponse.getOrder();
                        String description = partnerResponse.getDescription();
                        String partnerName = partnerResponse.getName();
                        // Only the partner name gets a null default. Description, subname, email,
                        // www and the buildPhoneNumber result are stored even when null.
                        String nonNullPartnerName = partnerName == null ? "" : partnerName;
                        String email = partnerResponse.getEmail();
                        String facebookProfile = partnerResponse.getFacebookProfile();
                        boolean forLoggedContact = partnerResponse.getForLoggedContact();
                        boolean forLoggedSocialMedia = partnerResponse.getForLoggedSocialMedia();
                        String googleProfile = partnerResponse.getGoogleProfile();
                        String linkedProfile = partnerResponse.getLinkedProfile();
                        String twitterProfile = partnerResponse.getTwitterProfile();
                        String instagramUrl = partnerResponse.getInstagramUrl();
                        String youtubeUrl = partnerResponse.getYoutubeUrl();
                        // The partner's category link comes from its own partnersCategoryId, not
                        // from the enclosing category's id.
                        int partnersCategoryId = partnerResponse.getPartnersCategoryId();
                        String phoneNumber = restModelMapper.buildPhoneNumber(partnerResponse.getPhoneCountryCode(), partnerResponse.getPhone());
                        AttachmentDB picture = restModelMapper.mapAttachment(partnerResponse.getPicture());
                        String subname = partnerResponse.getSubname();
                        String www = partnerResponse.getWww();
                        partners.add(new PartnerDB(partnerId, partnersCategoryId, partnerOrder, nonNullPartnerName, subname, description, forLoggedContact, phoneNumber, email, www, forLoggedSocialMedia, facebookProfile, twitterProfile, googleProfile, linkedProfile, youtubeUrl, instagramUrl, picture));
                        for (PartnerContactPersonResponse partnerContactPersonResponse : partnerResponse.getContactPeople()) {
                            RestModelMapper contactMapper = RestModelMapper.INSTANCE;
                            // Contact people are linked by their own getPartnerId. Phone numbers
                            // go through buildPhoneNumber and pictures through mapAttachment, with
                            // no null defaults.
                            contactPersons.add(new PartnerContactPersonDB(partnerContactPersonResponse.getId(), partnerContactPersonResponse.getPartnerId(), partnerContactPersonResponse.getOrder(), partnerContactPersonResponse.getFirstName(), partnerContactPersonResponse.getLastName(), partnerContactPersonResponse.getDescription(), contactMapper.buildPhoneNumber(partnerContactPersonResponse.getPhoneCountryCode(), partnerContactPersonResponse.getPhone()), partnerContactPersonResponse.getEmail(), contactMapper.mapAttachment(partnerContactPersonResponse.getPicture())));
                        }
                    }
                }
                // For example, one category holding two partners with one contact each gives 1, 2
                // and 2 rows in the three lists.
                return new PartnersCategoriesWithPartnersAndContactPersonsDB(categories, partners, contactPersons);
            }
        }
    }
}
