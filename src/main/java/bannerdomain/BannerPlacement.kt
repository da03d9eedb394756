package bannerdomain

/** Where a banner is shown: as a popup, or at the top or bottom of a screen. */
sealed class BannerPlacement {
    object Popup : BannerPlacement()
    object Top : BannerPlacement()
    object Bottom : BannerPlacement()
}
