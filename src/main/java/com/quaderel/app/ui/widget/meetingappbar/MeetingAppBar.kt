/*
 * App bar whose content comes from view_meetingappbar, with a separately inflated tab layout
 * appended below it and hidden at first. setupWithConfig stores the config and, when it is
 * visible, expands the bar and sets the title, exit icon, buttons from bit flags, tab visibility
 * and then authorization visibility; otherwise it collapses the bar. setAuthorization reapplies
 * only the authorization step to the stored config. Collapse and expand work by editing the height
 * in layoutParams, so they need the bar to have layout params and take effect on the next layout
 * pass. Each click setter replaces that view's listener, and applyColors recolors the bar, its
 * tabs and its buttons.
 */
package com.quaderel.app.ui.widget.meetingappbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.annotation.ColorInt

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

import views.hide
import views.show

import kotlinx.android.synthetic.main.view_meetingappbar.view.*

class MeetingAppBar(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

	// Inflating with this bar as root attaches the layout's views to the bar and returns the bar
	// itself, so container is this bar, not a child.
	val container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.view_meetingappbar, this) as ViewGroup
	// Inflated without a root, so it stays detached until init adds it after the layout's views,
	// and the layout_ attributes of its XML root are not applied.
	val tabLayout: TabLayout = LayoutInflater.from(context).inflate(R.layout.view_tablayout, null) as TabLayout

	private var authorized: Boolean = false

	// Last config passed to setupWithConfig, null before the first call; setAuthorization
	// reapplies it.
	var _lastConfig: MeetingAppBarConfig? = null

	init {
		tabLayout.hide()
		// This background is later replaced by applyColors, which colors the same view through
		// container.
		background = context.getDrawable(R.color.APP_MAIN_COLOR)
		container.addView(tabLayout)
	}

	fun setAuthorization(isAuthorized: Boolean) {
		authorized = isAuthorized
		// Without a stored config only the flag is kept, and the next setupWithConfig applies it.
		_lastConfig?.let { setupAuthorizationVisibility(it) }
	}

	fun setupWithConfig(config: MeetingAppBarConfig) {
		_lastConfig = config
		if (config.visible) {
			expand()
			setupTitle(config.width)
			setupExitIcon(config.height)
			setupButtons(config.flags)
			setupTabs(config)
			// Runs after expand, so a scrollable config collapses the bar again while not
			// authorized.
			setupAuthorizationVisibility(config)
		} else
			collapse()
		// A layout request on a child travels up to this bar, so the new height in layoutParams
		// takes effect.
		meetingappbar_container.requestLayout()
	}

	private fun setupAuthorizationVisibility(config: MeetingAppBarConfig) {
		// From setAuthorization this ignores config.visible: a hidden config that is not
		// scrollable gets expanded.
		if (config.scrollable && !authorized)
			collapse()
		else expand()
	}

	private fun setupTitle(stringResId: Int) {
		// 0 is never a valid resource id, so it leaves the current title.
		if (stringResId != 0)
			appbar_title.text = context.getString(stringResId)
	}

	private fun setupExitIcon(icNavigationMode: Int) {
		// Every call resets the exit click to the host's back handling (as the device's back: one
		// screen back, or the host closed when it has none to go back to), replacing a listener set by
		// setOnExitClickListener. The cast fails if context is not an Activity.
		appbar_exit_button.setOnClickListener {
			(context as Activity).onBackPressed()
		}
		// 1 shows the back arrow, 2 the close cross, any other value hides the button
		when (icNavigationMode) {
			1 -> {
				appbar_exit_button.setImageDrawable(context.getDrawable(R.drawable.icon_left_long))
				appbar_exit_button.show()
			}
			2 -> {
				appbar_exit_button.setImageDrawable(context.getDrawable(R.drawable.icon_x_3))
				appbar_exit_button.show()
			}
			else -> appbar_exit_button.hide()
		}
	}

	/**
	 * @param flags Bit flags, one per view of [R.layout.view_meetingappbar]; a set bit shows the view,
	 * a cleared bit hides it.
	 */
	private fun setupButtons(flags: Int) {
		// For example, flags 0x44 (0x4 | 0x40) show only the search and save buttons, and
		// NO_BUTTONS hides all fourteen views.
		appbar_filter_container.visibility = if ((flags and 0x1) != 0) View.VISIBLE else View.GONE
		appbar_edit_button.visibility = if ((flags and 0x2) != 0) View.VISIBLE else View.GONE
		appbar_search_button.visibility = if ((flags and 0x4) != 0) View.VISIBLE else View.GONE
		appbar_info_button.visibility = if ((flags and 0x8) != 0) View.VISIBLE else View.GONE
		appbar_dots_button.visibility = if ((flags and 0x10) != 0) View.VISIBLE else View.GONE
		appbar_settings_button.visibility = if ((flags and 0x20) != 0) View.VISIBLE else View.GONE
		appbar_save_button.visibility = if ((flags and 0x40) != 0) View.VISIBLE else View.GONE
		appbar_qr_button.visibility = if ((flags and 0x80) != 0) View.VISIBLE else View.GONE
		appbar_ticket_button.visibility = if ((flags and 0x100) != 0) View.VISIBLE else View.GONE
		appbar_availability_button.visibility = if ((flags and 0x200) != 0) View.VISIBLE else View.GONE
		appbar_sort_button.visibility = if ((flags and 0x400) != 0) View.VISIBLE else View.GONE
		appbar_person_avatar_container_frame_layout.visibility = if ((flags and 0x800) != 0) View.VISIBLE else View.GONE
		appbar_video_call_button.visibility = if ((flags and 0x1000) != 0) View.VISIBLE else View.GONE
		appbar_archive_button.visibility = if ((flags and 0x2000) != 0) View.VISIBLE else View.GONE
	}

	private fun setupTabs(config: MeetingAppBarConfig) {
		// config.elevated alone decides whether the tab strip shows.
		if (config.elevated) tabLayout.show()
		else tabLayout.hide()

	}

	fun collapse() {
		// Height 0 leaves the bar attached but takes up no space.
		layoutParams.height = 0
	}

	fun expand() {
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
	}

	/**
	 * Shows the filter container with its badge indicator hidden.
	 */
	fun showFilterContainer() {
		appbar_filter_container.show()
		appbar_filter_indicator.hide()
	}

	/**
	 * Shows the filter container together with its badge indicator.
	 */
	fun showFilterContainerAndIndicator() {
		appbar_filter_container.show()
		appbar_filter_indicator.show()
	}

	fun setOnQrClickListener(onQrClick: (MeetingAppBar) -> Unit) {
		appbar_qr_button.setOnClickListener { onQrClick(this) }
	}

	// Searches the whole subtree, tab layout included, and returns null when no view has that id;
	// this is the same lookup as getCachedView.
	fun findCachedViewById(id: Int): View? = findViewById(id)

	fun setOnVideoCallListener(onVideoCallClick: () -> Unit) {
		appbar_video_call_button.setOnClickListener { onVideoCallClick() }
	}

	fun setOnArchiveClickListener(onArchiveClick: () -> Unit) {
		appbar_archive_button.setOnClickListener { onArchiveClick() }
	}

	fun setOnAvailabilityClickListener(onAvailabilityClick: (MeetingAppBar) -> Unit) {
		appbar_availability_button.setOnClickListener { onAvailabilityClick(this) }
	}

	fun setOnTicketClickListener(onTicketClick: (MeetingAppBar) -> Unit) {
		appbar_ticket_button.setOnClickListener { onTicketClick(this) }
	}

	fun setOnFilterClickListener(onFilterClick: (MeetingAppBar) -> Unit) {
		appbar_filter_button.setOnClickListener { onFilterClick(this) }
	}

	fun setOnSortClickListener(onSortClick: (MeetingAppBar) -> Unit) {
		appbar_sort_button.setOnClickListener { onSortClick(this) }
	}

	fun setOnEditClickListener(onEditClick: (MeetingAppBar) -> Unit) {
		appbar_edit_button.setOnClickListener { onEditClick(this) }
	}

	fun setOnSearchClickListener(onSearchClick: (MeetingAppBar) -> Unit) {
		appbar_search_button.setOnClickListener { onSearchClick(this) }
	}

	fun setOnInfoClickListener(onInfoClick: () -> Unit) {
		appbar_info_button.setOnClickListener { onInfoClick() }
	}

	fun setOnDotsClickListener(onDotsClick: (View) -> Unit) {
		// The callback receives this bar, not the dots button.
		appbar_dots_button.setOnClickListener { onDotsClick(this) }
	}

	fun setOnExitClickListener(onExitClick: () -> Unit) {
		// setupWithConfig with a visible config and showBackExitIcon both replace this listener,
		// so set it after them.
		appbar_exit_button.setOnClickListener { onExitClick() }
	}

	fun setTitle(title: String) {
		appbar_title.text = title
	}

	fun showBackExitIcon() {
		// Mode 1 is the back arrow; this also resets the exit click to the host's back handling.
		setupExitIcon(1)
	}

	fun setOnSettingsClickListener(onSettingsClick: (MeetingAppBar) -> Unit) {
		appbar_settings_button.setOnClickListener { onSettingsClick(this) }
	}

	fun setOnSaveClickListener(onSaveClick: (MeetingAppBar) -> Unit) {
		appbar_save_button.setOnClickListener { onSaveClick(this) }
	}

	/** The bar's view of that id (the screens' name for the lookup). */
	fun getCachedView(id: Int): View? = findViewById(id)

	fun disableSaveButton() {
		appbar_save_button.isClickable = false
		appbar_save_button.isEnabled = false
	}

	fun setEventColors(eventColors: EventColorsDomainModel) {
		// Color.parseColor throws IllegalArgumentException on a malformed string; mainColor
		// becomes the background and mainTextColor the accent.
		applyColors(Color.parseColor(eventColors.mainColor), Color.parseColor(eventColors.mainTextColor))
	}

	fun applyColors(@ColorInt background: Int, @ColorInt accent: Int) {
		container.setBackgroundColor(background)
		tabLayout.setBackgroundColor(background)
		tabLayout.setTabTextColors(accent, accent)
		tabLayout.setSelectedTabIndicatorColor(accent)
		appbar_title.setTextColor(accent)
		appbar_save_button.setTextColor(accent)
		// SRC_IN keeps each icon's shape from its alpha and paints it entirely in the accent.
		appbar_exit_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_filter_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_sort_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_edit_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_search_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_qr_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_info_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_dots_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_settings_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_ticket_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_availability_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		appbar_video_call_button.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
		// The archive button is inverted: accent fill, with icon and text in the background color.
		appbar_archive_button.iconTint = ColorStateList.valueOf(background)
		appbar_archive_button.backgroundTintList = ColorStateList.valueOf(accent)
		appbar_archive_button.setTextColor(background)
		// The cast throws ClassCastException unless the indicator's background is a
		// GradientDrawable.
		val filterIndicatorBackground = appbar_filter_indicator.background as GradientDrawable
		filterIndicatorBackground.setColor(ColorStateList.valueOf(accent))
	}

	override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
		// Top padding equal to the top system inset keeps the bar's content clear of that inset.
		meetingappbar_container.setPadding(0, insets.systemWindowInsetTop, 0, 0)
		return super.onApplyWindowInsets(insets)
	}

	fun createSearchIntent(context: Context?, searchIconCoords: Pair<Int, Int>?, searchConfig: SearchConfig): Intent {
		val intent = Intent(context, SearchActivity::class.java)
		// Without given coordinates, the centre of the search button in its parent's coordinates
		// is used: x = 300 and width = 48 give 324.
		val coords = searchIconCoords ?: with(appbar_search_button) {
			Pair((x + width / 2).toInt(), (y + height / 2).toInt())
		}
		intent.putExtra("EXTRA_SEARCH_CONFIG", searchConfig)
		intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", coords.first)
		intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", coords.second)
		return intent
	}

	fun setArchiveButton(isAccountEvent: Boolean) {
		if (isAccountEvent) {
			// An account event labels the button with R.string.inbox, any other with
			// R.string.inbox_archived.
			appbar_archive_button.text = appbar_archive_button.resources.getString(R.string.inbox)
		} else {
			appbar_archive_button.text = appbar_archive_button.resources.getString(R.string.inbox_archived)
		}
	}

	companion object {
		/**
		 * Flags value for setupButtons that hides all its views.
		 */
		const val NO_BUTTONS = 0
	}
}
