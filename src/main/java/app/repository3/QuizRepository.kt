package app.repository3

import app.exhibitor.ExhibitorDomainModel
import domain.bravano.DayRequest
import domain.bravano.GetExhibitorContactUserDomainBody
import domain.bravano.LoadBravanoDomainBody
import domain.bravano.SearchBravanoDomainBody
import com.quaderel.domain.user.UserDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource

/**
 * isQuizSaved shares its body type with the other is*Saved checks in this package.
 */
interface QuizRepository {

    fun isQuizSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    /**
     * componentId is a bare Int, while getQuiz and getQuizQuestions take typed bodies.
     */
    fun getQuizzes(componentId: Int): Flow<List<ExhibitorDomainModel>>

    fun getQuiz(body: DayRequest): Flow<ExhibitorDomainModel>

    fun getQuizQuestions(body: SearchBravanoDomainBody): SingleSource<List<ExhibitorDomainModel>>

    /**
     * submitQuizAnswer resolves to a UserDomainModel, not a Boolean.
     */
    fun submitQuizAnswer(body: GetExhibitorContactUserDomainBody): SingleSource<UserDomainModel>

    fun isQuizCompleted(
        input: LoadBravanoDomainBody
    ): SingleSource<Boolean>
}
