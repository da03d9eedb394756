/*
 * Converts REST response objects into database rows or domain models, picking one conversion by
 * the integer fixed at construction. Each instance is an RxJava Function, so one mapper object
 * applies the same conversion to every value passed to apply. Most cases cast the input to one
 * response type or a list of them and walk it in order, building one output item per input item.
 * Many of them hand single items to the shared RestModelMapper singleton. The interactive-map case
 * flattens all maps' locations once and derives location rows, shapes, exhibitors and
 * location-exhibitor links from that one list.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.SessionDiscussionPostResponse;
import com.quaderel.data.rest.model.agenda.rating.AgendaSessionMyRatingResponse;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.component.RestComponentIcon;
import com.quaderel.data.rest.model.event.EventResponse;
import com.quaderel.data.rest.model.event.InitResponse;
import com.quaderel.data.rest.model.bravano.ExhibitorResponse;
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse;
import com.quaderel.data.rest.model.norrovik.InteractiveMapLocationResponse;
import com.quaderel.data.rest.model.norrovik.InteractiveMapPolygonPointsResponse;
import com.quaderel.data.rest.model.norrovik.InteractiveMapResponse;
import com.quaderel.data.rest.model.notification.NotificationResponse;
import com.quaderel.data.rest.model.notification.NotificationsResponse;
import com.quaderel.data.rest.model.resources.ResourceResponse;
import com.quaderel.data.rest.model.resources.ResourcesCategoryResponse;
import com.quaderel.data.rest.model.tag.ProfileTagResponse;
import com.quaderel.data.rest.model.user.UserResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.data.rest.model.venues.VenueResponse;
import com.quaderel.data.rest.model.venues.VenuesCategoryResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.resources.ResourceType;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import app.storage2.AttachmentDB;
import checkin.CheckInUserDB;
import entity.ComponentIcon;
import app.db.BrareRioResponseDB;
import app.data.notifications.NotificationDB;
import app.data.notifications.PagedNotificationsDB;
import app.domain.event.EventListDomainModel;
import app.exhibitor.db.ExhibitorDB;
import app.venues.cache.VenueDB;
import app.venues.cache.DordeRexWithVenuesDB;
import app.venues.cache.VenuesCategoryDB;
import interactivemap.InteractiveMapDB;
import interactivemap.InteractiveMapDBModelsPackage;
import interactivemap.InteractiveMapLocationDB;
import interactivemap.InteractiveMapShapeDB;
import interactivemap.InteractiveMapVector2D;
import interactivemap.LocationExhibitor;
import map.MapSelection;
import resources.ResourceCategoriesWithResourcesDB;
import resources.ResourceCategoryDB;
import resources.ResourceDB;
import userstore.UserTagDB;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps REST responses to database and domain models; {@code kind} selects the mapping.
 */
public final class RestResponseMapper implements Function<Object, Object> {
    /**
     * Selects the branch in apply. The values 0 to 15 each have their own case, and every other
     * value, including negative ones, falls to the interactive-map conversion. The field is final,
     * so an instance never switches conversions.
     */
    public final int kind;

    /**
     * The input is cast without checks, so an object of the wrong type for this kind ends in
     * ClassCastException. The return type is whatever the chosen case builds, and callers must
     * cast it back themselves.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Returns the shared mapper's invitations result unchanged and adds nothing of its
            // own.
            case 15: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                PendingInvitationsResponse pendingInvitationsResponse = (PendingInvitationsResponse) obj;
                return restModelMapper.mapPendingInvitations(pendingInvitationsResponse);
            }
            // Returns a plain list of NotificationDB, one per response notification in the same
            // order. It drops the paging metadata that case 3 keeps.
            case 14: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                NotificationsResponse notificationsResponse = (NotificationsResponse) obj;
                Iterable<NotificationResponse> notifications = notificationsResponse.getNotifications();
                // The capacity is the input's size when it is a collection and 10 otherwise. It
                // only presizes the list and never limits it.
                ArrayList<NotificationDB> notificationList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifications, 10));
                for (NotificationResponse notification : notifications) {
                    notificationList.add(restModelMapper.mapNotification(notification));
                }
                return notificationList;
            }
            // Produces one category row per response and a single flat resource list holding every
            // category's items, category by category. A resource points back to its category only
            // through the id each item reports, not through the enclosing category.
            case 13: {
                List<ResourcesCategoryResponse> categoryResponses = (List<ResourcesCategoryResponse>) obj;
                ArrayList categories = android.support.v4.media.c_2.h(categoryResponses, "response");
                ArrayList resources = new ArrayList<>();
                for (ResourcesCategoryResponse categoryResponse : categoryResponses) {
                    categories.add(new ResourceCategoryDB(categoryResponse.getId(), categoryResponse.getName(), categoryResponse.getEventComponentId(), categoryResponse.getOrder(), categoryResponse.getCreatedAt(), categoryResponse.getUpdatedAt()));
                    Iterable<ResourceResponse> items = categoryResponse.getItems();
                    ArrayList<ResourceDB> categoryResources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (ResourceResponse item : items) {
                        int id = item.getId();
                        String title = item.getTitle();
                        String createdAt = item.getCreatedAt();
                        String updatedAt = item.getUpdatedAt();
                        int order = item.getOrder();
                        String css = item.getCss();
                        String html = item.getHtml();
                        String url = item.getUrl();
                        int resourcesCategoryId = item.getResourcesCategoryId();
                        // The raw type value from the response becomes a ResourceType through the
                        // companion's fromValue, and that method decides how an unknown value is
                        // handled.
                        ResourceType.Companion companion = ResourceType.Companion;
                        // The constructor order differs from the getter order above. The resource
                        // category id comes third, and the type, html, css and url sit between
                        // order and the two timestamps.
                        categoryResources.add(new ResourceDB(id, title, resourcesCategoryId, order, companion.fromValue(item.getResourceType()), html, css, url, createdAt, updatedAt));
                    }
                    resources.addAll(categoryResources);
                }
                return new ResourceCategoriesWithResourcesDB(categories, resources);
            }
            // Builds domain tags with the third constructor argument fixed at 0 for every tag.
            // Case 5 maps the same response list to storage rows, with hex and event id passed in
            // the opposite order.
            case 12: {
                List<ProfileTagResponse> tagResponses = (List<ProfileTagResponse>) obj;
                ArrayList<ProfileTagDomainModel> tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagResponses, 10));
                for (ProfileTagResponse tagResponse : tagResponses) {
                    int id = tagResponse.getId();
                    String hex = tagResponse.getHex();
                    String value = tagResponse.getValue();
                    int eventId = tagResponse.getEventId();
                    tags.add(new ProfileTagDomainModel(id, value, 0, hex, eventId));
                }
                return tags;
            }
            // Mirrors case 13 for venues. It returns one category row per response together with
            // one flat venue list in category order.
            case 11: {
                List<VenuesCategoryResponse> categoryResponses = (List<VenuesCategoryResponse>) obj;
                ArrayList categories = android.support.v4.media.c_2.h(categoryResponses, "venuesCategoryResponses");
                ArrayList allVenues = new ArrayList<>();
                for (VenuesCategoryResponse categoryResponse : categoryResponses) {
                    RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                    categories.add(new VenuesCategoryDB(categoryResponse.getId(), categoryResponse.getComponentId(), categoryResponse.getName(), categoryResponse.getOrder()));
                    Iterable<VenueResponse> venueResponses = categoryResponse.getVenues();
                    ArrayList<VenueDB> categoryVenues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(venueResponses, 10));
                    for (VenueResponse venueResponse : venueResponses) {
                        int id = venueResponse.getId();
                        int venueCategoryId = venueResponse.getVenueCategoryId();
                        String name = venueResponse.getName();
                        String websiteUrl = venueResponse.getWebsiteUrl();
                        // A venue without a website is stored with an empty address.
                        if (websiteUrl == null) {
                            websiteUrl = "";
                        }
                        String address = venueResponse.getAddress();
                        String latitude = venueResponse.getLatitude();
                        String longitude = venueResponse.getLongitude();
                        String description = venueResponse.getDescription();
                        AttachmentDB headerImage = restModelMapper.mapAttachment(venueResponse.getHeaderImage());
                        String pinHex = venueResponse.getPinHex();
                        // A missing pin colour and a missing icon colour both fall back to the
                        // same fixed hex string, and a missing icon background falls back to
                        // white. Stored venues therefore never carry null colours.
                        if (pinHex == null) {
                            pinHex = "#ef0309";
                        }
                        String iconHex = venueResponse.getIconHex();
                        if (iconHex == null) {
                            iconHex = "#ef0309";
                        }
                        RestComponentIcon icon = venueResponse.getIcon();
                        // The icon is read twice. Its uuid falls back to 1 when there is no icon,
                        // and its url falls back to an empty string when either the icon or its
                        // url is missing. For example, an icon with uuid 7 and no url becomes
                        // ComponentIcon(7, "").
                        int uuid = icon != null ? icon.getUuid() : 1;
                        RestComponentIcon urlIcon = venueResponse.getIcon();
                        String iconUrl;
                        if (urlIcon == null || (iconUrl = urlIcon.getUrl()) == null) {
                            iconUrl = "";
                        }
                        ComponentIcon componentIcon = new ComponentIcon(uuid, iconUrl);
                        String iconBackgroundHex = venueResponse.getIconBackgroundHex();
                        if (iconBackgroundHex == null) {
                            iconBackgroundHex = "#ffffff";
                        }
                        // The deep link is passed on as received with no default, unlike the
                        // colour fields.
                        String deepLink = venueResponse.getDeepLink();
                        categoryVenues.add(new VenueDB(id, venueCategoryId, name, websiteUrl, address, latitude, longitude, description, headerImage, pinHex, iconHex, componentIcon, iconBackgroundHex, deepLink));
                    }
                    allVenues.addAll(categoryVenues);
                }
                return new DordeRexWithVenuesDB(categories, allVenues);
            }
            // Each init response becomes one event list carrying its name and id. This holds even
            // when every event was dropped, in which case the list holds no events.
            case 10: {
                List<InitResponse> initResponses = (List<InitResponse>) obj;
                ArrayList<EventListDomainModel> eventLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(initResponses, 10));
                for (InitResponse initResponse : initResponses) {
                    Iterable<EventResponse> events = initResponse.getEvents();
                    ArrayList<EventDomainModel> eventModels = new ArrayList<>();
                    for (EventResponse event : events) {
                        EventDomainModel eventModel;
                        try {
                            eventModel = RestModelMapper.INSTANCE.mapEventDomain(event);
                        } catch (IllegalArgumentException unused) {
                            // events that cannot be mapped are skipped
                            eventModel = null;
                        }
                        // Only a mapping failure signalled by IllegalArgumentException is
                        // absorbed. Any other exception from the mapper still propagates out of
                        // apply.
                        if (eventModel != null) {
                            eventModels.add(eventModel);
                        }
                    }
                    eventLists.add(new EventListDomainModel(initResponse.getName(), initResponse.getId(), eventModels));
                }
                return eventLists;
            }
            // Copies each rating field by field into a storage row, one row per response in input
            // order. The answer ids are handed over as the response holds them.
            case 9: {
                List<AgendaSessionMyRatingResponse> ratingResponses = (List<AgendaSessionMyRatingResponse>) obj;
                ArrayList<BrareRioResponseDB> ratings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ratingResponses, 10));
                for (AgendaSessionMyRatingResponse ratingResponse : ratingResponses) {
                    ratings.add(new BrareRioResponseDB(ratingResponse.getId(), ratingResponse.getAgendaSessionId(), ratingResponse.getBrareRioId(), ratingResponse.getAgendaSessionAnswersIds(), ratingResponse.getOpenQuestionResponse()));
                }
                return ratings;
            }
            // Cases 8, 7 and 2 all take a paginated users response but call different mapper
            // methods. The kind alone decides whether a page is treated as a person search, a
            // users page or an attendees page.
            case 8:
                return RestModelMapper.INSTANCE.mapPersonSearch((PaginatedUsersResponse) obj);
            case 7:
                return RestModelMapper.INSTANCE.mapUsersPage((PaginatedUsersResponse) obj);
            case 6:
                return RestModelMapper.INSTANCE.mapUser((UserResponse) obj);
            // Builds storage tag rows with the third argument fixed at 0. Unlike case 12, the
            // event id comes before the hex colour in the constructor.
            case 5: {
                List<ProfileTagResponse> tagResponses = (List<ProfileTagResponse>) obj;
                ArrayList<UserTagDB> tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagResponses, 10));
                for (ProfileTagResponse tagResponse : tagResponses) {
                    int id = tagResponse.getId();
                    String hex = tagResponse.getHex();
                    String value = tagResponse.getValue();
                    int eventId = tagResponse.getEventId();
                    tags.add(new UserTagDB(id, value, 0, eventId, hex));
                }
                return tags;
            }
            // Maps each discussion post through the shared mapper and keeps input order in the
            // returned list.
            case 4: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                List<SessionDiscussionPostResponse> postResponses = (List<SessionDiscussionPostResponse>) obj;
                ArrayList posts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(postResponses, 10));
                for (SessionDiscussionPostResponse postResponse : postResponses) {
                    posts.add(restModelMapper.mapSessionDiscussionPost(postResponse));
                }
                return posts;
            }
            // Uses the same per-notification mapping as case 14, but wraps the list with the meta
            // flag that tells whether more pages exist. The response must therefore carry its meta
            // object.
            case 3: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                NotificationsResponse notificationsResponse = (NotificationsResponse) obj;
                Iterable<NotificationResponse> notifications = notificationsResponse.getNotifications();
                ArrayList<NotificationDB> notificationList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifications, 10));
                for (NotificationResponse notification : notifications) {
                    notificationList.add(restModelMapper.mapNotification(notification));
                }
                return new PagedNotificationsDB(notificationList, notificationsResponse.getMeta().isMore());
            }
            case 2:
                return RestModelMapper.INSTANCE.mapAttendeesPage((PaginatedUsersResponse) obj);
            // Builds a check-in row from the summary, with the picture going through the shared
            // attachment mapping. A null checked-in flag is stored as false, so every row has a
            // definite state.
            case 1: {
                UserSummaryResponse userSummary = (UserSummaryResponse) obj;
                String id = userSummary.getId();
                String firstName = userSummary.getFirstName();
                String lastName = userSummary.getLastName();
                String qrCode = userSummary.getQrCode();
                AttachmentDB picture = RestModelMapper.INSTANCE.mapAttachment(userSummary.getPicture());
                String position = userSummary.getPosition();
                String company = userSummary.getCompany();
                Boolean checkedIn = userSummary.getCheckedIn();
                return new CheckInUserDB(id, firstName, lastName, qrCode, position, company, picture, checkedIn != null ? checkedIn.booleanValue() : false);
            }
            case 0:
                // Hands the whole list to the mapper as a raw List, without casting its elements.
                return RestModelMapper.INSTANCE.toDomainTreasureHuntLeaderBoardRow((List) obj);
            // Serves every kind not matched above.
            default: {
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                List<InteractiveMapResponse> mapResponses = (List<InteractiveMapResponse>) obj;
                // Locations from all maps are flattened into one list in map order. The location
                // rows, shapes, bravano and location-exhibitor pairs below all walk this same
                // list, so they stay in the same order.
                ArrayList locations = android.support.v4.media.c_2.h(mapResponses, "response");
                Iterator iterator = mapResponses.iterator();
                while (iterator.hasNext()) {
                    locations.addAll(((InteractiveMapResponse) iterator.next()).getInteractiveMapLocations());
                }
                // One map row is built per response, in input order. For example, two maps with 2
                // and 1 locations give 2 map rows, 3 location rows and 3 shapes.
                ArrayList<InteractiveMapDB> maps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mapResponses, 10));
                for (InteractiveMapResponse mapResponse : mapResponses) {
                    // Each map's image goes through the shared attachment mapping. The map's
                    // locations are not nested here; each location row is linked back by the
                    // interactive map id it stores.
                    maps.add(new InteractiveMapDB(mapResponse.getId(), mapResponse.getComponentId(), mapResponse.getName(), mapResponse.getOrder(), restModelMapper.mapAttachment(mapResponse.getImage())));
                }
                ArrayList<InteractiveMapLocationDB> locationDbs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
                for (InteractiveMapLocationResponse location : (ArrayList<InteractiveMapLocationResponse>) locations) {
                    // Location rows keep only the id, the owning map id and the name. The type,
                    // shape and exhibitors go into the other lists.
                    locationDbs.add(new InteractiveMapLocationDB(location.getId(), location.getInteractiveMapId(), location.getName()));
                }
                ArrayList<InteractiveMapShapeDB> shapes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
                for (InteractiveMapLocationResponse location : (ArrayList<InteractiveMapLocationResponse>) locations) {
                    String type = location.getType();
                    InteractiveMapShapeDB interactiveMapShapeDb = null;
                    // The hash code only narrows the choice, and equals then confirms the exact
                    // name. A different string that shares one of these hash codes still yields no
                    // shape. Matching is case sensitive, so "Ellipse" matches nothing.
                    switch (type.hashCode()) {
                        case -1656480802:
                            // An ellipse uses single selection with center, angle and radius, and
                            // leaves size and polygon points null. Each vector parses the first
                            // two strings of its list as floats, so a shorter list or a
                            // non-numeric entry throws and aborts the whole mapping.
                            if (type.equals("ellipse")) {
                                int id = location.getShape().getId();
                                int interactiveMapLocationId = location.getShape().getInteractiveMapLocationId();
                                MapSelection.SingleSelection singleSelection = MapSelection.SingleSelection.INSTANCE;
                                ArrayList<String> center = location.getShape().getCenter();
                                InteractiveMapVector2D centerVector = new InteractiveMapVector2D(Float.parseFloat(center.get(0)), Float.parseFloat(center.get(1)));
                                Float angle = location.getShape().getAngle();
                                // The angle is unboxed here, so an ellipse or rectangle shape must
                                // carry one.
                                float floatValue = angle.floatValue();
                                String color = location.getShape().getColor();
                                int thickness = location.getShape().getThickness();
                                boolean isTransparent = location.isTransparent();
                                ArrayList<String> radius = location.getShape().getRadius();
                                InteractiveMapVector2D radiusVector = new InteractiveMapVector2D(Float.parseFloat(radius.get(0)), Float.parseFloat(radius.get(1)));
                                interactiveMapShapeDb = new InteractiveMapShapeDB(id, interactiveMapLocationId, singleSelection, color, thickness, Float.valueOf(floatValue), isTransparent, centerVector, null, radiusVector, null);
                                break;
                            } else {
                                break;
                            }
                        case -397519558:
                            // A polygon uses multi selection and keeps only its points list,
                            // leaving angle, center, size and radius null. Each point takes the
                            // first two strings of its pair, so ["10.5","20"] becomes (10.5,
                            // 20.0).
                            if (type.equals("polygon")) {
                                int id = location.getShape().getId();
                                int interactiveMapLocationId = location.getShape().getInteractiveMapLocationId();
                                MapSelection.MultiSelection multiSelection = MapSelection.MultiSelection.INSTANCE;
                                String color = location.getShape().getColor();
                                int thickness = location.getShape().getThickness();
                                boolean isTransparent = location.isTransparent();
                                Iterable<InteractiveMapPolygonPointsResponse> polygonPoints = location.getShape().getPolygonPoints();
                                ArrayList<InteractiveMapVector2D> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(polygonPoints, 10));
                                for (InteractiveMapPolygonPointsResponse polygonPoint : polygonPoints) {
                                    points.add(new InteractiveMapVector2D(Float.parseFloat(polygonPoint.getPoints().get(0)), Float.parseFloat(polygonPoint.getPoints().get(1))));
                                }
                                interactiveMapShapeDb = new InteractiveMapShapeDB(id, interactiveMapLocationId, multiSelection, color, thickness, null, isTransparent, null, null, null, points);
                                break;
                            } else {
                                break;
                            }
                        case 1121299823:
                            // A rectangle uses no selection and fills center, size and angle,
                            // leaving radius and points null.
                            if (type.equals("rectangle")) {
                                int id = location.getShape().getId();
                                MapSelection.NoneSelection noneSelection = MapSelection.NoneSelection.INSTANCE;
                                int interactiveMapLocationId = location.getShape().getInteractiveMapLocationId();
                                ArrayList<String> center = location.getShape().getCenter();
                                InteractiveMapVector2D centerVector = new InteractiveMapVector2D(Float.parseFloat(center.get(0)), Float.parseFloat(center.get(1)));
                                ArrayList<String> size = location.getShape().getSize();
                                InteractiveMapVector2D sizeVector = new InteractiveMapVector2D(Float.parseFloat(size.get(0)), Float.parseFloat(size.get(1)));
                                Float angle = location.getShape().getAngle();
                                float floatValue = angle.floatValue();
                                String color = location.getShape().getColor();
                                int thickness = location.getShape().getThickness();
                                boolean isTransparent = location.isTransparent();
                                Float valueOf = Float.valueOf(floatValue);
                                interactiveMapShapeDb = new InteractiveMapShapeDB(id, interactiveMapLocationId, noneSelection, color, thickness, valueOf, isTransparent, centerVector, sizeVector, null, null);
                                break;
                            } else {
                                break;
                            }
                    }
                    // A type other than the three names leaves the shape null and throws here. One
                    // unsupported location therefore fails the whole batch rather than being
                    // skipped.
                    if (interactiveMapShapeDb != null) {
                        shapes.add(interactiveMapShapeDb);
                    } else {
                        throw new IllegalStateException("This InteractiveMapShapeType is not supported by RestModelMapper");
                    }
                }
                // Exhibitors are gathered from every location in location order and each is mapped
                // separately. An exhibitor listed under two locations yields two ExhibitorDB
                // entries.
                ArrayList<ExhibitorResponse> exhibitorResponses = new ArrayList<>();
                for (InteractiveMapLocationResponse location : (ArrayList<InteractiveMapLocationResponse>) locations) {
                    exhibitorResponses.addAll(location.getBravano());
                }
                ArrayList<ExhibitorDB> bravano = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exhibitorResponses, 10));
                for (ExhibitorResponse exhibitorResponse : exhibitorResponses) {
                    bravano.add(restModelMapper.mapExhibitor(exhibitorResponse));
                }
                // Builds one link per location-exhibitor pair. For example, a location with 3
                // exhibitors adds 3 links that all carry that location's id, and a location with
                // none adds nothing.
                ArrayList<LocationExhibitor> locationBravano = new ArrayList<>();
                for (InteractiveMapLocationResponse location : (ArrayList<InteractiveMapLocationResponse>) locations) {
                    Iterable<ExhibitorResponse> locationExhibitorResponses = location.getBravano();
                    ArrayList<LocationExhibitor> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locationExhibitorResponses, 10));
                    for (ExhibitorResponse exhibitorResponse : locationExhibitorResponses) {
                        pairs.add(new LocationExhibitor(location.getId(), exhibitorResponse.getId()));
                    }
                    locationBravano.addAll(pairs);
                }
                // The package carries five lists, four of them derived from the same flattened
                // locations, so entries line up by location order.
                return new InteractiveMapDBModelsPackage(maps, locationDbs, shapes, bravano, locationBravano);
            }
        }
    }

    /**
     * The kind given here stays fixed for the life of the instance. No value is rejected, since
     * unknown kinds fall to the default branch.
     */
    public RestResponseMapper(int kind) {
        this.kind = kind;
    }
}
