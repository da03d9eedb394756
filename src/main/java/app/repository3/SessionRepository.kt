/*
 * Declares a contract over mostly km request bodies. Five Boolean checks and one
 * CommentLikeResultDomainModel lookup resolve once, while PrivaRioDomainModel arrives through a
 * Flowable.
 */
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
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Every method except getSessionSpeakers resolves once. getSessionSpeakers returns a Flowable of a
 * single PrivaRioDomainModel.
 */
interface SessionRepository {

    fun isSessionBookmarked(
        input: LikeBody,
    ): Single<Boolean>

    fun isSessionNotified(
        input: SessionNotificationBody
    ): Single<Boolean>

    /**
     * Takes ReportBody, and the answer is only a Boolean.
     */
    fun isSessionOpen(
        input: ReportBody
    ): Single<Boolean>

    fun isSessionSaved(
        input: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean>

    fun getSessionSpeakers(
        input: SessionSpeakersDomainBody,
    ): Flowable<PrivaRioDomainModel>

    /**
     * Takes CommentLikeBody and returns CommentLikeResultDomainModel, the only non-Boolean Single
     * here.
     */
    fun getSessionDetails(
        input: CommentLikeBody
    ): Single<CommentLikeResultDomainModel>

    fun isSessionRated(input: SessionRatingBody): Single<Boolean>
}
