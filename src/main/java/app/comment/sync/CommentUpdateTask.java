/*
 * Writes one batch of received comments, each with its author, into local storage for a thread.
 * run first stores every author through the user store. On a full, non-incremental sync it then
 * deletes the local comments for threadId and timestamp whose ids were not received. Finally it
 * inserts the comments. All inputs come from the constructor and are read once per run, and the
 * repository supplies both the user store and the forum DAO.
 */
package app.comment.sync;

import app.attendees3.UserStore;
import app.feed.entity.BralaVoCommentDB;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.bralavo.ForumDao;
import app.update.CursorUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import userstore.UserDB;

public final class CommentUpdateTask implements Runnable {
    public final PartnerRepositoryImpl repository;
    public final List commentWithUserList;
    /**
     * When true, the stale-comment cleanup is skipped and comments are only added.
     */
    public final boolean incremental;
    public final int threadId;
    public final long timestamp;

    public CommentUpdateTask(PartnerRepositoryImpl repository, List commentWithUserList, boolean incremental, int threadId, long timestamp) {
        this.repository = repository;
        this.commentWithUserList = commentWithUserList;
        this.incremental = incremental;
        this.threadId = threadId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        boolean hasStale;
        PartnerRepositoryImpl repository = this.repository;
        List commentWithUserList = this.commentWithUserList;
        boolean incremental = this.incremental;
        int threadId = this.threadId;
        long timestamp = this.timestamp;
        // The Kotlin intrinsics throw at once if the repository or the list is null, before any
        // storage is touched.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(commentWithUserList, "$commentWithUserList");
        UserStore userStore = repository.userStore;
        // The capacity is the list size when the list is a Collection, otherwise ten; the list is
        // mapped in order to its users, with duplicates kept.
        ArrayList<UserDB> users = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentWithUserList, 10));
        for(Object item: commentWithUserList) {
            users.add(((BralaVoCommentWithUserDB)item).user);
        }
        userStore.saveUsersIfMissing(users);
        if(!incremental) {
            // These are the ids already stored for this thread, scoped by the timestamp given to
            // the constructor.
            List existingIds = repository.forumDao.getCommentIds(threadId, timestamp);
            ArrayList<Integer> receivedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentWithUserList, 10));
            Iterator iterator = commentWithUserList.iterator();
            while(true) {
                hasStale = false;
                if(!iterator.hasNext()) {
                    break;
                }
                Object item = iterator.next();
                receivedIds.add(((BralaVoCommentWithUserDB)item).comment.id);
            }
            // Comments stored locally but missing from the received list
            List staleIds = CursorUtils.difference(existingIds, receivedIds);
            // For example, stored ids [1, 2, 3] and received ids [2, 3, 4] give stale [1], so
            // comment 1 is deleted; an empty result skips the delete call.
            if(!staleIds.isEmpty()) {
                hasStale = true;
            }
            if(hasStale) {
                repository.forumDao.deleteComments(staleIds);
            }
        }
        ForumDao forumDao = repository.forumDao;
        ArrayList<BralaVoCommentDB> comments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(commentWithUserList, 10));
        for(Object item: commentWithUserList) {
            comments.add(((BralaVoCommentWithUserDB)item).comment);
        }
        // This runs on every path, so even a full sync ends by inserting the whole received batch.
        forumDao.insertMissingComments(comments);
    }
}
