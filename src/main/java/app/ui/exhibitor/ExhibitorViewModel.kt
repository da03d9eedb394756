/*
 * Keeps the injected storage, exhibitor and interactive-map dependencies for the exhibitor screen.
 * It exposes navigation requests as ExhibitorNavigation values, two NetworkErrorLiveData outputs
 * for progress and messages, and a holder for the current exhibitor. Exhibitor updates come from
 * observeExhibitor, which returns the use case's Flowable unchanged. The disposables holder is
 * handed d() when the ViewModel is cleared.
 */
package app.ui.exhibitor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.exhibitor.ExhibitorDomainModel
import app.norrovik.NorroVikFetchUseCase
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import app.usecase.exhibitor.BravanoLocalListUseCase
import io.reactivex.Flowable
import tq.a_2
import com.quaderel.domain.videocall.JoinVideoCallWithUserUseCase

class ExhibitorViewModel (
    _storageRepository: EventSettingsRepository,
    _observeExhibitorUseCase: BravanoLocalListUseCase,
    _getInteractiveMapComponentUseCase: NorroVikFetchUseCase,
    _joinVideoCallWithUserUseCase: JoinVideoCallWithUserUseCase
) : ViewModel() {

    internal val storageRepository: EventSettingsRepository =
        _storageRepository

    internal val observeExhibitorUseCase: BravanoLocalListUseCase =
        _observeExhibitorUseCase

    internal val getInteractiveMapComponentUseCase: NorroVikFetchUseCase =
        _getInteractiveMapComponentUseCase

    val navigationEvents = SingleEventLiveData<ExhibitorNavigation>()

    val progressState = NetworkErrorLiveData()

    val messageEvents = NetworkErrorLiveData()

    /**
     * The type is nullable, so observers must handle the case where no exhibitor is present.
     */
    val exhibitorState = s<ExhibitorDomainModel?>()

    /** An exhibitor from the store, again on each change. */
    fun observeExhibitor(exhibitorId: Int): Flowable<ExhibitorDomainModel> =
        observeExhibitorUseCase.observeExhibitor(exhibitorId)

    val disposables = a_2()

    override fun onCleared() {
        // ViewModel calls onCleared once, when it is discarded for good, so this runs after the
        // screen is finished with the ViewModel.
        this.disposables.d()
    }
}
