/*
 * Stores a batch of received threads for one event, each with its author and optional last
 * comment, inside whatever transaction runs it. run saves all thread and comment authors first. On
 * a full sync it then deletes stored threads whose ids were not received and calls deletePosts for
 * received threads that have no last comment. Finally it inserts the threads and their last
 * comments. ThreadsObserver runs it in a transaction with incremental set to true.
 */
package app.comment.sync;

import app.feed.entity.BralaVoCommentDB;
import app.feed.entity.BralaVoCommentWithUserDB;
import app.feed.entity.BralaVoThreadDB;
import app.feed.entity.BralaVoThreadWithUserAndCommentDB;
import app.bralavo.ForumDao;
import app.update.CursorUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import userstore.UserDB;

public final class ThreadsSyncTask implements Runnable {
    public final List threadWithUserAndCommentList;
    public final PartnerRepositoryImpl repository;
    /**
     * True skips both deletion steps and leaves the stored threads untouched.
     */
    public final boolean incremental;
    public final int eventId;
    public final long timestamp;

    public ThreadsSyncTask(List threadWithUserAndCommentList, PartnerRepositoryImpl repository, boolean incremental, int eventId, long timestamp) {
        this.threadWithUserAndCommentList = threadWithUserAndCommentList;
        this.repository = repository;
        this.incremental = incremental;
        this.eventId = eventId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        List threadList = this.threadWithUserAndCommentList;
        PartnerRepositoryImpl repository = this.repository;
        boolean incremental = this.incremental;
        int eventId = this.eventId;
        long timestamp = this.timestamp;
        Intrinsics.checkNotNullParameter(threadList, "$threadWithUserAndCommentList");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Only threads that carry a last comment add an entry here; the rest add nothing.
        ArrayList<BralaVoCommentWithUserDB> lastComments = new ArrayList<>();
        for(Object item: threadList) {
            BralaVoCommentWithUserDB lastComment = ((BralaVoThreadWithUserAndCommentDB)item).lastComment;
            if(lastComment != null) {
                lastComments.add(lastComment);
            }
        }
        // Thread authors come first, then comment authors, with duplicates kept; for three threads
        // where one has a last comment, the list holds four users.
        ArrayList<UserDB> users = new ArrayList<>();
        ArrayList<UserDB> threadUsers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(threadList, 10));
        for(Object item: threadList) {
            threadUsers.add(((BralaVoThreadWithUserAndCommentDB)item).user);
        }
        users.addAll(threadUsers);
        ArrayList<UserDB> commentUsers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lastComments, 10));
        for(BralaVoCommentWithUserDB comment: lastComments) {
            commentUsers.add(comment.user);
        }
        users.addAll(commentUsers);
        repository.userStore.saveUsersIfMissing(users);
        boolean hasStale = false;
        if(!incremental) {
            // These are the ids already stored for this event, scoped by the timestamp passed in.
            List existingIds = repository.forumDao.getThreadIds(eventId, timestamp);
            ArrayList<Integer> receivedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(threadList, 10));
            Iterator iterator = threadList.iterator();
            while(true) {
                hasStale = false;
                if(!iterator.hasNext()) {
                    break;
                }
                Object item = iterator.next();
                receivedIds.add(((BralaVoThreadWithUserAndCommentDB)item).thread.id);
            }
            // Threads stored locally but missing from the received list
            List staleIds = CursorUtils.difference(existingIds, receivedIds);
            // An empty difference skips removeItems, so a batch that holds every stored id deletes
            // nothing.
            if(!staleIds.isEmpty()) {
                hasStale = true;
            }
            if(hasStale) {
                repository.forumDao.removeItems(staleIds);
            }
            // For threads 5, 6 and 7 where only 6 has a last comment, this collects threads 5 and
            // 7, and their ids go to deletePosts.
            ArrayList withoutComment = new ArrayList();
            for(Object item: threadList) {
                if(((BralaVoThreadWithUserAndCommentDB)item).lastComment == null) {
                    withoutComment.add(item);
                }
            }
            ArrayList<Integer> withoutCommentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withoutComment, 10));
            for(Object item: withoutComment) {
                withoutCommentIds.add(((BralaVoThreadWithUserAndCommentDB)item).thread.id);
            }
            // This is called even when the id list is empty.
            repository.forumDao.deletePosts(withoutCommentIds);
        }
        ForumDao threadDao = repository.forumDao;
        ArrayList<BralaVoThreadDB> threads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(threadList, 10));
        for(Object item: threadList) {
            threads.add(((BralaVoThreadWithUserAndCommentDB)item).thread);
        }
        // Threads go in before the comments that point at them by threadId.
        threadDao.insertMissingThreads(threads);
        ForumDao commentDao = repository.forumDao;
        ArrayList<BralaVoCommentDB> comments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lastComments, 10));
        for(BralaVoCommentWithUserDB comment: lastComments) {
            comments.add(comment.comment);
        }
        commentDao.insertMissingComments(comments);
    }
}
