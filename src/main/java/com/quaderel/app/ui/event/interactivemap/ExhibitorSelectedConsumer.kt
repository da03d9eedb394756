/*
 * Holds the exhibitor and location id from the start and waits for the component from a stream; on
 * accept, all three go into one NavigateToExhibitorDetails.
 */
package com.quaderel.app.ui.event.interactivemap

import app.exhibitor.ExhibitorDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.functions.Consumer
import jc.InteractiveMapUIModel
import jc.InteractiveMapViewModel

/** Opens the chosen exhibitor of the sheet, in its exhibitors' component. */
class ExhibitorSelectedConsumer(
    private val viewModel: InteractiveMapViewModel,
    private val exhibitor: ExhibitorDomainModel,
    private val locationId: Int
) : Consumer<CalviTiaModel> {
    override fun accept(component: CalviTiaModel) {
        // The model is handed to the m member of uiModelLiveData.
        viewModel.uiModelLiveData.m(InteractiveMapUIModel.NavigateToExhibitorDetails(exhibitor.id, component, locationId))
    }
}
