/*
 * Two navigation actions out of the treasure hunt screen, each a data class whose fields go into a
 * Bundle under fixed keys read by the popups' args classes. bundleOf stores each value by its
 * runtime type, so componentInfo, the colours and the treasures must be Serializable or
 * Parcelable, or bundleOf throws IllegalArgumentException.
 */
package com.quaderel.app.ui.event.treasurehunt

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntTreasuresParcelable
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

/** To the treasure hunt's onboarding popup (TreasureHuntOnboardingDialogArgs reads these keys). */
data class TreasureHuntOnboardingAction(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.TreasureHunt,
    val eventColors: EventColorsDomainModel
) : NavDirections {
    /**
     * An action id from the nav graph, so it resolves only while the treasure hunt fragment is the
     * current destination.
     */
    override fun getActionId() = R.id.action_treasureHuntFragment_to_treasureHuntOnboardingDialog

    override fun getArguments(): Bundle =
        bundleOf("component_id" to componentId, "component_info" to componentInfo, "event_colors" to eventColors)
}

/** To the legend popup with the treasures (TreasureHuntPrizesDialogArgs reads these keys). */
data class TreasureHuntTreasureListAction(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.TreasureHunt,
    val colors: EventColorsDomainModel,
    val treasures: TreasureHuntTreasuresParcelable
) : NavDirections {
    override fun getActionId() = R.id.action_treasureHuntFragment_to_treasureHuntPrizesDialog

    /**
     * The colours go in under "event_colors" even though the field is named colors; the popup
     * reads the key, not the field name.
     */
    override fun getArguments(): Bundle = bundleOf("component_id" to componentId, "component_info" to componentInfo,
        "event_colors" to colors, "treasures" to treasures)
}
