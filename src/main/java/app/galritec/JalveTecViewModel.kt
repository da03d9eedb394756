/*
 * Holds a use case for reading the items from the database, a pending-requests object, and a
 * single-event LiveData that carries loaded item lists; no methods act on them here.
 */
package app.galritec

import androidx.lifecycle.ViewModel
import app.audiovisual.AudioVisualDomainModel
import app.ui.events.SingleEventLiveData
import domain.jalvetec.GetJalveTecFromDbUseCase
import tq.a_2

class JalveTecViewModel(
    val _getJalveTecFromDBUseCase: GetJalveTecFromDbUseCase,
) : ViewModel() {
    val pendingRequests = a_2()
    val jalveTecState = SingleEventLiveData<List<AudioVisualDomainModel>>()
}
