/*
 * Reacts to the user picking an item in the component spinner by making that component the
 * selected one in the fragment's view model. When the pick differs from the current selection, it
 * asks whether the component's data is loaded and starts loading its agenda only if it is not.
 * Both subscriptions go into the view model's disposables, so they end when the view model is
 * cleared.
 */
package app.checkin.agenda

import app.agenda.model.LoadAgendaComponentBody

import android.view.View
import android.widget.AdapterView
import com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment
import calvitia.CheckIfComponentDataIsLoadedDomainBody

class AgendaCheckInSpinnerListener(
    val fragment: AgendaCheckInFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.viewModel.apply {
            // Nothing happens when the list is null or empty or when the item at position already
            // has the selected id, so picking the same component again starts no reload; position
            // must index the list, or the lookup throws.
            components
                .value
                ?.takeIf { components ->
                    components.isNotEmpty() &&
                        selectedComponent.value?.id != components[position].id
                }
                ?.get(position)
                ?.also { component ->
                    selectedComponent.value = component

                    // Loads the agenda component when its data is not loaded yet
                    disposables.add(
                        _checkIfComponentDataIsLoadedUseCase
                            .checkComponentVisibility(CheckIfComponentDataIsLoadedDomainBody(component))
                            .subscribe(
                                { isDataLoaded ->
                                    if (!isDataLoaded) {
                                        disposables.add(
                                            _loadAgendaComponentUseCase.execute(LoadAgendaComponentBody(component.eventId, component.id)).subscribe({}, {})
                                        )
                                    }
                                },
                                { }
                            )
                    )
                }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
