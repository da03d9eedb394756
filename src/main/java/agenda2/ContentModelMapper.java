/*
 * Converts database query results into domain models through one apply method whose branch is
 * fixed by the classId given to the constructor, so each instance always performs the same
 * conversion. The input is cast to the type that branch expects, and a value of another type fails
 * at that cast with a ClassCastException. Some branches build the domain objects inline: ratings,
 * paged users, components, comments, channels, interactive maps, quiz questions, resource
 * categories, social news and venue categories. Others hand the whole input to
 * DataModelMapper.INSTANCE. Every classId outside 0 to 19, negative ones included, falls through
 * to the venue-category mapping. List branches keep input order, except quiz answers and resource
 * categories and resources, which are sorted first.
 */
package agenda2;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel;
import com.quaderel.domain.resources.ResourceCategoryDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import com.quaderel.domain.socialmedia.SocialMediaNewsType;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import maps.MapSizes;
import app.sorting2.QuizAnswerComparator;
import app.sorting2.ResourceCategoryComparator;
import app.sorting2.ResourceComparator;
import app.feed.entity.BralaVoChannelDB;
import app.feed.entity.BralaVoCommentDB;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.paging.PagedUsersDomainModel;
import app.socialmedia.SocialMediaNews;
import app.socialmedia.SocialMediaNewsWithTitle;
import app.eltavan.SpeakerWithSpeakerDetailsEntity;
import app.storage2.AttachmentDB;
import app.venues.VenuesCategoryWithCount;
import app.venues.cache.VenuesCategoryDB;
import app.venues.cache.VenuesCategoryWithCountDB;
import domain.quiz.QuizAnswerDomainModel;
import domain.quiz.QuizQuestionDomainModel;
import domain.quiz.QuizResponseDomainModel;
import bralavo.BralaVoChannelDomainModel;
import bralavo.BralaVoCommentDomainModel;
import interactivemap.InteractiveMapDb;
import interactivemap.InteractiveMapWithLocationsDb;
import interactivemap.InteractiveMapLocationWithJoinsDb;
import map.InteractiveMapDomainModel;
import userstore.PagedUsersDB;
import userstore.UserDB;
import resources.ResourceCategoryDB;
import resources.ResourceCategoryWithResourcesDB;
import resources.ResourceDB;
import quizdb.QuizAnswerDB;
import quizdb.QuizQuestionDB;
import quizdb.QuizQuestionWithAnswersAndResponsesDB;
import quizdb.QuizResponseDB;
import sessiondb.SessionRating;
import agendarating.AverageRating;
import socialnews.SocialMediaNewsItem;
import eventdb.DbComponent;
import xh.CheckInUser;
import runtime.Intrinsics;
import collections.CollectionUtils;
import reactive.Function;
import arch.ReservationFunction;

/**
 * Maps database query results to domain models; {@code classId} selects the mapping.
 */
public final class ContentModelMapper implements Function, ReservationFunction {
    /**
     * Set only by the constructor and never changed, so the branch taken by apply is the same on
     * every call. Values 0 to 19 pick a case and any other value picks the default branch.
     */
    public final int classId;

    /**
     * Returns either one domain object or a new list, depending on classId, and the caller must
     * pass the input type that case casts to. No state is written between calls, so one instance
     * can be applied to any number of values.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.classId) {
            case 0:
                SessionRating ratingDB = (SessionRating) value;
                Intrinsics.checkNotNullParameter(ratingDB, "ratingDB");
                return new AverageRating(ratingDB.id, ratingDB.average, ratingDB.count);
            case 1:
                PagedUsersDB pagedUsers = (PagedUsersDB) value;
                Intrinsics.checkNotNullParameter(pagedUsers, "model");
                Iterable usersDB = pagedUsers.users;
                Intrinsics.checkNotNullParameter(usersDB, "users");
                // The size only sets the ArrayList's initial capacity. The returned page holds one
                // UserDomainModel per UserDB, in iteration order.
                ArrayList<UserDomainModel> userList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(usersDB, 10));
                for (UserDB userDB : (Iterable<UserDB>) usersDB) {
                    userList.add(DataModelMapper.INSTANCE.mapUser(userDB, null));
                }
                // The page number and hasNextPage are copied unchanged, so paging state passes
                // straight through the mapping.
                return new PagedUsersDomainModel(userList, pagedUsers.page, pagedUsers.hasNextPage);
            case 2:
                return DataModelMapper.INSTANCE.mapAttachments((List) value);
            case 3:
                return DataModelMapper.INSTANCE.mapPhotos((List) value);
            case 4:
                DbComponent component = (DbComponent) value;
                Intrinsics.checkNotNullParameter(component, "dbComponent");
                // The icon is read through component.icon with no null check, so a component whose
                // icon is null throws a NullPointerException here instead of producing a model
                // without an icon.
                return new CalviTiaModel(component.id, component.eventId, component.name, component.type, component.order, component.isVisible, component.isEnabled, component.additionalInfo, new ComponentIconDomainModel(component.icon.id, component.icon.name), component.url);
            case 5:
                return DataModelMapper.INSTANCE.mapComponentSpeakers((List) value);
            case 6:
                List<? extends CheckInUser> checkInUsers = (List) value;
                Intrinsics.checkNotNullParameter(checkInUsers, "users");
                ArrayList arrayList1 = new ArrayList(CollectionUtils.collectionSizeOrDefault(checkInUsers, 10));
                for (CheckInUser checkInUser : checkInUsers) {
                    arrayList1.add(DataModelMapper.INSTANCE.mapCheckInUser(checkInUser));
                }
                return arrayList1;
            // Cases 7 and 8 both hand the list to mapComponents and give identical results.
            case 7:
                return DataModelMapper.INSTANCE.mapComponents((List) value);
            case 8:
                return DataModelMapper.INSTANCE.mapComponents((List) value);
            case 9:
                // The comment's own fields come from commentWithUserDb.comment and its author from
                // mapping commentWithUserDb.user separately. ResponseModelMapper case 19 builds
                // the same model in the same way.
                BralaVoCommentWithUserDB commentWithUserDb = (BralaVoCommentWithUserDB) value;
                Intrinsics.checkNotNullParameter(commentWithUserDb, "commentWithUser");
                int commentId = commentWithUserDb.comment.id;
                UserDomainModel commentUser = DataModelMapper.INSTANCE.mapUser(commentWithUserDb.user, null);
                BralaVoCommentDB comment = commentWithUserDb.comment;
                return new BralaVoCommentDomainModel(commentId, comment.postId, commentUser, comment.message, comment.createdAt, comment.updatedAt, comment.edited);
            case 10:
                List<? extends BralaVoChannelDB> channelList = (List) value;
                Intrinsics.checkNotNullParameter(channelList, "channelList");
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(channelList, 10));
                Iterator<? extends BralaVoChannelDB> it = channelList.iterator();
                while (it.hasNext()) {
                    BralaVoChannelDB bralaVoChannelDB = it.next();
                    // Channels keep their input order; position is copied as a field and is not
                    // used for sorting here.
                    arrayList.add(new BralaVoChannelDomainModel(bralaVoChannelDB.id, bralaVoChannelDB.name, bralaVoChannelDB.isDefault, bralaVoChannelDB.position));
                }
                return arrayList;
            case 11:
                return DataModelMapper.INSTANCE.mapQuizAnswers((List) value);
            case 12:
                List<InteractiveMapWithLocationsDb> mapsWithLocations = (List) value;
                Intrinsics.checkNotNullParameter(mapsWithLocations, "mapsWithLocations");
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(mapsWithLocations, 10));
                Iterator<InteractiveMapWithLocationsDb> it2 = mapsWithLocations.iterator();
                while (it2.hasNext()) {
                    InteractiveMapWithLocationsDb mapWithLocations = it2.next();
                    // The map's own scalar fields are read first, and then its locations and its
                    // optional image are mapped for the same InteractiveMapDomainModel.
                    InteractiveMapDb interactiveMap = mapWithLocations.map;
                    int mapId = interactiveMap.id;
                    int componentId = interactiveMap.componentId;
                    String name = interactiveMap.name;
                    int order = interactiveMap.order;
                    List<InteractiveMapLocationWithJoinsDb> locationsDb = mapWithLocations.locations;
                    Intrinsics.checkNotNullParameter(locationsDb, "locations");
                    ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(locationsDb, 10));
                    for (InteractiveMapLocationWithJoinsDb interactiveMapLocationWithJoinsDb : locationsDb) {
                        // Each location goes through DataModelMapper.mapLocation, so the domain
                        // list has one entry per location row, in the same order.
                        arrayList3.add(DataModelMapper.INSTANCE.mapLocation(interactiveMapLocationWithJoinsDb));
                    }
                    AttachmentDB attachmentDB = mapWithLocations.map.image;
                    // A map without an image still gets mapped, with a null attachment. All eight
                    // attachment fields are copied when an image is present.
                    AttachmentDomainModel attachmentDomainModel3 = attachmentDB != null ? new AttachmentDomainModel(attachmentDB.id, attachmentDB.fileName, attachmentDB.fileUrl, attachmentDB.thumbnailUrl, attachmentDB.mimeType, attachmentDB.width, attachmentDB.height, attachmentDB.size) : null;
                    arrayList2.add(new InteractiveMapDomainModel(mapId, componentId, name, order, attachmentDomainModel3, arrayList3));
                }
                return arrayList2;
            case 13:
                return DataModelMapper.INSTANCE.mapPrivaRioPhotos((List) value);
            case 14:
                List<QuizQuestionWithAnswersAndResponsesDB> quizQuestions = (List) value;
                Intrinsics.checkNotNullParameter(quizQuestions, "quizQuestionsWithAnswersAndResponses");
                ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(quizQuestions, 10));
                Iterator<QuizQuestionWithAnswersAndResponsesDB> it3 = quizQuestions.iterator();
                while (it3.hasNext()) {
                    QuizQuestionWithAnswersAndResponsesDB questionWithAnswers = it3.next();
                    QuizQuestionDB quizQuestionDB = questionWithAnswers.question;
                    int questionId = quizQuestionDB.id;
                    int quizId = quizQuestionDB.quizId;
                    String text = quizQuestionDB.text;
                    QuizQuestionModeDomainModel quizQuestionModeDomainModel = quizQuestionDB.mode;
                    int questionOrder = quizQuestionDB.order;
                    List answersDB = questionWithAnswers.answers;
                    Iterable<QuizResponseDB> quizResponsesDB = questionWithAnswers.responses;
                    // Sorting before the LinkedHashMap is filled makes the map's iteration order
                    // follow QuizAnswerComparator instead of database order.
                    List sortedAnswers = CollectionsKt.sortedWith(answersDB, new QuizAnswerComparator<>());
                    // The capacity comes from the sorted answer count and is raised to at least
                    // 16. It affects only allocation, so a question with two answers still gets a
                    // 16-slot map and holds two entries.
                    int capacity = MapSizes.mapCapacity(CollectionUtils.collectionSizeOrDefault(sortedAnswers, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    // Each answer is paired with the user's response to it, or null if there is none
                    Map<QuizAnswerDomainModel, QuizResponseDomainModel> answers = new LinkedHashMap<>(capacity);
                    Iterator it4 = sortedAnswers.iterator();
                    while (it4.hasNext()) {
                        QuizAnswerDB quizAnswerDB = (QuizAnswerDB) it4.next();
                        Intrinsics.checkNotNullParameter(quizAnswerDB, "quizAnswer");
                        QuizAnswerDomainModel quizAnswerDomainModel = new QuizAnswerDomainModel(quizAnswerDB.id, quizAnswerDB.questionId, quizAnswerDB.text, quizAnswerDB.correct, quizAnswerDB.mode, quizAnswerDB.order);
                        QuizResponseDB matchingResponse = null;
                        // Every response is scanned for every answer, and null responses are
                        // skipped. The first response whose answerId equals the answer id wins and
                        // the scan stops. For example, with answers 5 and 6 and a single response
                        // for answer 6, the map becomes {5 → null, 6 → response(6, content)}.
                        for (QuizResponseDB quizResponseDB : quizResponsesDB) {
                            if (quizResponseDB != null && quizAnswerDB.id == quizResponseDB.answerId) {
                                matchingResponse = quizResponseDB;
                                break;
                            }
                        }
                        // Answers with no matching response are still put in the map, with a null
                        // value, so the map always has one key per answer.
                        answers.put(quizAnswerDomainModel, matchingResponse != null ? new QuizResponseDomainModel(matchingResponse.answerId, matchingResponse.content) : null);
                    }
                    arrayList4.add(new QuizQuestionDomainModel(questionId, quizId, text, quizQuestionModeDomainModel, questionOrder, answers));
                }
                return arrayList4;
            case 15:
                List<ResourceCategoryWithResourcesDB> categories = (List) value;
                Intrinsics.checkNotNullParameter(categories, "categories");
                List categoriesSorted = CollectionsKt.sortedWith(categories, new ResourceCategoryComparator<>());
                ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSizeOrDefault(categoriesSorted, 10));
                Iterator it6 = categoriesSorted.iterator();
                while (it6.hasNext()) {
                    ResourceCategoryWithResourcesDB categoryWithResources = (ResourceCategoryWithResourcesDB) it6.next();
                    ResourceCategoryDB categoryDB = categoryWithResources.category;
                    int categoryId = categoryDB.id;
                    int categoryComponentId = categoryDB.componentId;
                    int categoryOrder = categoryDB.order;
                    String updatedAt = categoryDB.updatedAt;
                    String createdAt = categoryDB.createdAt;
                    String title = categoryDB.title;
                    List resourcesSorted = CollectionsKt.sortedWith(categoryWithResources.resources, new ResourceComparator<>());
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSizeOrDefault(resourcesSorted, 10));
                    Iterator it7 = resourcesSorted.iterator();
                    while (it7.hasNext()) {
                        ResourceDB resourceDB = (ResourceDB) it7.next();
                        arrayList6.add(new ResourceDomainModel(resourceDB.id, resourceDB.title, resourceDB.categoryId, resourceDB.order, resourceDB.type, resourceDB.html, resourceDB.css, resourceDB.url, resourceDB.createdAt, resourceDB.updatedAt));
                    }
                    // The constructor takes title before componentId, and createdAt before
                    // updatedAt, unlike the order in which the fields were read above, so keep
                    // this argument order when editing.
                    arrayList5.add(new ResourceCategoryDomainModel(categoryId, title, categoryComponentId, arrayList6, categoryOrder, createdAt, updatedAt));
                }
                return arrayList5;
            case 16:
                return DataModelMapper.INSTANCE.mapFolderItems((List) value);
            case 17:
                SocialMediaNewsWithTitle newsWithTitle = (SocialMediaNewsWithTitle) value;
                Intrinsics.checkNotNullParameter(newsWithTitle, "newsWithTitle");
                SocialMediaNews newsDB = newsWithTitle.news;
                int newsId = newsDB.id;
                String channelTitle = newsWithTitle.channel.title;
                String newsTitle = newsDB.title;
                String newsMessage = newsDB.message;
                SocialMediaNewsType.Companion companion = SocialMediaNewsType.Companion;
                String type = newsDB.type;
                companion.getClass();
                Intrinsics.checkNotNullParameter(type, "value");
                // The news type string is resolved by comparing it with getValue() of every
                // SocialMediaNewsType constant in declaration order. The first equal value builds
                // and returns the item straight from inside the loop.
                for (SocialMediaNewsType newsType : SocialMediaNewsType.values()) {
                    if (Intrinsics.areEqual(newsType.getValue(), type)) {
                        AttachmentDB attachmentDB2 = newsWithTitle.news.attachment;
                        // A news row without an attachment maps to a null attachment, while a row
                        // with one gets all eight attachment fields copied.
                        AttachmentDomainModel attachmentDomainModel4 = attachmentDB2 != null ? new AttachmentDomainModel(attachmentDB2.id, attachmentDB2.fileName, attachmentDB2.fileUrl, attachmentDB2.thumbnailUrl, attachmentDB2.mimeType, attachmentDB2.width, attachmentDB2.height, attachmentDB2.size) : null;
                        SocialMediaNews newsDB2 = newsWithTitle.news;
                        return new SocialMediaNewsItem(newsId, channelTitle, newsTitle, newsMessage, newsType, newsDB2.publishedAt, newsDB2.url, newsDB2.likesCount, attachmentDomainModel4);
                    }
                }
                // Reached only when no constant's value equals the stored type string, so an
                // unknown type ends the mapping with an exception instead of producing an item.
                throw new IllegalArgumentException("Unknown SocialMediaNewsType value!");
            case 18:
                return DataModelMapper.INSTANCE.mapSpeakerWithDetails((SpeakerWithSpeakerDetailsEntity) value);
            case 19:
                return DataModelMapper.INSTANCE.mapVenues((List) value);
            default:
                // Runs for every classId not listed above, such as 20 or -1. Each category row
                // becomes a VenuesCategoryDomainModel paired with its count, which is copied
                // unchanged.
                List<? extends VenuesCategoryWithCountDB> dordeRexWithCountDB = (List) value;
                Intrinsics.checkNotNullParameter(dordeRexWithCountDB, "dordeRexWithCountDB");
                ArrayList arrayList7 = new ArrayList(CollectionUtils.collectionSizeOrDefault(dordeRexWithCountDB, 10));
                for (VenuesCategoryWithCountDB categoryWithCount : dordeRexWithCountDB) {
                    VenuesCategoryDB venuesCategoryDB = categoryWithCount.category;
                    VenuesCategoryDomainModel venuesCategory = new VenuesCategoryDomainModel(venuesCategoryDB.id, venuesCategoryDB.componentId, venuesCategoryDB.name, venuesCategoryDB.order);
                    arrayList7.add(new VenuesCategoryWithCount(venuesCategory, categoryWithCount.count));
                }
                return arrayList7;
        }
    }

    /**
     * The classId passed here fixes which branch apply runs for the whole life of the instance.
     */
    public ContentModelMapper(int classId) {
        this.classId = classId;
    }
}
