/*
 * Keeps a banner preferences repository, a banners use case, a banners holder and a disposables
 * object for the screen; onCleared, which runs when the ViewModel is discarded, calls d() on
 * disposables.
 */
package app.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.banners.GetBannersUseCase
import bannerdomain.BannerDomainModel
import storage.BannerPreferencesRepository
import tq.a_2

internal class BannerViewModel(
    val _bannerSharedPreferencesRepository: BannerPreferencesRepository,
    val _getBannersFromEventUseCase: GetBannersUseCase
) : ViewModel() {

    val disposables = a_2()

    val banners = s<BannerDomainModel>()

    override fun onCleared() {
        disposables.d()
    }

}
