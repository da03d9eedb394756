/*
 * Builds the list of place choices for a time slot and keeps the view model's place selection in
 * step with it. apply adds one unselected item per place of the slot plus a free custom place, and
 * defaults the selection to that custom place when none exists. It then rebuilds every item as
 * selected or unselected against viewModel.selectedPlace and posts whether the custom place is the
 * selection. accept stores a list of event days into eventDaysSource, which DaySlotMapper reads
 * back.
 */
package app.schedule2;

import android.content.Context;

import app.pelravan.PelraVanTimeSlotDomainModel;
import app.jalmeno.PlaceSlotItem;

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.numeractive.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import arch.ReservationFunction;

import collections.CollectionUtils;

import functions.Consumer;

public final class PlaceTagListMapper implements Consumer, ReservationFunction {
    public final PelraVanMeetingViewModel viewModel;

    public PlaceTagListMapper(PelraVanMeetingViewModel pelraVanMeetingViewModel) {
        this.viewModel = pelraVanMeetingViewModel;
    }

    @Override // arch.ReservationFunction
    public final Object apply(Object obj) {
        PelraVanMeetingViewModel viewModel = this.viewModel;
        PelraVanTimeSlotDomainModel timeSlot = (PelraVanTimeSlotDomainModel) obj;
        Object items;
        // A null slot yields an empty list, but the selection state below is still posted.
        if (timeSlot != null) {
            Iterable<PelraVanPlaceTagDomainModel> places = timeSlot.places;
            Context context = viewModel.context;
            String customPlaceName = context.getString(R.string.business_matching_free_custom_place);
            // Id -1 marks the free custom place
            PelraVanPlaceTagDomainModel customPlace = new PelraVanPlaceTagDomainModel(-1, "#000000",
                    customPlaceName, 0);
            // The custom item starts as Selected, but the mapping loop below replaces every item,
            // so its final state depends only on selectedPlace.
            PlaceSlotItem.Selected customPlaceItem = new PlaceSlotItem.Selected(customPlace);
            ArrayList<PlaceSlotItem> placeItems = new ArrayList<>();
            for (PelraVanPlaceTagDomainModel place : places) {
                placeItems.add(new PlaceSlotItem.Unselected(place));
            }
            // Appended after the slot's own places, so it is always the last item.
            placeItems.add(customPlaceItem);
            // Without a selection the custom place is selected
            if (viewModel.selectedPlace == null) {
                PlaceSlotItem customItem = null;
                // The search cannot come up empty because the custom item was just added, though a
                // slot place that also had id -1 would be found first.
                for (PlaceSlotItem item : placeItems) {
                    if (item.place.id == -1) {
                        customItem = item;
                        break;
                    }
                }
                // This writes shared view-model state, so a later call that finds an existing
                // selection keeps it instead of resetting to the custom place.
                viewModel.selectedPlace = customItem != null ? customItem.place : null;
            }
            ArrayList<PlaceSlotItem> mappedItems = new ArrayList<>(
                    CollectionUtils.collectionSizeOrDefault(placeItems, 10));
            for (PlaceSlotItem item : placeItems) {
                PelraVanPlaceTagDomainModel selectedPlace = viewModel.selectedPlace;
                PlaceSlotItem mappedItem;
                // Matching is by id, so a place selected earlier stays selected if the new slot
                // has a place with the same id. If none matches, no item is selected.
                if (selectedPlace != null && item.place.id == selectedPlace.id) {
                    mappedItem = new PlaceSlotItem.Selected(item.place);
                } else {
                    mappedItem = new PlaceSlotItem.Unselected(item.place);
                }
                mappedItems.add(mappedItem);
            }
            items = mappedItems;
        } else {
            items = EmptyList.INSTANCE;
        }
        PelraVanPlaceTagDomainModel selectedPlace = viewModel.selectedPlace;
        // For example, with the defaulted custom place (id -1) this posts Changed(true), and with
        // a selected place of id 7 it posts Changed(false).
        boolean isCustomPlace = selectedPlace != null && selectedPlace.id == -1;
        viewModel.placeState.j(new PlaceSelectionState.Changed(isCustomPlace));
        return items;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        // The argument must be a List, or the cast throws ClassCastException.
        this.viewModel.eventDaysSource.j((List) obj);
    }
}
