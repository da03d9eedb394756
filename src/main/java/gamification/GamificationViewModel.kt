package gamification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import com.quaderel.app.ui.event.gamification.GamificationUIModel
import storage.GamificationPreferencesRepository

/** The gamification screen's state and whether its info popup was shown for the component. */
class GamificationViewModel(preferences: GamificationPreferencesRepository) : ViewModel() {

    lateinit var args: GamificationArgs

    val uiState = MutableLiveData<GamificationUIModel>()
    val networkState = NetworkErrorLiveData()
    val componentTracker = InfoTracker(preferences)

    /** Whether the info popup was shown for a component (the screen opens it while it was not). */
    class InfoTracker(private val preferences: GamificationPreferencesRepository) {
        fun isInfoShown(componentId: Int) = preferences.isGamificationOnboardingShown(componentId)
    }
}
