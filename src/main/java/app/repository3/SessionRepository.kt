package app.repository3

import calvitia.CheckIfComponentDataIsLoadedDomainBody
import km.CommentLikeBody
import km.CommentLikeResultDomainModel
import km.LikeBody
import km.ReportBody
import km.SessionNotificationBody
import km.SessionRatingBody
import km.SessionSpeakersDomainBody
import privario.PrivaRioDomainModel
import qq.Flow
import qq.SingleSource

/**
 * Every method except getSessionSpeakers resolves once. getSessionSpeakers returns a Flow of a
 * single PrivaRioDomainModel.
 */
interface SessionRepository {

    fun isSessionBookmarked(
        input: LikeBody,
    ): SingleSource<Boolean>

    fun isSessionNotified(
        input: SessionNotificationBody
    ): SingleSource<Boolean>

    fun isSessionOpen(
        input: ReportBody
    ): SingleSource<Boolean>

    fun isSessionSaved(
        input: CheckIfComponentDataIsLoadedDomainBody
    ): SingleSource<Boolean>

    fun getSessionSpeakers(
        input: SessionSpeakersDomainBody,
    ): Flow<PrivaRioDomainModel>

    /**
     * getSessionDetails takes a CommentLikeBody and resolves to CommentLikeResultDomainModel.
     */
    fun getSessionDetails(
        input: CommentLikeBody
    ): SingleSource<CommentLikeResultDomainModel>

    fun isSessionRated(input: SessionRatingBody): SingleSource<Boolean>
}
