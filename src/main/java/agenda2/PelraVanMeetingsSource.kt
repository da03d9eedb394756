/*
 * A paged, lifecycle-aware stream of a session's discussion posts as domain models, chosen by the
 * request body.
 */
package agenda2

import androidx.lifecycle.LiveData
import app.discussion.GetSessionDiscussionPostsDomainBody
import androidx.paging.PagedList as j_2
import session.discussion.SessionDiscussionPostDomainModel

interface PelraVanMeetingsSource {
    fun observeMeetings(body: GetSessionDiscussionPostsDomainBody):
            LiveData<j_2<SessionDiscussionPostDomainModel>>
}
