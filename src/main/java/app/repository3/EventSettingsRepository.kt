package app.repository3

import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel

/**
 * All members are synchronous and return directly. None are wrapped in SingleSource or Flow.
 */
interface EventSettingsRepository {

    fun isNotificationsEnabled(): Boolean

    /**
     * getThemeColor returns a nullable Int, so callers must handle the absent case.
     */
    fun getThemeColor(): Int?

    fun saveColors(colors: EventColorsDomainModel): Boolean

    /**
     * reset returns Unit, so callers get no result from it.
     */
    fun reset()

    fun isDarkMode(): Boolean

    fun getEventTitle(): String

    /**
     * getLabel is nullable, while isFlagEnabled with the same Int index returns a non-null
     * Boolean.
     */
    fun getLabel(index: Int): String?

    fun isValidKey(key: String): Boolean

    fun isFlagEnabled(index: Int): Boolean

    fun isSyncEnabled(): Boolean

    fun setPreference(value: String?, index: Int): Boolean

    fun getEventName(): String?

    fun hasPreference(key: String): Boolean

    fun isOfflineMode(): Boolean

    fun getEventKey(): String?

    fun isLocationShared(): Boolean

    fun isCodeValid(timezone: String): Boolean

    fun isTrackingEnabled(): Boolean

    fun getEventColors(): EventColorsDomainModel?

    // The members below are named as AppPreferences implements them.

    fun getPreference(index: Int): String?

    fun disableFirstDashboardSkip(): Boolean

    fun setPreference(value: String?): Boolean

    fun clearCurrentEvent(): Boolean

    fun getTitle(): String?

    fun getMyFriendsLastUpdate(): Long?

    fun setMyFriendsLastUpdate(lastUpdate: Long): Boolean

    fun clearAll()

    /** The stored current event; null when none is chosen. */
    fun getCurrentEvent(): EventDomainModel?

    /** True until markDashboardSkipped is called: the first dashboard load may open a lone event. */
    fun shouldSkipDashboard(): Boolean

    fun markDashboardSkipped(): Boolean

    /** Keeps the event as the current one (its id, colours, time zone and logo). */
    fun saveCurrentEvent(event: EventDomainModel): Boolean
}
