package eventdb

import entity.ComponentIcon

/**
 * A row of the `components` table: a component of an event (agenda, attendees, quiz...), its menu
 * label and order, its icon, and its additional settings as JSON text.
 */
data class DbComponent(
    @JvmField val componentId: Int,
    @JvmField val eventId: Int,
    @JvmField val label: String,
    @JvmField val componentName: String,
    @JvmField val order: Int,
    @JvmField val isDefault: Boolean,
    @JvmField val isVisibleInApp: Boolean,
    @JvmField val uuid: String,
    @JvmField val icon: ComponentIcon?,
    @JvmField val additionalInfoJson: String
)
