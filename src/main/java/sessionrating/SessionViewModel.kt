/*
 * Builds a session's rating questionnaire and sends its answers. loadRatingConfiguration joins the
 * agenda component's questions with my stored responses and publishes them, ordered, on
 * ratingConfigurations. sendFeedback posts the responses, drives the loading overlay through
 * navigation and reports on sendFeedbackSuccess. Both put errors on networkState and keep their
 * subscriptions in disposables until onCleared.
 */
package sessionrating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.rating.LoadMyBrareRioDomainBody
import app.agenda.rating.SendBrareRioDomainBody
import app.domain.repository.DomainRepository
import app.network.error.NetworkErrorLiveData
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import brarerio.BrareRioLoadUseCase
import brarerio.BrareRioUseCase
import calvitia.ComponentIdDomainBody
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import rating.ClosedQuestionRatingData
import rating.ClosedQuestionResponse

/**
 * A session's rating questionnaire: the questions of its agenda component with my earlier
 * responses, and my responses sent.
 */
class SessionViewModel(
    private val schedulers: SchedulerProvider,
    private val eventComponentRepository: EventComponentRepository,
    private val loadMyRatingUseCase: BrareRioLoadUseCase,
    private val myRatingUseCase: BrareRioUseCase,
    private val repository: DomainRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    val ratingConfigurations = MutableLiveData<List<ClosedQuestionRatingData>>()
    val sendFeedbackSuccess = MutableLiveData<Boolean>()
    val networkState = NetworkErrorLiveData()
    /** The loading of a send, for the screen's loading overlay. */
    val navigation = NetworkErrorLiveData()

    /** The agenda component's questions, each with my earlier response (loaded first) when there is one. */
    fun loadRatingConfiguration(eventId: Int, componentId: Int, sessionId: Int) {
        // The component's rating questions; a null data throws inside map and so ends on
        // networkState.
        val questions = Single.wrap(eventComponentRepository.getEventComponent(ComponentIdDomainBody(componentId)))
            .map { ComponentInfoModelMapper.getAgendaComponentInfo(it.data!!).ratingConfiguration }
        // An error of the first call becomes false, and either way my responses are then read with
        // getAgendaSpeakers(sessionId).
        val mine = Single.wrap(loadMyRatingUseCase._brareRioRepository.isAgendaItemFavorite(LoadMyBrareRioDomainBody(eventId, componentId, sessionId)))
            .onErrorReturnItem(false)
            .flatMap { Single.wrap(myRatingUseCase._brareRioRepository.getAgendaSpeakers(sessionId)) }
        // zip needs both sources and fails if either does. Example: questions with order 2 and 1
        // come out as 1, 2, and a response with questionId 5 goes to the question with id 5; when
        // several match, the first wins.
        disposables.add(myRatingUseCase.applySchedulers(Single.zip(questions, mine, { configurations, responses ->
            configurations.sortedBy { it.order }.map { question ->
                val response = responses.firstOrNull { it.questionId == question.id }
                // The response takes the question's order; no match leaves response null.
                question.copy(response = response?.let { ClosedQuestionResponse(it.id, it.questionId, question.order, it.answerIds, it.openQuestionResponse) })
            }
        })).subscribe({ ratingConfigurations.value = it }, { networkState.postError(it, NetworkObserverMode.ALL) }))
    }

    /** Sends my responses; sendFeedbackSuccess once they are kept. */
    fun sendFeedback(responses: List<ClosedQuestionResponse>, eventId: Int, componentId: Int, sessionId: Int) {
        // Set before subscribing so the overlay shows at once; doFinally hides it after success,
        // error or disposal.
        navigation.value = NetworkUIModel.ShowLoading
        disposables.add(myRatingUseCase.applySchedulers(Single.wrap(repository.sendMessage(SendBrareRioDomainBody(eventId, componentId, sessionId, responses))))
            .doFinally { navigation.value = NetworkUIModel.HideLoading }
            .subscribe({ sendFeedbackSuccess.value = it }, { networkState.postError(it, NetworkObserverMode.ALL) }))
    }

    /**
     * Stops pending callbacks from writing LiveData after the view model ends.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
