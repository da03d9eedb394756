/*
 * Turns stored forum threads into thread domain models for an event. The single apply method
 * serves it both as an androidx Function and as a reactive Function. The Resource given at
 * construction must already hold an EventWithComponentsDomainModel, since both branches read its
 * data and fail if it is null. That event supplies the logo and title for threads posted by the
 * event. Each branch copies the thread's fields, maps its optional picture and its author, and
 * builds the model in one constructor call.
 */
package app.comment.sync;

import resource.Resource;
import app.domain.event.EventWithComponentsDomainModel;
import app.feed.entity.BralaVoCommentDB;
import app.feed.entity.BralaVoThreadDB;
import app.feed.entity.BralaVoThreadWithLastCommentAndUsers;
import app.feed.entity.BralaVoThreadWithUserDB;
import bralavo.BralaVoCommentDomainModel;
import bralavo.BralaVoThreadDomainModel;
import app.storage2.AttachmentDB;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import kotlin.jvm.internal.Intrinsics;
import reactive.functions.Function;
import userstore.UserDB;

/**
 * Maps a stored thread to BralaVoThreadDomainModel. Kind 0 takes a thread with its last comment
 * and users; any other kind takes a thread with its author only and yields no last comment.
 */
public final class EventWithComponentsMapper implements androidx.arch.core.util.Function, Function {
    /**
     * Selects the input type that apply casts to: 0 for a thread with its last comment and users,
     * any other value for a thread with its author only.
     */
    public final int kind;
    public final Resource optionalEvent;

    public EventWithComponentsMapper(Resource optionalEvent, int kind) {
        this.kind = kind;
        this.optionalEvent = optionalEvent;
    }

    @Override
    public final Object apply(Object object) {
        switch(this.kind) {
            case 0: {
                Resource optionalEventWithComponents = this.optionalEvent;
                BralaVoThreadWithLastCommentAndUsers item = (BralaVoThreadWithLastCommentAndUsers)object;
                Intrinsics.checkNotNullParameter(optionalEventWithComponents, "$optionalEventWithComponents");
                Intrinsics.checkNotNullExpressionValue(item, "it");
                Object data = optionalEventWithComponents.data;
                // This throws if the resource holds no data, so the mapper must only be applied
                // after the event has loaded.
                Intrinsics.checkNotNull(data);
                EventDomainModel event = ((EventWithComponentsDomainModel)data).event;
                Intrinsics.checkNotNullParameter(event, "event");
                BralaVoThreadDB thread = item.thread;
                int id = thread.id;
                String title = thread.title;
                String message = thread.message;
                AttachmentDB picture = thread.picture;
                AttachmentDomainModel pictureModel;
                // A missing picture stays null; otherwise all eight attachment fields are copied
                // one to one.
                if(picture == null) {
                    pictureModel = null;
                }
                else {
                    pictureModel = new AttachmentDomainModel(picture.id, picture.fileUrl, picture.thumbnail200Url, picture.thumbnail750Url, picture.contentType, picture.height, picture.width, picture.size);
                }
                UserDomainModel author = DataModelMapper.mapUser(item.user);
                BralaVoThreadDB threadData = item.thread;
                boolean liked = threadData.liked;
                boolean edited = threadData.edited;
                int likesCount = threadData.likesCount;
                long createdAt = threadData.createdAt;
                long updatedAt = threadData.updatedAt;
                int commentsCount = threadData.commentsCount;
                BralaVoCommentDB comment = item.lastComment;
                UserDB commentUser;
                BralaVoCommentDomainModel lastComment;
                // A last comment is built only when both the comment and its user are present; a
                // comment without a stored user yields null, the same as no comment at all.
                if(comment != null && (commentUser = item.lastCommentUser) != null) {
                    int commentId = comment.id;
                    // The comment author goes through mapUserWithExtras with null extras, while
                    // the thread author uses mapUser.
                    UserDomainModel commentAuthor = DataModelMapper.INSTANCE.mapUserWithExtras(commentUser, null);
                    String commentMessage = comment.message;
                    long commentCreatedAt = comment.createdAt;
                    long commentUpdatedAt = comment.updatedAt;
                    int threadId = comment.threadId;
                    boolean commentEdited = comment.edited;
                    lastComment = new BralaVoCommentDomainModel(commentId, threadId, commentAuthor, commentMessage, commentCreatedAt, commentUpdatedAt, commentEdited);
                }
                else {
                    lastComment = null;
                }
                // Threads posted by the event show the event's logo and title
                boolean postedByEvent = item.thread.postedByEvent;
                // For example, a thread with postedByEvent true gets the event's logo and title;
                // with false both stay null, even when the event has them.
                AttachmentDomainModel eventLogo = postedByEvent ? event.logo : null;
                String eventTitle = postedByEvent ? event.title : null;
                // The constructor's argument order differs from the read order above: message
                // comes before title, and eventTitle before eventLogo, so any reordering here must
                // match the model's parameters.
                return new BralaVoThreadDomainModel(id, message, liked, postedByEvent, eventTitle, eventLogo, likesCount, commentsCount, title, author, createdAt, updatedAt, pictureModel, lastComment, edited);
            }
            default: {
                Resource optionalEvent = this.optionalEvent;
                // This branch does the same mapping from a thread with its author only.
                BralaVoThreadWithUserDB item = (BralaVoThreadWithUserDB)object;
                Intrinsics.checkNotNullParameter(optionalEvent, "$optionalEvent");
                Intrinsics.checkNotNullParameter(item, "it");
                Object data = optionalEvent.data;
                Intrinsics.checkNotNull(data);
                EventDomainModel event = ((EventWithComponentsDomainModel)data).event;
                Intrinsics.checkNotNullParameter(event, "event");
                BralaVoThreadDB thread = item.thread;
                int id = thread.id;
                String title = thread.title;
                String message = thread.message;
                AttachmentDB picture = thread.picture;
                AttachmentDomainModel pictureModel;
                // The picture handling is the same as in kind 0.
                if(picture == null) {
                    pictureModel = null;
                }
                else {
                    pictureModel = new AttachmentDomainModel(picture.id, picture.fileUrl, picture.thumbnail200Url, picture.thumbnail750Url, picture.contentType, picture.height, picture.width, picture.size);
                }
                UserDomainModel author = DataModelMapper.mapUser(item.user);
                BralaVoThreadDB threadData = item.thread;
                boolean liked = threadData.liked;
                boolean edited = threadData.edited;
                int likesCount = threadData.likesCount;
                long createdAt = threadData.createdAt;
                long updatedAt = threadData.updatedAt;
                int commentsCount = threadData.commentsCount;
                boolean postedByEvent = threadData.postedByEvent;
                AttachmentDomainModel eventLogo = postedByEvent ? event.logo : null;
                String eventTitle = postedByEvent ? event.title : null;
                return new BralaVoThreadDomainModel(id, message, liked, postedByEvent, eventTitle, eventLogo, likesCount, commentsCount, title, author, createdAt, updatedAt, pictureModel, null, edited);
            }
        }
    }
}
