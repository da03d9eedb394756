package storage

import bannerdomain.BannerDomainModel

/** Stored state of an event's full-screen banner: how often, and which was last shown. */
interface BannerPreferencesRepository {

    fun getBannerCounter(eventId: Int): Int

    fun setBannerCounter(eventId: Int, cnt: Int): Boolean

    fun getBannerLastShownTime(eventId: Int): Int?

    fun saveBannerShown(domainModel: BannerDomainModel): Boolean
}
