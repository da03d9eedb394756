/*
 * Declares a survey contract. SurveyAnswerDomainModel lists stream as a Flowable by event,
 * submitSurvey takes a DomainBodyHolder, and both Boolean calls resolve once.
 */
package app.repository3

import app.domain.event.EventIdDomainBody
import pn.DomainBodyHolder
import qn.SurveyAnswerDomainModel
import io.reactivex.Flowable
import io.reactivex.Single

interface SurveyRepository {

    fun findAnswers(input: EventIdDomainBody): Flowable<List<SurveyAnswerDomainModel>>

    fun submitSurvey(input: DomainBodyHolder): Single<Boolean>

    fun isSurveyClosed(input: EventIdDomainBody): Single<Boolean>
}
