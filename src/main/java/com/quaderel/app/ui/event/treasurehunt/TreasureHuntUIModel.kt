package com.quaderel.app.ui.event.treasurehunt

/** What a load of the treasure hunt ended in: the first load, a refresh, or a failure. */
sealed class TreasureHuntUIModel {
    object Loaded : TreasureHuntUIModel()
    object Refreshed : TreasureHuntUIModel()
    object Failed : TreasureHuntUIModel()
}
