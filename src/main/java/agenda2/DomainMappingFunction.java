/*
 * Holds shared, stateless mapping and filter functions, one static instance per caseIndex. The
 * Predicate method a ignores caseIndex and only asks whether a List is non-empty. apply switches
 * on caseIndex and does one of three things. It answers whether a List is non-empty, or returns
 * Boolean.TRUE for any non-null input of the expected type so that a stream of writes becomes a
 * success flag. Otherwise it derives pagination metadata from a freshly loaded page: a last id, a
 * minimum timestamp or a last message time, together with a has-more flag.
 */
package agenda2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.checkin2.CheckInPageMeta;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.feed.entity.BralaVoInsertModelWithMeta;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import xh.CheckInUser;
import xh.PagedCheckInUsers;
import dateformat.EventDatesKt;
import bralavo.BralaVoPaginationMetaDomainModel;
import app.friends.FriendInvitationsInsertModel;
import inbox.InboxMessagesMetaDomainModel;
import inboxdb.InboxMessage;
import inboxdb.InboxMessageDetail;
import inboxdb.InboxMessagesInsertModel;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import partners.db.PartnersCategoriesWithPartnersAndContactPersonsDB;
import app.privario.photo.PrivaRioPhotoWithUserDB;
import pr.k_2;
import resources.ResourceCategoriesWithResourcesDB;
import uq.Function;
import uq.Predicate;
import zr.Intrinsics;

public final class DomainMappingFunction
implements Function,
Predicate {
    /**
     * Each constant's number is the caseIndex that apply switches on. The NOT_EMPTY constants give
     * the same answer as method a.
     */
    public static final DomainMappingFunction NOT_EMPTY_0 = new DomainMappingFunction(0);
    public static final DomainMappingFunction NOT_EMPTY_1 = new DomainMappingFunction(1);
    public static final DomainMappingFunction NOT_EMPTY_2 = new DomainMappingFunction(2);
    public static final DomainMappingFunction NOT_EMPTY_3 = new DomainMappingFunction(3);
    /**
     * Turns a page of check-in users into the cursor for the next request.
     */
    public static final DomainMappingFunction CHECK_IN_PAGE_META = new DomainMappingFunction(4);
    public static final DomainMappingFunction LIST_TO_TRUE_5 = new DomainMappingFunction(5);
    public static final DomainMappingFunction LIST_TO_TRUE_6 = new DomainMappingFunction(6);
    public static final DomainMappingFunction NOT_EMPTY_7 = new DomainMappingFunction(7);
    /**
     * Maps an Integer count to whether it is above zero.
     */
    public static final DomainMappingFunction IS_POSITIVE = new DomainMappingFunction(8);
    /**
     * Turns a page of feed threads into a has-more flag plus the oldest thread time.
     */
    public static final DomainMappingFunction FEED_WALL_THREADS_META = new DomainMappingFunction(9);
    public static final DomainMappingFunction LIST_TO_TRUE_10 = new DomainMappingFunction(10);
    public static final DomainMappingFunction UNIT_TO_TRUE_11 = new DomainMappingFunction(11);
    public static final DomainMappingFunction NOT_EMPTY_12 = new DomainMappingFunction(12);
    /**
     * Turns a page of comments into a has-more flag plus the oldest comment time.
     */
    public static final DomainMappingFunction FEED_WALL_COMMENTS_META = new DomainMappingFunction(13);
    public static final DomainMappingFunction BOOLEAN_TO_TRUE_14 = new DomainMappingFunction(14);
    public static final DomainMappingFunction BOOLEAN_TO_TRUE_15 = new DomainMappingFunction(15);
    public static final DomainMappingFunction FRIEND_INVITATIONS_TO_TRUE_16 = new DomainMappingFunction(16);
    public static final DomainMappingFunction FRIEND_INVITATIONS_TO_TRUE_17 = new DomainMappingFunction(17);
    /**
     * Turns a page of inbox messages into the last message time in milliseconds plus has-more.
     */
    public static final DomainMappingFunction INBOX_MESSAGES_META = new DomainMappingFunction(18);
    public static final DomainMappingFunction NOT_EMPTY_19 = new DomainMappingFunction(19);
    public static final DomainMappingFunction PARTNERS_TO_TRUE = new DomainMappingFunction(20);
    /**
     * apply has no case 21, so this instance falls through to the default branch, which gives the
     * same non-empty test.
     */
    public static final DomainMappingFunction NOT_EMPTY_21 = new DomainMappingFunction(21);
    public static final DomainMappingFunction NOT_EMPTY_22 = new DomainMappingFunction(22);
    public static final DomainMappingFunction PHOTO_BOOTH_TO_TRUE = new DomainMappingFunction(23);
    public static final DomainMappingFunction BOOLEAN_TO_TRUE_24 = new DomainMappingFunction(24);
    public static final DomainMappingFunction UNIT_TO_TRUE_25 = new DomainMappingFunction(25);
    public static final DomainMappingFunction UNIT_TO_TRUE_26 = new DomainMappingFunction(26);
    public static final DomainMappingFunction NOT_EMPTY_27 = new DomainMappingFunction(27);
    public static final DomainMappingFunction RESOURCES_TO_TRUE = new DomainMappingFunction(28);
    public static final DomainMappingFunction NOT_EMPTY_29 = new DomainMappingFunction(29);
    /**
     * Set once at construction. Any index without a case of its own runs apply's default branch.
     */
    public final int caseIndex;

    public DomainMappingFunction(int n2) {
        this.caseIndex = n2;
    }

    @Override
    public final boolean a(Object object) {
        Collection list = (List) object;
        Intrinsics.checkNotNullParameter(list, "it");
        return !list.isEmpty();
    }

    @Override
    public final Object apply(Object object) {
        switch (this.caseIndex) {
            case 0: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                // The boolean is boxed to a Boolean because apply returns Object.
                return !list.isEmpty();
            }
            case 1: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 2: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 3: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 4: {
                PagedCheckInUsers checkInPageMetaDB = (PagedCheckInUsers) object;
                Intrinsics.checkNotNullParameter(checkInPageMetaDB, "it");
                // The last user in the page supplies the cursor. An empty users list gives a null
                // id, so CheckInPageMeta then carries null together with the page's hasMore.
                CheckInUser checkInUser = CollectionsKt.lastOrNull(checkInPageMetaDB.users);
                String lastIdFromServer = checkInUser != null ? checkInUser.id : null;
                // Example: users with ids [u1, u2] and hasMore true give CheckInPageMeta(u2,
                // true).
                return new CheckInPageMeta(lastIdFromServer, checkInPageMetaDB.hasMore);
            }
            case 5: {
                Intrinsics.checkNotNullParameter((List) object, "it");
                // The list contents are never read; the input only has to be a non-null List, and
                // the result is TRUE.
                return Boolean.TRUE;
            }
            case 6: {
                Intrinsics.checkNotNullParameter((List) object, "it");
                return Boolean.TRUE;
            }
            case 7: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 8: {
                Integer threadsFromRemote = (Integer) object;
                Intrinsics.checkNotNullParameter(threadsFromRemote, "it");
                // Example: 0 gives false and 3 gives true; a negative count also gives false.
                return threadsFromRemote.intValue() > 0;
            }
            case 9: {
                BralaVoInsertModelWithMeta bralaVoInsertModelWithMeta = (BralaVoInsertModelWithMeta) object;
                Intrinsics.checkNotNullParameter(bralaVoInsertModelWithMeta, "insertModelWithMeta");
                boolean hasMore = bralaVoInsertModelWithMeta.hasMore;
                // Collects each thread's createdAt, so the oldest one can become the next page
                // boundary.
                ArrayList<Long> timeList = new ArrayList<>(k_2.q(bralaVoInsertModelWithMeta.threads, 10));
                for (BralaVoThreadWithUserAndCommentDB threadWithUser : bralaVoInsertModelWithMeta.threads) {
                    timeList.add(Long.valueOf(threadWithUser.thread.createdAt));
                }
                // Example: createdAt values [300, 120, 450] give 120, and no threads give null.
                // hasMore is copied from the model rather than taken from the list size.
                Long minTimestamp = (Long) CollectionsKt.minOrNull(timeList);
                return new BralaVoPaginationMetaDomainModel(hasMore, minTimestamp);
            }
            case 10: {
                Intrinsics.checkNotNullParameter((List) object, "it");
                return Boolean.TRUE;
            }
            case 11: {
                // The Unit value carries nothing, so TRUE here only marks that the upstream step
                // produced a value.
                Intrinsics.checkNotNullParameter((Unit) object, "it");
                return Boolean.TRUE;
            }
            case 12: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 13: {
                List commentsWithUser = (List) object;
                Intrinsics.checkNotNullParameter(commentsWithUser, "commentsWithUser");
                // Here the flag comes from the list itself: any comment at all counts as more, and
                // an empty page counts as no more.
                boolean more = !commentsWithUser.isEmpty();
                ArrayList<Long> timeList = new ArrayList<>(k_2.q(commentsWithUser, 10));
                Iterator iterator = commentsWithUser.iterator();
                while (iterator.hasNext()) {
                    timeList.add(Long.valueOf(((BralaVoCommentWithUserDB) iterator.next()).comment.createdAt));
                }
                // Uses the same oldest-timestamp rule as case 9. An empty list gives
                // BralaVoPaginationMetaDomainModel(false, null).
                Long minTimestamp = (Long) CollectionsKt.minOrNull(timeList);
                return new BralaVoPaginationMetaDomainModel(more, minTimestamp);
            }
            case 14: {
                // The incoming Boolean is not read, so even false maps to TRUE.
                Intrinsics.checkNotNullParameter((Boolean) object, "it");
                return Boolean.TRUE;
            }
            case 15: {
                Intrinsics.checkNotNullParameter((Boolean) object, "it");
                return Boolean.TRUE;
            }
            case 16: {
                Intrinsics.checkNotNullParameter((FriendInvitationsInsertModel) object, "it");
                return Boolean.TRUE;
            }
            case 17: {
                Intrinsics.checkNotNullParameter((FriendInvitationsInsertModel) object, "it");
                return Boolean.TRUE;
            }
            case 18: {
                InboxMessagesInsertModel it = (InboxMessagesInsertModel) object;
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the last message in the page is read; earlier entries do not affect the
                // result.
                InboxMessageDetail inboxMessageDateMetaDB = CollectionsKt.lastOrNull(it.messages);
                InboxMessage inboxMessage;
                String lastInboxMessageDate;
                // The date stays null if the page is empty or its last entry has no message.
                // Parsing is then skipped, so millis is null as well.
                if (inboxMessageDateMetaDB != null && (inboxMessage = inboxMessageDateMetaDB.message) != null) {
                    lastInboxMessageDate = inboxMessage.createdAt;
                } else {
                    lastInboxMessageDate = null;
                }
                Long millis = null;
                if (lastInboxMessageDate != null) {
                    EventDatesKt eventDatesKt = EventDatesKt.INSTANCE;
                    // Reached only with a non-null string. The parsed milliseconds become the
                    // cursor, returned alongside the page's hasMore.
                    millis = EventDatesKt.parseMillis(lastInboxMessageDate);
                }
                return new InboxMessagesMetaDomainModel(millis, it.hasMore);
            }
            case 19: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 20: {
                Intrinsics.checkNotNullParameter((PartnersCategoriesWithPartnersAndContactPersonsDB) object, "it");
                return Boolean.TRUE;
            }
            case 22: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 23: {
                Intrinsics.checkNotNullParameter((PrivaRioPhotoWithUserDB) object, "it");
                return Boolean.TRUE;
            }
            case 24: {
                Intrinsics.checkNotNullParameter((Boolean) object, "it");
                return Boolean.TRUE;
            }
            case 25: {
                Intrinsics.checkNotNullParameter((Unit) object, "it");
                return Boolean.TRUE;
            }
            case 26: {
                Intrinsics.checkNotNullParameter((Unit) object, "it");
                return Boolean.TRUE;
            }
            case 27: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
            case 28: {
                Intrinsics.checkNotNullParameter((ResourceCategoriesWithResourcesDB) object, "it");
                return Boolean.TRUE;
            }
            // Handles case 21, case 29 and any index not listed, all as a non-empty List test.
            default: {
                Collection list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            }
        }
    }
}
