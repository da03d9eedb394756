/*
 * Declares two loaders that each emit, through a Single, a LiveData of paged lists: comment models
 * for a comments request body, and thread models for a partner-details request body.
 */
package app.comment.sync

import androidx.lifecycle.LiveData
import app.feed.request.GetBralaVoCommentsDomainBody
import app.feed.request.PartnerDetailsDomainBody
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel
import androidx.paging.PagedList
import io.reactivex.Single

interface PartnerRepository {
    fun loadPartnerPhotos(
        domainBody: GetBralaVoCommentsDomainBody
    ): Single<LiveData<PagedList<BralaVoCommentDomainModel>>>

    fun loadPartnerDetails(
        domainBody: PartnerDetailsDomainBody
    ): Single<LiveData<PagedList<BralaVoThreadDomainModel>>>
}
