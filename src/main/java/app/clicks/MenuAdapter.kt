/*
 * Shows menu entries as text buttons coloured from each entry's event colours. A Selected entry is
 * drawn on the button background colour, and a Default entry is drawn in the accent colour on
 * white. Assigning menuElements runs MenuElementsProperty, which diffs the old list against the
 * new one with MenuDiffCallback and sends the row changes to this adapter, so callers replace the
 * list rather than call notify methods. Row clicks go to the view holder's onComponentSelected,
 * built from the listener given to the constructor.
 */
package app.clicks

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MenuAdapter(
    val listener: (CalviTiaModel, String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The JvmName annotations give the property's JVM accessors names that do not clash with
     * getMenuElements and setMenuElements below.
     */
    @get:JvmName("menuElements")
    @set:JvmName("menuElements")
    var menuElements: List<ComponentItem> by MenuElementsProperty(emptyList(), this)

    // The side menu reads and replaces the list through these.
    fun getMenuElements(): List<ComponentItem> = menuElements

    /**
     * Assigning through the property, rather than storing the list directly, makes the diff and
     * update dispatch run.
     */
    fun setMenuElements(elements: List<ComponentItem>) {
        menuElements = elements
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val self = holder as ComponentViewHolder
        // The position comes from the RecyclerView, so it indexes the list that was current at the
        // last dispatched update.
        val menuItem = menuElements[position]

        val view = self.itemView

        // the result is unused; an invalid colour still throws here
        Color.parseColor(menuItem.eventColors.mainColor)
        // All four event colours are parsed before the branch, even though each branch uses only
        // some of them.
        val accentColor = Color.parseColor(menuItem.eventColors.accentColor)
        val buttonTextColor = Color.parseColor(menuItem.eventColors.buttonTextColor)
        val buttonBackgroundColor = Color.parseColor(menuItem.eventColors.buttonBackgroundColor)

        when (menuItem) {
            is ComponentItem.Default -> {
                // Default rows use the accent colour for the arrow, icon and title on a white
                // background.
                view.findViewById<ImageView>(R.id.text_button_arrow_button)
                    .setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)

                IconLoader.load(
                    view.findViewById<ImageView>(R.id.text_button_icon_image_view),
                    menuItem.component.icon,
                    menuItem.eventColors.accentColor
                )
                view.findViewById<TextView>(R.id.text_button_title_text_view)
                    .setTextColor(accentColor)
                view.findViewById<LinearLayout>(R.id.text_button_root_view)
                    .setBackgroundColor(ContextCompat.getColor(view.context, R.color.white_100))
                view.findViewById<TextView>(R.id.text_button_title_text_view).text =
                    menuItem.component.label

                // The listener reads the component from menuItem, the entry captured at bind time,
                // so a rebind replaces it.
                view.setOnClickListener { self.onComponentSelected(menuItem.component, null) }
            }
            is ComponentItem.Selected -> {
                // Selected rows invert the scheme: arrow, icon and title take the button text
                // colour over the button background colour.
                view.findViewById<ImageView>(R.id.text_button_arrow_button)
                    .setColorFilter(buttonTextColor, PorterDuff.Mode.SRC_IN)

                IconLoader.load(
                    view.findViewById<ImageView>(R.id.text_button_icon_image_view),
                    menuItem.component.icon,
                    menuItem.eventColors.buttonTextColor
                )
                view.findViewById<TextView>(R.id.text_button_title_text_view)
                    .setTextColor(buttonTextColor)
                view.findViewById<LinearLayout>(R.id.text_button_root_view)
                    .setBackgroundColor(buttonBackgroundColor)
                view.findViewById<TextView>(R.id.text_button_title_text_view).text =
                    menuItem.component.label
                view.setOnClickListener { self.onComponentSelected(menuItem.component, null) }
            }
        }
    }

    /**
     * Every row uses the same layout whatever the viewType, and each holder gets the adapter's
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_text_button, parent, false)
        return ComponentViewHolder(view, listener)
    }

    override fun getItemCount() = menuElements.size

    /**
     * Holds the adapter so that a change to the list can be turned into row updates for it.
     */
    class MenuElementsProperty(
        initialValue: List<ComponentItem>,
        private val adapter: MenuAdapter
    ) : ObservableProperty<List<ComponentItem>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ComponentItem>,
            newValue: List<ComponentItem>
        ) {
            // DiffUtil.calculateDiff runs on the calling thread, so a long list is diffed wherever
            // the property is assigned.
            val diff = MenuDiffCallback(oldValue, newValue)
            val diffResult = DiffUtil.calculateDiff(diff)
            // afterChange runs once the new list is stored, so getItemCount already returns the
            // new size while the updates are applied.
            diffResult.dispatchUpdatesTo(adapter)
        }
    }
}
