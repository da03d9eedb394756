package gamification

import androidx.lifecycle.ViewModel
import app.domain.usecase.GetCurrentUserUseCase
import app.domain.usecase.GetUserByKeyUseCase
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.ui.events.SingleEventLiveData
import com.quaderel.app.ui.event.gamification.GamificationUIModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable
import storage.GamificationPreferencesRepository

/** The gamification screen's state and whether its info popup was shown for the component. */
class GamificationViewModel(
    preferences: GamificationPreferencesRepository,
    private val getUserUseCase: GetUserByKeyUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : ViewModel() {

    lateinit var args: GamificationArgs

    val uiState = SingleEventLiveData<GamificationUIModel>()
    val networkState = NetworkErrorLiveData()
    val componentTracker = InfoTracker(preferences)
    private val disposables = CompositeDisposable()

    /** The attendee whose code was scanned, by the user id of its link: the timed meeting is with him. */
    fun loadScannedUser(userId: String) {
        val observer = object : NetworkObserver<UserDomainModel>(networkState, networkState) {
            override fun onValue(value: UserDomainModel) = uiState.postEvent(GamificationUIModel.UserScanned(value))
        }
        getUserUseCase.buildUserByKey(userId).firstOrError().subscribe(observer)
        disposables.add(observer)
    }

    /** My QR code, from my stored profile (the side menu shows the same). */
    fun loadMyQrCode() {
        disposables.add(getCurrentUserUseCase.buildUserObservable().subscribe({ me ->
            me.data?.qrCode?.let { uiState.postEvent(GamificationUIModel.MyQrCode(it)) }
        }, { }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /** Whether the info popup was shown for a component (the screen opens it while it was not). */
    class InfoTracker(private val preferences: GamificationPreferencesRepository) {
        fun isInfoShown(componentId: Int) = preferences.isGamificationOnboardingShown(componentId)
    }
}
