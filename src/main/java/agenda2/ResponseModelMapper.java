/*
 * Converts database rows into domain models through a single apply method whose conversion is
 * chosen by the classId fixed at construction, with cases 0 to 28 and a default that maps folder
 * items. Each case casts its input to its expected type and then either builds the result inline
 * or delegates to DataModelMapper. Several pairs of cases run identical code: 3 and 4, 8 and 9, 11
 * and 13, and 22 and 23. Inline branches cover session ratings responses, session attachments,
 * attendances, an alphabetic user list with first-letter flags, an event with its components, days
 * with unavailabilities, comments, channels, inbox messages, a component, partner contact persons
 * and one photo with its user.
 */
package agenda2;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.component.model.ComponentIconDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.partners.model.PartnerContactPersonDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.checkin2.CheckInUserListItem;
import app.domain.event.EventWithComponentsDomainModel;
import app.domain.usecase.PersonListItem;
import app.agenda5.EventDay;
import app.sessions.SessionAttendanceDomainModel;
import app.storage2.AttachmentDB;
import app.feed.entity.BralaVoChannelDB;
import app.feed.entity.BralaVoCommentDB;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.privario.photo.PrivaRioPhotoDB;
import app.privario.photo.PrivaRioPhotoWithUserDB;
import privario.PrivaRioDomainModel;
import partners.db.PartnerContactPersonDB;
import database.SessionAttendanceDB;
import bralavo.BralaVoChannelDomainModel;
import bralavo.BralaVoCommentDomainModel;
import inbox.InboxMessageDomainModel;
import agendarating.DorvoRioResponse;
import sessiondb.SessionAttachment;
import rh.BrareRioResponseDb;
import articledb.ArticleDb;
import xh.CheckInUser;
import eventdb.DbComponent;
import eventdb.DayDB;
import eventdb.DbEventWithComponents;
import eventdb.DayWithUnavailabilityDb;
import eventdb.UnavailabilityDb;
import inboxdb.InboxMessageDb;
import inboxdb.InboxMessageDetail;
import availability.UnavailabilityDomainModel;
import availability.DayWithUnavailabilityDomainModel;
import runtime.Intrinsics;
import collections.CollectionUtils;
import reactive.Function;
import arch.ReservationFunction;

/**
 * Maps database query results to domain models; {@code classId} selects the mapping.
 */
public final class ResponseModelMapper implements Function, ReservationFunction {
    /**
     * Assigned once in the constructor. Any value outside 0 to 28, negative ones included, makes
     * apply take the default folder-item branch.
     */
    public final int classId;

    /**
     * The result type depends on classId: a single model for cases 7, 11, 13, 15, 19, 22, 23, 24
     * and 27, and a list for the others. No state survives between calls, so an instance can be
     * reused.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.classId) {
            case 0:
                List<? extends BrareRioResponseDb> responses = (List) value;
                Intrinsics.checkNotNullParameter(responses, "responses");
                // The size is only a capacity hint. The result holds one DorvoRioResponse
                // per input row, in input order, and an empty input gives an empty list.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(responses, 10));
                for (BrareRioResponseDb brareRioResponseDb : responses) {
                    arrayList.add(new DorvoRioResponse(brareRioResponseDb.id, brareRioResponseDb.brareRioId, brareRioResponseDb.agendaSessionId, brareRioResponseDb.answerIdsResponse, brareRioResponseDb.openQuestionResponse));
                }
                return arrayList;
            case 1:
                List<? extends SessionAttachment> attachments = (List) value;
                Intrinsics.checkNotNullParameter(attachments, "attachments");
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(attachments, 10));
                for (SessionAttachment sessionAttachment : attachments) {
                    // Each session attachment row becomes one AgendaSessionAttachmentDomainModel
                    // with id, name, file URL, content type and size copied as they are.
                    arrayList2.add(new AgendaSessionAttachmentDomainModel(sessionAttachment.id, sessionAttachment.name, sessionAttachment.fileUrl, sessionAttachment.contentType, sessionAttachment.size));
                }
                return arrayList2;
            case 2:
                List<? extends SessionAttendanceDB> attendancesDB = (List) value;
                Intrinsics.checkNotNullParameter(attendancesDB, "attendancesDB");
                ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(attendancesDB, 10));
                for (SessionAttendanceDB sessionAttendanceDB : attendancesDB) {
                    // Only actionType, agendaSessionId and updatedAt are carried over into each
                    // attendance model.
                    arrayList3.add(new SessionAttendanceDomainModel(sessionAttendanceDB.actionType, sessionAttendanceDB.agendaSessionId, sessionAttendanceDB.updatedAt));
                }
                return arrayList3;
            case 3:
                // Cases 3 and 4 both delegate to mapQuizAnswers and return the same kind of
                // result.
                return DataModelMapper.INSTANCE.mapQuizAnswers((List) value);
            case 4:
                return DataModelMapper.INSTANCE.mapQuizAnswers((List) value);
            case 5:
                return DataModelMapper.INSTANCE.mapAttachments((List) value);
            case 6:
                return DataModelMapper.INSTANCE.mapPhotos((List) value);
            case 7:
                return DataModelMapper.INSTANCE.mapArticle((ArticleDb) value);
            case 8:
                // Cases 8 and 9 both delegate to mapArticles.
                return DataModelMapper.INSTANCE.mapArticles((List) value);
            case 9:
                return DataModelMapper.INSTANCE.mapArticles((List) value);
            case 10:
                return DataModelMapper.INSTANCE.mapComponentSpeakers((List) value);
            case 11:
                return DataModelMapper.INSTANCE.mapCheckInUser((CheckInUser) value);
            case 12:
                List<? extends UserDomainModel> users = (List) value;
                Intrinsics.checkNotNullParameter(users, "users");
                // The set records the uppercase initials already seen in this call. It is rebuilt
                // on every call, so flags never depend on an earlier list.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ArrayList arrayList5 = new ArrayList();
                // Only the first user under each initial letter is flagged, so the list can show letter headers
                for (UserDomainModel user : users) {
                    // The initial is the first character of lastName, uppercased, so "adams" and
                    // "Allen" share "A". An empty lastName throws StringIndexOutOfBoundsException
                    // here.
                    String initial = String.valueOf(Character.toUpperCase(user.lastName.charAt(0)));
                    boolean isFirstWithInitial;
                    if (!linkedHashSet.contains(initial)) {
                        linkedHashSet.add(initial);
                        isFirstWithInitial = true;
                    } else {
                        isFirstWithInitial = false;
                    }
                    // Flags follow input order. For last names adams, Baker, Allen, the flags are
                    // true, true, false, so a letter's flagged user is its first occurrence even
                    // when the input is not grouped by letter.
                    arrayList5.add(new CheckInUserListItem(user, isFirstWithInitial));
                }
                return arrayList5;
            case 13:
                // Identical to case 11: a single check-in user mapped by mapCheckInUser.
                return DataModelMapper.INSTANCE.mapCheckInUser((CheckInUser) value);
            case 14:
                return DataModelMapper.INSTANCE.mapSpeakers((List) value);
            case 15:
                DbEventWithComponents eventWithComponents = (DbEventWithComponents) value;
                Intrinsics.checkNotNullParameter(eventWithComponents, "eventWithComponents");
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                // The event and its component list are mapped separately through the same
                // DataModelMapper instance and then combined into one
                // EventWithComponentsDomainModel.
                EventDomainModel eventDomainModel = dataModelMapper.mapEvent(eventWithComponents.event);
                List<CalviTiaModel> componentList = dataModelMapper.mapComponents(eventWithComponents.components);
                return new EventWithComponentsDomainModel(eventDomainModel, componentList);
            case 16:
                return DataModelMapper.INSTANCE.mapComponents((List) value);
            case 17:
                List<? extends DayWithUnavailabilityDb> daysWithUnavailabilityDB = (List) value;
                Intrinsics.checkNotNullParameter(daysWithUnavailabilityDB, "daysWithUnavailabilityDB");
                ArrayList arrayList7 = new ArrayList(CollectionUtils.collectionSizeOrDefault(daysWithUnavailabilityDB, 10));
                for (DayWithUnavailabilityDb dayWithUnavailabilityDb : daysWithUnavailabilityDB) {
                    Intrinsics.checkNotNullParameter(dayWithUnavailabilityDb, "daysWithUnavailabilityDB");
                    // Each day's unavailabilities are mapped in order into their own list, so a
                    // day with none still appears in the result, with an empty list.
                    ArrayList arrayList8 = new ArrayList(CollectionUtils.collectionSizeOrDefault(dayWithUnavailabilityDb.unavailabilities, 10));
                    for (UnavailabilityDb unavailabilityDb : dayWithUnavailabilityDb.unavailabilities) {
                        Intrinsics.checkNotNullParameter(unavailabilityDb, "unavailability");
                        arrayList8.add(new UnavailabilityDomainModel(unavailabilityDb.id, unavailabilityDb.startsAt, unavailabilityDb.endsAt));
                    }
                    DayDB dayDb = dayWithUnavailabilityDb.day;
                    Intrinsics.checkNotNullParameter(dayDb, "day");
                    // The day row is reduced to an EventDay built from its id and date alone.
                    arrayList7.add(new DayWithUnavailabilityDomainModel(new EventDay(dayDb.id, dayDb.date), arrayList8));
                }
                return arrayList7;
            case 18:
                return DataModelMapper.INSTANCE.mapLocations((List) value);
            case 19:
                BralaVoCommentWithUserDB commentWithUserDb = (BralaVoCommentWithUserDB) value;
                Intrinsics.checkNotNullParameter(commentWithUserDb, "commentWithUser");
                int commentId = commentWithUserDb.comment.id;
                // Built the same way as ContentModelMapper case 9: the comment fields come from
                // the comment row and the author comes from mapUser.
                UserDomainModel commentUser = DataModelMapper.INSTANCE.mapUser(commentWithUserDb.user, null);
                BralaVoCommentDB comment = commentWithUserDb.comment;
                return new BralaVoCommentDomainModel(commentId, comment.postId, commentUser, comment.message, comment.createdAt, comment.updatedAt, comment.edited);
            case 20:
                List<? extends BralaVoChannelDB> channelList = (List) value;
                Intrinsics.checkNotNullParameter(channelList, "channelList");
                ArrayList arrayList9 = new ArrayList(CollectionUtils.collectionSizeOrDefault(channelList, 10));
                for (BralaVoChannelDB bralaVoChannelDB : channelList) {
                    // Channels keep input order; position is copied and not used for sorting.
                    arrayList9.add(new BralaVoChannelDomainModel(bralaVoChannelDB.id, bralaVoChannelDB.name, bralaVoChannelDB.isDefault, bralaVoChannelDB.position));
                }
                return arrayList9;
            case 21:
                return DataModelMapper.INSTANCE.mapInboxMessages((List) value);
            case 22:
                InboxMessageDetail messageWithUser = (InboxMessageDetail) value;
                Intrinsics.checkNotNullParameter(messageWithUser, "messageWithUser");
                InboxMessageDb messageDb = messageWithUser.message;
                int messageId = messageDb.id;
                String messageTitle = messageDb.title;
                // The sender is mapped from the user row joined to the message, while id, title,
                // content, timestamps and state come from the message row. Case 23 repeats this
                // code exactly.
                UserDomainModel sender = DataModelMapper.INSTANCE.mapUser(messageWithUser.user, null);
                InboxMessageDb messageContentDb = messageWithUser.message;
                return new InboxMessageDomainModel(messageId, messageTitle, sender, messageContentDb.content, messageContentDb.createdAt, messageContentDb.updatedAt, messageContentDb.state);
            case 23:
                InboxMessageDetail messageWithUser2 = (InboxMessageDetail) value;
                Intrinsics.checkNotNullParameter(messageWithUser2, "messageWithUser");
                InboxMessageDb messageDb2 = messageWithUser2.message;
                int messageId2 = messageDb2.id;
                String messageTitle2 = messageDb2.title;
                UserDomainModel sender2 = DataModelMapper.INSTANCE.mapUser(messageWithUser2.user, null);
                InboxMessageDb messageContentDb2 = messageWithUser2.message;
                return new InboxMessageDomainModel(messageId2, messageTitle2, sender2, messageContentDb2.content, messageContentDb2.createdAt, messageContentDb2.updatedAt, messageContentDb2.state);
            case 24:
                DbComponent component = (DbComponent) value;
                Intrinsics.checkNotNullParameter(component, "dbComponent");
                // Same construction as ContentModelMapper case 4, so a component with a null icon
                // throws here as well.
                return new CalviTiaModel(component.id, component.eventId, component.name, component.type, component.order, component.isVisible, component.isEnabled, component.additionalInfo, new ComponentIconDomainModel(component.icon.id, component.icon.name), component.url);
            case 25:
                List<? extends PartnerContactPersonDB> contactPersons = (List) value;
                Intrinsics.checkNotNullParameter(contactPersons, "contactPersons");
                ArrayList arrayList10 = new ArrayList(CollectionUtils.collectionSizeOrDefault(contactPersons, 10));
                for (PartnerContactPersonDB partnerContactPersonDB : contactPersons) {
                    // The numeric id is turned into its decimal string, because
                    // PartnerContactPersonDomainModel takes a String id.
                    String personId = String.valueOf(partnerContactPersonDB.id);
                    String firstName = partnerContactPersonDB.firstName;
                    String lastName = partnerContactPersonDB.lastName;
                    // A null last name becomes a single space, while every other nullable text
                    // field is passed through unchanged.
                    if (lastName == null) {
                        lastName = " ";
                    }
                    String jobTitle = partnerContactPersonDB.jobTitle;
                    String email = partnerContactPersonDB.email;
                    String phone = partnerContactPersonDB.phone;
                    AttachmentDB attachmentDB = partnerContactPersonDB.avatar;
                    // A contact person without an avatar maps to a null attachment.
                    AttachmentDomainModel attachmentDomainModel = attachmentDB != null ? new AttachmentDomainModel(attachmentDB.id, attachmentDB.fileName, attachmentDB.fileUrl, attachmentDB.thumbnailUrl, attachmentDB.mimeType, attachmentDB.width, attachmentDB.height, attachmentDB.size) : null;
                    // Every contact person gets false as the list-item flag. No first-letter
                    // grouping is computed here, unlike case 12.
                    arrayList10.add(new PersonListItem(new PartnerContactPersonDomainModel(personId, firstName, lastName, jobTitle, attachmentDomainModel, email, phone), false));
                }
                return arrayList10;
            case 26:
                return DataModelMapper.INSTANCE.mapPrivaRioPhotos((List) value);
            case 27:
                PrivaRioPhotoWithUserDB photoWithUser = (PrivaRioPhotoWithUserDB) value;
                Intrinsics.checkNotNullParameter(photoWithUser, "photoWithUser");
                PrivaRioPhotoDB photo = photoWithUser.photo;
                AttachmentDB photoAttachmentDB = photo.attachment;
                AttachmentDomainModel photoAttachment = photoAttachmentDB != null ? new AttachmentDomainModel(photoAttachmentDB.id, photoAttachmentDB.fileName, photoAttachmentDB.fileUrl, photoAttachmentDB.thumbnailUrl, photoAttachmentDB.mimeType, photoAttachmentDB.width, photoAttachmentDB.height, photoAttachmentDB.size) : null;
                // A photo row with no attachment throws here, so this mapping never yields a
                // PrivaRioDomainModel without an image.
                Intrinsics.checkNotNull(photoAttachment);
                // The photo's user goes through the static mapPrivaRioUser instead of a method on
                // DataModelMapper.INSTANCE.
                UserDomainModel photoUser = DataModelMapper.mapPrivaRioUser(photoWithUser.user);
                PrivaRioPhotoDB photoFlags = photoWithUser.photo;
                // photoFlags reads the same photoWithUser.photo field as photo, so liked and
                // ownedByUser come from the same row as the id and counts.
                return new PrivaRioDomainModel(photo.id, photo.createdAt, photo.likesCount, photoFlags.liked, photoFlags.ownedByUser, photoAttachment, photoUser);
            case 28:
                return DataModelMapper.INSTANCE.mapQuizQuestions((List) value);
            default:
                // Every classId not matched above ends here, so a wrong classId yields a
                // folder-item mapping or a ClassCastException instead of a clear error.
                return DataModelMapper.INSTANCE.mapFolderItems((List) value);
        }
    }

    /**
     * The classId given here selects the branch apply uses on every later call.
     */
    public ResponseModelMapper(int classId) {
        this.classId = classId;
    }
}
