/*
 * Keeps session tokens, the current event, onboarding flags, agenda filters and reminders, update
 * timestamps and banner state in one private SharedPreferences file, and serves them through every
 * repository interface it implements. Most writers use commit(), so they block until the write
 * finishes and return whether it succeeded; saveAgendaFilters uses apply() and returns nothing.
 * Nullable readers return null when the key is missing or holds its default value. The key a
 * method uses, not its name, tells which setting it touches. The Room database is used only by
 * clearAll and getCurrentEvent.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import bannerdomain.BannerDomainModel
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import filter.AgendaFilter
import storage.AgendaSharedPreferencesRepository
import storage.AgendaFilterPreferencesRepository
import storage.BannerPreferencesRepository
import storage.BookingSharedPreferencesRepository
import storage.BusinessMatchingSharedPreferencesRepository
import storage.EventTagPickerSharedPreferencesRepository
import storage.FeedwallPreferencesRepository
import storage.GamificationPreferencesRepository
import storage.MeetingBookmarkPreferencesRepository
import storage.NotificationPreferencesRepository
import storage.OnboardingPreferencesRepository
import storage.TaxiPreferencesRepository

/**
 * One instance backs all the listed interfaces, so a value written through one interface is what
 * another one reads. For example, the event id stored by saveCurrentEvent is what isDarkMode
 * checks.
 */
class AppPreferences(context: Context, private val database: RoomDB) :
  EventSettingsRepository,
  SessionStore,
  FeedwallPreferencesRepository,
  GamificationPreferencesRepository,
  NotificationPreferencesRepository,
  OnboardingPreferencesRepository,
  AgendaSharedPreferencesRepository,
  MeetingBookmarkPreferencesRepository,
  AgendaFilterPreferencesRepository,
  BusinessMatchingSharedPreferencesRepository,
  BannerPreferencesRepository,
  EventTagPickerSharedPreferencesRepository,
  BookingSharedPreferencesRepository,
  TaxiPreferencesRepository {

  /**
   * The one store that every method reads and writes; private mode limits it to this app.
   */
  private val preferences: SharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)

  companion object {

    // clearSession removes these three token keys; clearAll removes them along with every key it
    // does not keep.
    private const val PREFS_ACCESS_TOKEN_KEY = "_preferences_access_token"
    private const val PREFS_REFRESH_TOKEN_KEY = "_preferences_refresh_token"
    private const val PREFS_EXPIRATION_DATE_KEY = "_preferences_expiration_date"

    // Both constants hold the same text. Per-index entries append "-index" to it (e.g.
    // "_preferences_ac-3"), while the set of indices is stored under the bare text, so the two
    // never share a key.
    const val PREFS_ADDITIONAL_CONFIGURATION = "_preferences_ac"
    private const val PREFS_ADDITIONAL_CONFIGURATION_SET = "_preferences_ac"

    private const val PREFS_USER_AUTHORIZATION_KEY = "_preferences_user_authorization"
    private const val PREFS_IS_FIRST_LAUNCH = "_preferences_is_first_launch"
    private const val PREFS_IS_FIRST_DASHBOARD_SKIP = "_preferences_is_first_dashboard_skip"

    private const val PREFS_CURRENT_EVENT_ID = "_preferences_current_event"
    private const val PREFS_CURRENT_EVENT_TIMEZONE = "_preferences_current_event_timezone"
    private const val PREFS_CURRENT_EVENT_LOGO_URL = "_preferences_current_event_logo_url"

    private const val PREFS_LOGGED_IN_USER_ID_KEY = "_preferences_current_logged_in_user_id"

    // Prefixes with an id appended, e.g. filter "7" gives "_agenda_filter_key-7".
    private const val AGENDA_FILTER_KEY = "_agenda_filter_key-"
    private const val AGENDA_REMINDER_KEY = "_agenda_reminder_key-"

    private const val MY_FRIENDS_LAST_UPDATE = "_my_friends_last_update_key"

    private const val EVENT_COLOR_KEY = "_preferences_current_event_colors"

    const val MEETING_BOOKMARK_KEY = "_bm_meeting_key-"
    // 15 * 60 * 1000 = 900000 ms; setMeetingBookmark stores this same value for every id.
    const val MEETING_BOOKMARK_REMINDER = 15 * 60 * 1000L

    const val BOOKING_RESERVATION_KEY = "_booking_reservation_key-"
    // Also 900000 ms; setBookingReservation stores it for every reservation id.
    const val BOOKING_RESERVATION_TIMER = 15 * 60 * 1000L

    const val Booking_ONBOARDING_KEY = "_booking_onboarding_key_"

    const val BRALAVO_COMMENTS_UPDATE_TIMESTAMP = "_bralavo_comments_update_timestamp_key_"
    const val BRALAVO_THREADS_UPDATE_TIMESTAMP = "_bralavo_threads_update_timestamp_key_"

    const val AD_BANNER_CNT_KEY = "_banner_counter_key-"
    const val AD_BANNER_LAST_SHOWN_KEY = "_banner_last_shown_key-"

    const val EVENT_TAG_PICKER_KEY = "_event_tag_picker_key-"

    const val GAMIFICATION_ONBOARDING_KEY = "_gamification_onboarding_key_"

    const val PHOTO_BOOTH_ONBOARDING_KEY = "_photo_booth_onboarding_key_"
    const val TREASURE_HUNT_ONBOARDING_KEY = "_treasure_hunt_onboarding_key_"

    const val TAXI_ONBOARDING_KEY = "_taxi_onboarding_key_"
    private const val NOTIFICATION_LAST_READ_ID_KEY = "_notification_last_read_id_key"
  }

  /**
   * Writes the expiration date key and returns commit's result, false if the write failed.
   */
  override fun containsKey(expirationDate: String) = preferences.edit().putString(PREFS_EXPIRATION_DATE_KEY, expirationDate).commit()

  /**
   * Reads the expiration date key that containsKey writes.
   */
  override fun getUserId() = preferences.getString(PREFS_EXPIRATION_DATE_KEY, "")!!

  /**
   * Writes the refresh token that getToken reads back; setRefreshToken routes here too.
   */
  override fun isKeySet(token: String) = preferences.edit().putString(PREFS_REFRESH_TOKEN_KEY, token).commit()

  override fun getToken() = preferences.getString(PREFS_REFRESH_TOKEN_KEY, "")!!

  /**
   * Writes the access token that getLanguage reads back; setToken routes here too.
   */
  override fun removeValue(token: String) = preferences.edit().putString(PREFS_ACCESS_TOKEN_KEY, token).commit()

  override fun getLanguage() = preferences.getString(PREFS_ACCESS_TOKEN_KEY, "")!!

  /**
   * Drops the tokens, expiry and user id. The authorization flag is stored as false rather than
   * removed, and isAuthorized reads false either way.
   */
  override fun clearSession(): Boolean = preferences.edit()
    .remove(PREFS_ACCESS_TOKEN_KEY)
    .remove(PREFS_REFRESH_TOKEN_KEY)
    .remove(PREFS_EXPIRATION_DATE_KEY)
    .remove(PREFS_LOGGED_IN_USER_ID_KEY)
    .putBoolean(PREFS_USER_AUTHORIZATION_KEY, false)
    .commit()

  /**
   * Reads the entry for one index, e.g. index 3 uses key "_preferences_ac-3". An absent entry and
   * an empty one both give null.
   */
  override fun getPreference(index: Int): String? {
    val value = preferences.getString("$PREFS_ADDITIONAL_CONFIGURATION-$index", "")
    return if (value.isNullOrEmpty()) null else value
  }

  /**
   * Writes the index's entry, then records the index in the stored set. Only the first commit's
   * result is returned; the set write's result is dropped. A null value removes the entry, since
   * putString with null acts as remove, yet the index is still added to the set.
   */
  override fun setPreference(value: String?, index: Int) = preferences.edit()
    .putString("$PREFS_ADDITIONAL_CONFIGURATION-$index", value)
    .commit()
    .also {
      // Copied so the stored set is seen as changed and written to disk
      val set = preferences.getStringSet(PREFS_ADDITIONAL_CONFIGURATION_SET, mutableSetOf())?.toMutableSet()
      set?.let {
        it.add(index.toString())
        preferences.edit().putStringSet(PREFS_ADDITIONAL_CONFIGURATION_SET, set).commit()
      }
    }

  /**
   * Sets the authorization flag that isAuthorized reads; clearSession stores it as false again.
   */
  override fun isEnabled() = preferences.edit().putBoolean(PREFS_USER_AUTHORIZATION_KEY, true).commit()

  override fun isAuthorized() = preferences.getBoolean(PREFS_USER_AUTHORIZATION_KEY, false)

  /**
   * Marks the first launch as over, after which isOfflineMode and isFirstLaunch read false.
   * clearAll keeps this flag.
   */
  override fun isTrackingEnabled() = preferences.edit().putBoolean(PREFS_IS_FIRST_LAUNCH, false).commit()

  /**
   * Defaults to true, so a fresh install reads as a first launch.
   */
  override fun isOfflineMode() = preferences.getBoolean(PREFS_IS_FIRST_LAUNCH, true)

  /**
   * Reads the dashboard-skip flag. It stays true until disableFirstDashboardSkip, isSyncEnabled or
   * markDashboardSkipped writes false.
   */
  override fun isNotificationsEnabled() = preferences.getBoolean(PREFS_IS_FIRST_DASHBOARD_SKIP, true)

  override fun disableFirstDashboardSkip() = preferences.edit().putBoolean(PREFS_IS_FIRST_DASHBOARD_SKIP, false).commit()

  /**
   * Stores the event timezone; saveCurrentEvent calls this third.
   */
  override fun isCodeValid(timezone: String) = preferences.edit().putString(PREFS_CURRENT_EVENT_TIMEZONE, timezone).commit()

  /**
   * Returns the stored timezone, or null when it is unset or empty.
   */
  override fun getEventKey(): String? {
    val eventKey = preferences.getString(PREFS_CURRENT_EVENT_TIMEZONE, "")!!
    return if (eventKey.isNotEmpty()) eventKey else null
  }

  /**
   * Stores the event logo url. A null value removes the key, after which getEventName returns
   * null.
   */
  override fun setPreference(value: String?) = preferences.edit().putString(PREFS_CURRENT_EVENT_LOGO_URL, value).commit()

  override fun getEventName(): String? {
    val eventName = preferences.getString(PREFS_CURRENT_EVENT_LOGO_URL, "")
    return if (eventName.isNullOrEmpty()) null else eventName
  }

  /**
   * Stores the current event id that getThemeColor, isDarkMode and getCurrentEvent read.
   */
  override fun isFlagEnabled(id: Int) = preferences.edit().putInt(PREFS_CURRENT_EVENT_ID, id).commit()

  /**
   * Returns the current event id. 0 is the missing-key default, so an event stored with id 0 also
   * reads as none.
   */
  override fun getThemeColor(): Int? {
    val themeColor = preferences.getInt(PREFS_CURRENT_EVENT_ID, 0)
    return if (themeColor != 0) themeColor else null
  }

  /**
   * True whenever a non-zero current event id is stored.
   */
  override fun isDarkMode() = getThemeColor() != null

  /**
   * Drops only the event id and colors. The timezone and logo url stay, so getEventKey and
   * getEventName still return the old values.
   */
  override fun clearCurrentEvent() = preferences.edit()
    .remove(PREFS_CURRENT_EVENT_ID)
    .remove(EVENT_COLOR_KEY)
    .commit()

  override fun removeAgendaReminder(agendaId: Int) = preferences.edit().remove(agendaReminderKey(agendaId)).commit()

  override fun setAgendaReminderTime(agendaId: Int, time: Long) = preferences.edit().putLong(agendaReminderKey(agendaId), time).commit()

  /**
   * -1 marks no reminder, so a stored time of -1 also reads as null.
   */
  override fun getAgendaReminderTime(agendaId: Int): Long? {
    val reminderTime = preferences.getLong(agendaReminderKey(agendaId), -1L)
    return if (reminderTime != -1L) reminderTime else null
  }

  /**
   * Returns null when no colors string is stored. Otherwise the string and the
   * EventColorsDomainModel class go to p8.i_2().b, and its result is returned.
   */
  override fun getEventColors(): EventColorsDomainModel? {
    val json = preferences.getString(EVENT_COLOR_KEY, null)
    return json?.let {
      p8.i_2().b(
        json,
        EventColorsDomainModel::class.java
      )
    }
  }

  /**
   * Stores what p8.i_2().g returns for eventColors, under the key that getEventColors reads.
   */
  override fun saveColors(eventColors: EventColorsDomainModel) =
    preferences.edit().putString(EVENT_COLOR_KEY, p8.i_2().g(eventColors)).commit()

  /**
   * Stores the logged-in user id that getTitle and getEventTitle read; clearSession removes it.
   */
  override fun isValidKey(id: String) = preferences.edit().putString(PREFS_LOGGED_IN_USER_ID_KEY, id).commit()

  /**
   * "0" is both the missing-key default and the null case, so a stored id "0" also reads as null.
   */
  override fun getTitle(): String? {
    val userId = preferences.getString(PREFS_LOGGED_IN_USER_ID_KEY, "0")
    return if (userId == "0") null else userId
  }

  // region agenda filters
  override fun isAgendaFilterEnabled(filterId: String): Boolean {
    // Defaults to true, so a filter that was never saved counts as switched on.
    return preferences.getBoolean("$AGENDA_FILTER_KEY$filterId", true)
  }

  /**
   * Writes every filter in one editor and applies it asynchronously. There is no success result,
   * and the write may finish after return. An empty list writes nothing.
   */
  override fun saveAgendaFilters(filters: List<AgendaFilter>) {
    with(preferences.edit()) {
      filters.forEach {
        putBoolean("$AGENDA_FILTER_KEY${it.id}", it.enabled)
      }
      apply()
    }
  }
  // endregion

  // region my friends last update
  override fun getMyFriendsLastUpdate(): Long? {
    // 1 is the sentinel, so a stored value of 1 also reads as null.
    val lastUpdate = preferences.getLong(MY_FRIENDS_LAST_UPDATE, 1L)
    return if (lastUpdate == 1L) null else lastUpdate
  }

  override fun setMyFriendsLastUpdate(lastUpdate: Long) = preferences.edit().putLong(MY_FRIENDS_LAST_UPDATE, lastUpdate).commit()
  // endregion

  // region meeting bookmark
  override fun setMeetingBookmark(id: Int) = preferences.edit().putLong("$MEETING_BOOKMARK_KEY$id", MEETING_BOOKMARK_REMINDER).commit()

  override fun removeMeetingBookmark(id: Int) = preferences.edit().remove("$MEETING_BOOKMARK_KEY$id").commit()
  // endregion

  // region business matching booking
  override fun setBookingReservation(id: Int) = preferences.edit().putLong("$BOOKING_RESERVATION_KEY$id", BOOKING_RESERVATION_TIMER).commit()

  override fun removeBookingReservation(id: Int) = preferences.edit().remove("$BOOKING_RESERVATION_KEY$id").commit()
  // endregion

  override fun setBookingOnboardingShown(eventId: Int) = preferences.edit().putBoolean("${Booking_ONBOARDING_KEY}$eventId", true).commit()

  /**
   * A per-event flag, false until setBookingOnboardingShown runs for that event id.
   */
  override fun isBookingOnboardingShown(eventId: Int) = preferences.getBoolean("${Booking_ONBOARDING_KEY}$eventId", false)

  /**
   * This class only reads the gamification key and has no writer for it.
   */
  override fun isGamificationOnboardingShown(eventId: Int) = preferences.getBoolean("${GAMIFICATION_ONBOARDING_KEY}$eventId", false)

  /**
   * Uses the photo booth key, e.g. event 4 gives "_photo_booth_onboarding_key_4".
   */
  override fun setPrivaRioOnboardingShown(eventId: Int) = preferences.edit().putBoolean("${PHOTO_BOOTH_ONBOARDING_KEY}$eventId", true).commit()

  override fun isPrivaRioOnboardingShown(eventId: Int) = preferences.getBoolean("${PHOTO_BOOTH_ONBOARDING_KEY}$eventId", false)

  override fun setTreasureHuntOnboardingShown(eventId: Int) = preferences.edit().putBoolean("${TREASURE_HUNT_ONBOARDING_KEY}$eventId", true).commit()

  override fun isTreasureHuntOnboardingShown(eventId: Int) = preferences.getBoolean("${TREASURE_HUNT_ONBOARDING_KEY}$eventId", false)

  /**
   * A per-post timestamp that uses 1 as the missing sentinel, as getMyFriendsLastUpdate does.
   */
  override fun getBralavoCommentsUpdateTimestamp(postId: Int): Long? {
    val timestamp = preferences.getLong("$BRALAVO_COMMENTS_UPDATE_TIMESTAMP$postId", 1L)
    return if (timestamp == 1L) null else timestamp
  }

  /**
   * A per-event timestamp with the same sentinel of 1.
   */
  override fun getBralavoThreadsUpdateTimestamp(eventId: Int): Long? {
    val timestamp = preferences.getLong("$BRALAVO_THREADS_UPDATE_TIMESTAMP$eventId", 1L)
    return if (timestamp == 1L) null else timestamp
  }

  override fun setBralavoCommentsUpdateTimestamp(postId: Int, timestamp: Long): Boolean =
    preferences.edit().putLong("$BRALAVO_COMMENTS_UPDATE_TIMESTAMP$postId", timestamp).commit()

  override fun setBralavoThreadsUpdateTimestamp(eventId: Int, timestamp: Long): Boolean =
    preferences.edit().putLong("$BRALAVO_THREADS_UPDATE_TIMESTAMP$eventId", timestamp).commit()

  /**
   * Defaults to 1 for an event that has never been counted.
   */
  override fun getBannerCounter(eventId: Int) = preferences.getInt("$AD_BANNER_CNT_KEY$eventId", 1)

  override fun setBannerCounter(eventId: Int, cnt: Int) = preferences.edit().putInt("$AD_BANNER_CNT_KEY$eventId", cnt).commit()

  /**
   * Returns what saveBannerShown stored, which is the id of the last banner saved for the event.
   * -1 marks none.
   */
  override fun getBannerLastShownTime(eventId: Int): Int? {
    val time = preferences.getInt("$AD_BANNER_LAST_SHOWN_KEY$eventId", -1)
    return if (time != -1) time else null
  }

  /**
   * Keys by the banner's eventId and stores its id, e.g. banner 12 of event 4 stores 12 under
   * "_banner_last_shown_key-4".
   */
  override fun saveBannerShown(domainModel: BannerDomainModel) =
    preferences.edit().putInt("$AD_BANNER_LAST_SHOWN_KEY${domainModel.eventId}", domainModel.id).commit()

  /**
   * Removing the entry makes isEventTagPickerHidden return true again.
   */
  override fun removeEventTagPicker(eventId: Int) = preferences.edit().remove(eventTagPickerKey(eventId)).commit()

  /**
   * Reports hidden unless setEventTagPicker has stored true for this event.
   */
  override fun isEventTagPickerHidden(eventId: Int) = !preferences.getBoolean(eventTagPickerKey(eventId), false)

  override fun setEventTagPicker(eventId: Int) = preferences.edit().putBoolean(eventTagPickerKey(eventId), true).commit()

  /**
   * The three reminder methods share this one key per agenda id.
   */
  fun agendaReminderKey(id: Int) = "$AGENDA_REMINDER_KEY$id"

  fun eventTagPickerKey(id: Int) = "$EVENT_TAG_PICKER_KEY$id"


  /**
   * A per-event flag, false until setTaxiOnboardingShown runs.
   */
  override fun isTaxiOnboardingShown(eventId: Int): Boolean = preferences.getBoolean("$TAXI_ONBOARDING_KEY$eventId", false)

  override fun setTaxiOnboardingShown(eventId: Int) = preferences.edit().putBoolean("$TAXI_ONBOARDING_KEY$eventId", true).commit()

  /**
   * This class only writes this key; it has no reader for it.
   */
  override fun setNotificationLastReadId(lastReadId: Long): Boolean =
    preferences.edit().putLong(NOTIFICATION_LAST_READ_ID_KEY, lastReadId).commit()

  // Clears the database and all preferences except the first launch flag and the event timezone and logo
  override fun clearAll() {
    // The database is cleared first, so if clearAllTables throws, no preference is removed.
    database.clearAllTables()
    preferences.edit().apply {
      // Removals are queued on the editor and take effect at the single commit below, so the key
      // snapshot being walked does not change during the loop.
      preferences.all.keys.forEach {
        // The current event id is not in the kept list, so getCurrentEvent returns null afterwards
        // even though the timezone and logo url survive.
        if (it != PREFS_IS_FIRST_LAUNCH &&
          it != PREFS_CURRENT_EVENT_LOGO_URL &&
          it != PREFS_CURRENT_EVENT_TIMEZONE
        ) {
          remove(it)
        }
      }
      commit()
    }
  }

  // The repository members under the names their callers use, each the member of this class that
  // does the same work.

  override fun isFirstLaunch() = isOfflineMode()

  /**
   * Writes the access token key; the Boolean result of removeValue is dropped.
   */
  override fun setToken(token: String) {
    removeValue(token)
  }

  /**
   * Writes the refresh token key; the commit result is dropped.
   */
  override fun setRefreshToken(refreshToken: String) {
    isKeySet(refreshToken)
  }

  /**
   * Writes the expiration date key; the commit result is dropped.
   */
  override fun setExpirationDate(expirationDate: String) {
    containsKey(expirationDate)
  }

  override fun reset() = clearAll()

  /**
   * getTitle reads the logged-in user id, and null becomes empty text.
   */
  override fun getEventTitle() = getTitle() ?: ""

  override fun getLabel(index: Int) = getPreference(index)

  /**
   * Writes key as the logo url and returns commit's result; nothing is read.
   */
  override fun hasPreference(key: String) = setPreference(key)

  /**
   * Writes false to the dashboard-skip flag, as markDashboardSkipped does.
   */
  override fun isSyncEnabled() = disableFirstDashboardSkip()

  /**
   * Removes the current event id and colors and returns commit's result.
   */
  override fun isLocationShared() = clearCurrentEvent()

  override fun shouldSkipDashboard() = isNotificationsEnabled()

  override fun markDashboardSkipped() = disableFirstDashboardSkip()

  /**
   * The stored event whose id the settings keep as the current one (getThemeColor reads that id).
   */
  override fun getCurrentEvent(): EventDomainModel? {
    // Returns null when no id is stored. Otherwise the first row that getItems returns for that id
    // is mapped through DataModelMapper, and the result is null when there is no row.
    val eventId = getThemeColor() ?: return null
    val event = database.getContactDataSource().getItems(eventId).firstOrNull() ?: return null
    return with(DataModelMapper) { event.toEventDomainModel() }
  }

  /**
   * Writes the id, colors, timezone and then the logo url. && stops at the first failed commit, so
   * the later settings keep their old values and false is returned. A null logo removes the stored
   * url.
   */
  override fun saveCurrentEvent(event: EventDomainModel) =
    isFlagEnabled(event.id) && saveColors(event.uiColors) && isCodeValid(event.timezone) && setPreference(event.logo?.url)
}
