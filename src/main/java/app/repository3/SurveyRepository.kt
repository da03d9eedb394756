package app.repository3

import app.domain.event.EventIdDomainBody
import pn.DomainBodyHolder
import qn.SurveyAnswerDomainModel
import qq.Flow
import qq.SingleSource

/**
 * Every event-scoped lookup here takes an EventIdDomainBody. Submission alone takes a
 * DomainBodyHolder.
 */
interface SurveyRepository {

    fun findAnswers(input: EventIdDomainBody): Flow<List<SurveyAnswerDomainModel>>

    fun submitSurvey(input: DomainBodyHolder): SingleSource<Boolean>

    fun isSurveyClosed(input: EventIdDomainBody): SingleSource<Boolean>
}
