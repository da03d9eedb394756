/*
 * Declares a contract whose results are ExhibitorDomainModel items and one UserDomainModel,
 * requested mostly with domain.bravano bodies and a component Int. getQuizzes and getQuiz stream
 * as Flowable, and the rest resolve once.
 */
package app.repository3

import app.exhibitor.ExhibitorDomainModel
import domain.bravano.DayRequest
import domain.bravano.GetExhibitorContactUserDomainBody
import domain.bravano.LoadBravanoDomainBody
import domain.bravano.SearchBravanoDomainBody
import com.quaderel.domain.user.UserDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single

interface QuizRepository {

    fun isQuizSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getQuizzes(componentId: Int): Flowable<List<ExhibitorDomainModel>>

    fun getQuiz(body: DayRequest): Flowable<ExhibitorDomainModel>

    fun getQuizQuestions(body: SearchBravanoDomainBody): Single<List<ExhibitorDomainModel>>

    /**
     * Resolves to a UserDomainModel, the only user-model result here.
     */
    fun submitQuizAnswer(body: GetExhibitorContactUserDomainBody): Single<UserDomainModel>

    fun isQuizCompleted(
        input: LoadBravanoDomainBody
    ): Single<Boolean>
}
