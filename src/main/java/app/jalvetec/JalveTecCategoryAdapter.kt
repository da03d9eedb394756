/*
 * Shows categories in a RecyclerView, one row per entry. Each row has the category name and an
 * arrow tinted with the event's primary color. Tapping a row passes its category to
 * onClickListener.
 */
package app.jalvetec

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audiovisual.JalveTecCategoryDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import kotlin.properties.Delegates

class JalveTecCategoryAdapter(
    val eventColors: EventColorsDomainModel,
    val onClickListener: (JalveTecCategoryDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every assignment calls notifyDataSetChanged, even one with an equal list, so all visible
     * rows are rebound.
     */
    var categories: List<JalveTecCategoryDomainModel> by Delegates.observable(emptyList()) {
        _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_audio_visuals_category, parent, false)
        return JalveTecCategoryViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates JalveTecCategoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as JalveTecCategoryViewHolder).bind(
            categories[position],
            eventColors,
            onClickListener
        )
    }

    class JalveTecCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            category: JalveTecCategoryDomainModel,
            eventColors: EventColorsDomainModel,
            onClickListener: (JalveTecCategoryDomainModel) -> Unit
        ) {
            // parseColor runs on every bind. It throws IllegalArgumentException if primaryColor is
            // not a color string it can read, such as "#FF0000".
            val color = Color.parseColor(eventColors.primaryColor)
            itemView.findViewById<TextView>(R.id.audio_visuals_category_title_text_view).text = category.name
            // Tint the arrow with the event's color
            itemView.findViewById<ImageView>(R.id.audio_visuals_category_arrow_image_view)
                .setColorFilter(color, PorterDuff.Mode.SRC_IN)
            // The listener is set again on each bind, so a recycled row reports the category it
            // shows now, not an earlier one.
            itemView.setOnClickListener { onClickListener(category) }
        }

        companion object {
            const val viewType = 0
        }
    }
}
