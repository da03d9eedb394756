package dorderex

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import androidx.lifecycle.s
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.event.usecase.ComponentVisibilityUseCase
import app.dispatch2.ErrorLogger
import app.network.error.NetworkErrorLiveData
import venues.LoadVenuesUseCase
import venuesusecases.ObserveDordeRexUseCase

class DordeRexViewModel(
    private val _context: Context,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase,
    private val _observeDordeRexUseCase: ObserveDordeRexUseCase
) : ViewModel() {

    private val disposables = tq.a_2()
    val filtersState = NetworkErrorLiveData()
    val popupState = NetworkErrorLiveData()
    private val componentData = s<CalviTiaModel>()

    // Re-checks the component's data whenever a new component is set
    private val component = e0_2.b<CalviTiaModel, Unit>(componentData) {
        checkComponentData(it)
        return@b null
    }

    fun checkComponentData(component: CalviTiaModel) {
        // Nothing is done on success; any failure is passed to ErrorLogger.ON_ERROR.
        disposables.a(_checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
            CheckIfComponentDataIsLoadedDomainBody(component)
        ).subscribe({ }, ErrorLogger.ON_ERROR))
    }

    override fun onCleared() {
        disposables.d()
    }
}
